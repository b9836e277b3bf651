/*
 * Sends a purchase's transaction details to the bank endpoint and returns the server's answer as a
 * Single.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.BankTransaction
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.TransactionDetails

import io.reactivex.Single

import retrofit2.Retrofit

/**
 * Built on BankApiService.api (bma/v1/).
 */
class BankTransactionRepository(apiService: Retrofit) {

    /**
     * Retrofit builds the client for the BankTransaction interface once, when the repository is
     * made.
     */
    private val bankAPI: BankTransaction = apiService.create(BankTransaction::class.java)

    fun notifyTransaction(details: TransactionDetails): Single<Response<TransactionDetails>> = bankAPI.notifyTransaction(details)
}
