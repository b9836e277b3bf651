package com.lanvavel.moonlight.models.entities

/**
 * The illustrations of the player.
 */
data class Pictures(
    val pictures: List<PictureData> = emptyList()
)
