/*
 * Retrofit interface that posts a support question as a JSON map body; JvmSuppressWildcards keeps
 * the Java value type Object without a wildcard.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.ResponseEmpty
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface Support {
    /** Body: questionId, message. */
    @POST("support/questions")
    fun addQuestion(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<ResponseEmpty>
}
