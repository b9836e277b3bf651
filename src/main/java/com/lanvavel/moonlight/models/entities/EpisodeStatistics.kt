package com.lanvavel.moonlight.models.entities

import com.google.gson.JsonArray

/**
 * What the player has played in a storyline: the one-shot scenarios, and for each chapter number
 * the details array of the server (index 0 the episode id, 2 whether it has an illustration, 6 its
 * name).
 */
data class EpisodeStatistics(
    val oneShots: List<OneShot>? = null,
    val chapterDetails: Map<Int, JsonArray>? = null
) {
    data class OneShot(
        val scenarioNumber: Int = 0,
        val characterName: String? = null,
        val scenarioId: Int = 0
    )
}
