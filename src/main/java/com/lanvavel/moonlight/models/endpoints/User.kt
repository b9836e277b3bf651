/*
 * Retrofit interface that reads the current user, answered as a Session inside a Response.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import io.reactivex.Single
import retrofit2.http.GET

interface User {
    @GET("user")
    fun getUser(): Single<Response<Session>>
}
