/*
 * Requests the statistics of the storyline that ApiService currently holds, through a
 * Retrofit-built EpisodeReport client.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.EpisodeReport
import com.lanvavel.moonlight.models.entities.EpisodeStatistics
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.services.api.ApiService

import io.reactivex.Single

import retrofit2.Retrofit

class EpisodeReportRepository(apiService: Retrofit) {

    /**
     * Built once from the given Retrofit. Each getStatistics call returns a cold Single that sends
     * nothing until it is subscribed.
     */
    private val episodeReportAPI: EpisodeReport = apiService.create(EpisodeReport::class.java)

    /**
     * The statistics of the current storyline, requested anew at each read.
     */
    val statistics: Single<Response<EpisodeStatistics>>
        get() = episodeReportAPI.getStatistics(ApiService.storyLine)
}
