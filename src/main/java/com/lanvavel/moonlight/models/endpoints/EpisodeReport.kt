/*
 * Declares one Retrofit call that fetches the EpisodeStatistics of a storyline, whose identifier
 * fills the {storyline} path segment, as an RxJava Single.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.EpisodeStatistics
import com.lanvavel.moonlight.models.entities.Response
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface EpisodeReport {
    @GET("storylines/{storyline}/statistics")
    fun getStatistics(@Path("storyline") storyline: String): Single<Response<EpisodeStatistics>>
}
