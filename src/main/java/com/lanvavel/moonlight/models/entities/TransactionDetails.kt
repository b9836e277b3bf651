package com.lanvavel.moonlight.models.entities

/**
 * A bank purchase as it is reported to the server; the server answers it with the purchase token
 * to consume.
 */
data class TransactionDetails(
    val userId: Int = 0,
    val sku: String = "",
    val country: String = "",
    val amount: String? = null,
    val currency: String? = null,
    val orderId: String? = null,
    val originalJson: String = "",
    val signature: String = "",
    val token: String? = null
)
