/*
 * Sends a support question, picked by id, with the player's message, and the answer carries no
 * data.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Support
import com.lanvavel.moonlight.models.entities.ResponseEmpty

import io.reactivex.Single

import retrofit2.Retrofit

class SupportRepository(apiService: Retrofit) {

    private val supportAPI: Support = apiService.create(Support::class.java)

    /**
     * Sent as a map whose keys questionId and message name the fields.
     */
    fun addQuestion(questionId: Int, message: String): Single<ResponseEmpty> =
        supportAPI.addQuestion(mapOf("questionId" to questionId, "message" to message))
}
