/*
 * Retrofit interface for a storyline's story, keyed by its slug in every path. The GET reads the
 * current state, and each POST acts once: it starts an episode, ends, moves to a place or answers
 * a dialog. All five calls answer StoryData in the same Response envelope, so one handler can take
 * any of them.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.StoryData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface Story {
    @GET("storylines/{storyline}/story")
    fun getStory(@Path("storyline") storyline: String): Single<Response<StoryData>>

    @POST("storylines/{storyline}/story/episode")
    fun episodeStart(@Path("storyline") storyline: String): Single<Response<StoryData>>

    @POST("storylines/{storyline}/story/end")
    fun end(@Path("storyline") storyline: String): Single<Response<StoryData>>

    @POST("storylines/{storyline}/story/places/{placeId}")
    fun move(@Path("storyline") storyline: String, @Path("placeId") placeId: Int): Single<Response<StoryData>>

    @POST("storylines/{storyline}/story/dialogs/{dialogId}")
    fun talk(@Path("storyline") storyline: String, @Path("dialogId") dialogId: Int): Single<Response<StoryData>>
}
