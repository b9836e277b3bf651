/*
 * Turns profile edits into requests whose bodies are small maps keyed by field name. Each request
 * is answered as a Single, which ProfileViewModel subscribes.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Profile
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session

import io.reactivex.Single

import retrofit2.Retrofit

class ProfileRepository(apiService: Retrofit) {

    private val profileAPI: Profile = apiService.create(Profile::class.java)

    /**
     * The avatar id goes under the key avatar, and the answer carries an Int.
     */
    fun editAvatar(avatarId: Int): Single<Response<Int>> = profileAPI.editAvatar(mapOf("avatar" to avatarId))

    fun setFirstname(firstname: String): Single<Response<String>> = profileAPI.setFirstname(mapOf("firstname" to firstname))

    fun register(email: String, password: String): Single<Response<Session>> =
        profileAPI.register(mapOf("email" to email, "password" to password))

    /**
     * The password travels with the new email in the same map.
     */
    fun editEmail(email: String, password: String): Single<Response<String>> =
        profileAPI.editEmail(mapOf("email" to email, "password" to password))
}
