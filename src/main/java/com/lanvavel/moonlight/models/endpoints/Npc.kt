/*
 * Retrofit interface that fetches one storyline's characters, with the slug in the path and the
 * answer wrapped in ResponseArray.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.ResponseArray
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface Npc {
    @GET("storylines/{storyline}/npcs")
    fun getStoryNPCs(@Path("storyline") storyline: String): Single<ResponseArray<com.lanvavel.moonlight.models.entities.Npc>>
}
