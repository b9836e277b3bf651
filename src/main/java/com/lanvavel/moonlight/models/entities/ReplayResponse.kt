package com.lanvavel.moonlight.models.entities

/**
 * Result of a replay request; isIntro tells that the introduction was restarted.
 */
data class ReplayResponse(
    val success: Boolean,
    val isIntro: Boolean
)
