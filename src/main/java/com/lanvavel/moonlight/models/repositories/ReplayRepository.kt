/*
 * Asks the server to replay an episode or to restart the intro or the current storyline. Every
 * answer is a ResponseEmpty with no data.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Replay
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.services.api.ApiService

import io.reactivex.Single

import retrofit2.Retrofit

class ReplayRepository(apiService: Retrofit) {

    private val replayAPI: Replay = apiService.create(Replay::class.java)

    fun startReplay(episodeId: Int): Single<ResponseEmpty> = replayAPI.startReplay(episodeId)

    fun restartIntro(): Single<ResponseEmpty> = replayAPI.restartIntro()

    /**
     * The storyline is read from ApiService at call time, not when the repository is built.
     */
    fun restartStoryline(): Single<ResponseEmpty> = replayAPI.restartStoryline(ApiService.storyLine)
}
