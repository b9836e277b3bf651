/*
 * Fetches the non-player characters of the storyline that ApiService holds at call time.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Npc
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.services.api.ApiService

import io.reactivex.Single

import retrofit2.Retrofit

class NpcRepository(apiService: Retrofit) {

    private val npcAPI: Npc = apiService.create(Npc::class.java)

    /**
     * The entity Npc is fully qualified because the imported endpoint interface has the same
     * simple name.
     */
    fun getStoryNPCs(): Single<ResponseArray<com.lanvavel.moonlight.models.entities.Npc>> = npcAPI.getStoryNPCs(ApiService.storyLine)
}
