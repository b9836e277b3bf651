package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PUT

interface Profile {
    /** Body: avatar. The data is the new avatar id. */
    @PUT("user/avatar")
    fun editAvatar(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<Int>>

    /** Body: firstname. The data is the new firstname. */
    @PUT("user/firstname")
    fun setFirstname(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<String>>

    /** Body: email, password. Gives an email and a password to a player registered without. */
    @PUT("user/registration")
    fun register(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<Session>>

    /** Body: email, password (the current one). The data is the new email. */
    @PUT("user/email")
    fun editEmail(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<String>>
}
