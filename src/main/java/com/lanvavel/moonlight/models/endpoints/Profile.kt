package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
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
}
