package com.lanvavel.moonlight.models.entities

data class VampireBirthdayPendingModel(
    val pendingBonuses: List<AnniversaryPendingBonus>? = null
)
