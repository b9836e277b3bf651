/*
 * Fetches the current player's Session through a Retrofit-built User client, and UserViewModel
 * posts its data.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.User
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session

import io.reactivex.Single

import retrofit2.Retrofit

class UserRepository(apiService: Retrofit) {

    private val userAPI: User = apiService.create(User::class.java)

    fun getUser(): Single<Response<Session>> = userAPI.getUser()
}
