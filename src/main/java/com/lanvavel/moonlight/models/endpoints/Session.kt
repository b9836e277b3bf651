package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

/**
 * The entity Session is fully qualified because this interface has the same simple name.
 */
interface Session {
    /** Body: email, password. */
    @POST("session")
    fun login(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    /** Body: userId, accessToken. */
    @POST("session/facebook")
    fun loginFacebook(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    @DELETE("session")
    fun logout(): Single<ResponseEmpty>

    /** Body: firstname, playerDialogPrice, playerGroup. */
    @POST("users")
    fun fastRegister(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    /** Body: userId, accessToken, firstname, email, playerDialogPrice, playerGroup. */
    @POST("users/facebook")
    fun fastRegisterFacebook(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<com.lanvavel.moonlight.models.entities.Session>>

    /** Body: email. */
    @POST("users/password")
    fun forgottenPassword(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<ResponseEmpty>
}
