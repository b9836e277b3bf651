/*
 * Builds the session requests as Singles from a Retrofit-built Session client: login by email or
 * Facebook, quick registration, logout and password reset. Arguments travel as maps keyed by the
 * names of the fields sent. SessionViewModel subscribes to these Singles and posts the resulting
 * session.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Session
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseEmpty

import io.reactivex.Single

import retrofit2.Retrofit

/**
 * The entity Session is fully qualified because the imported endpoint interface has the same
 * simple name.
 */
class SessionRepository(apiService: Retrofit) {

    private val sessionAPI: Session = apiService.create(Session::class.java)

    fun login(email: String, password: String): Single<Response<com.lanvavel.moonlight.models.entities.Session>> =
        sessionAPI.login(mapOf("email" to email, "password" to password))

    fun loginFacebook(userId: String, accessToken: String): Single<Response<com.lanvavel.moonlight.models.entities.Session>> =
        sessionAPI.loginFacebook(mapOf("userId" to userId, "accessToken" to accessToken))

    /**
     * logout sends no body, and SessionViewModel swallows its failure with onErrorReturnItem.
     */
    fun logout(): Single<ResponseEmpty> = sessionAPI.logout()

    /**
     * Needs no email or password, only a first name and the two values passed in.
     */
    fun fastRegister(firstname: String, playerDialogPrice: Int, playerGroup: String): Single<Response<com.lanvavel.moonlight.models.entities.Session>> =
        sessionAPI.fastRegister(mapOf("firstname" to firstname, "playerDialogPrice" to playerDialogPrice, "playerGroup" to playerGroup))

    /**
     * Sends the same fields as fastRegister plus the Facebook identity and the email, all together
     * in one map.
     */
    fun fastRegisterFacebook(
        userId: String, accessToken: String, firstname: String, email: String, playerDialogPrice: Int, playerGroup: String
    ): Single<Response<com.lanvavel.moonlight.models.entities.Session>> =
        sessionAPI.fastRegisterFacebook(mapOf("userId" to userId, "accessToken" to accessToken, "firstname" to firstname,
            "email" to email, "playerDialogPrice" to playerDialogPrice, "playerGroup" to playerGroup))

    /**
     * The answer carries no data, and SessionViewModel reads only its error.
     */
    fun forgottenPassword(email: String): Single<ResponseEmpty> = sessionAPI.forgottenPassword(mapOf("email" to email))
}
