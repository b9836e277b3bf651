package com.lanvavel.moonlight.models.entities

/**
 * What the Facebook login gives: the profile's name and email, and the token to log in with.
 */
data class Facebook(
    val name: String,
    val email: String,
    val accessToken: String,
    val userId: String
)
