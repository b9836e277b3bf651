/*
 * Retrofit interface that restarts play at three scopes: one episode by id, the introduction, or a
 * storyline by slug. Each answer is a ResponseEmpty, read for its meta and error.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.ResponseEmpty
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Path

interface Replay {
    @POST("replay/episodes/{episodeId}")
    fun startReplay(@Path("episodeId") episodeId: Int): Single<ResponseEmpty>

    @POST("replay/intro")
    fun restartIntro(): Single<ResponseEmpty>

    @POST("replay/storylines/{storyline}")
    fun restartStoryline(@Path("storyline") storyline: String): Single<ResponseEmpty>
}
