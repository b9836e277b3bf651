/*
 * Links the player's account to a Facebook identity or unlinks it, and each call answers with a
 * Session.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Facebook
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session

import io.reactivex.Single

import retrofit2.Retrofit

class FacebookRepository(apiService: Retrofit) {

    private val facebookAPI: Facebook = apiService.create(Facebook::class.java)

    /**
     * The map keys name the fields sent, so the token goes out as accessToken.
     */
    fun link(userId: String, token: String): Single<Response<Session>> =
        facebookAPI.link(mapOf("userId" to userId, "accessToken" to token))

    fun unlink(): Single<Response<Session>> = facebookAPI.unlink()
}
