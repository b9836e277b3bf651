/*
 * Sends the player's story actions, from starting or ending an episode to moving or choosing a
 * dialog line. Each call answers with the next story state as StoryData.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Story
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.services.api.ApiService

import io.reactivex.Single

import retrofit2.Retrofit

/**
 * Every call is made on the storyline that ApiService.storyLine holds at call time.
 */
class StoryRepository(apiService: Retrofit) {

    private val storyAPI: Story = apiService.create(Story::class.java)

    fun getStory(): Single<Response<StoryData>> = storyAPI.getStory(ApiService.storyLine)

    fun episodeStart(): Single<Response<StoryData>> = storyAPI.episodeStart(ApiService.storyLine)

    fun end(): Single<Response<StoryData>> = storyAPI.end(ApiService.storyLine)

    /**
     * placeId, and dialogId in talk, go to the endpoint after the storyline, and the answer is the
     * state that follows.
     */
    fun move(placeId: Int): Single<Response<StoryData>> = storyAPI.move(ApiService.storyLine, placeId)

    fun talk(dialogId: Int): Single<Response<StoryData>> = storyAPI.talk(ApiService.storyLine, dialogId)
}
