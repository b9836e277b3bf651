/*
 * Declares the Retrofit calls that link the player's account to a Facebook login or remove that
 * link, each answering with a Session.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

interface Facebook {
    /** Body: userId, accessToken. */
    @POST("user/facebook")
    fun link(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<Session>>

    /**
     * Sends no body or parameter naming the account.
     */
    @DELETE("user/facebook")
    fun unlink(): Single<Response<Session>>
}
