package com.lanvavel.moonlight.models.entities

data class VampireBirthdayFreeLevelModel(
    val freeLevelAvailable: Boolean = false
)
