/*
 * Builds the list of chapters available for replay from the repository's statistics and exposes it
 * as LiveData. Each statistics emission is mapped to a fresh list: a header entry, one entry per
 * one-shot, then one per chapter-detail entry, sorted by chapterNumber.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.toLiveData
import com.lanvavel.moonlight.models.repositories.EpisodeReportRepository

class EpisodeReportViewModel(private val mRepository: EpisodeReportRepository): ApplicationViewModel() {
    fun getChaptersForReplay(): LiveData<List<ChapterForReplay>> {
        val data = mRepository
                .statistics
                .doCustomSubscribe()
                .toFlowable()
                .toLiveData()
        return Transformations.map(data) { statistic ->
            val chapters: MutableList<ChapterForReplay> = mutableListOf()

            statistic.data?.let { data ->
                data.oneShots?.let { oneShots ->
                    chapters.add(ChapterForReplay("Scénario particulier", -1, -1))

                    oneShots.forEach { shot ->
                        var chapterName = if(shot.scenarioNumber in listOf(2, 22, 23)) "Unique" else "Exclusif"

                        // For 2 and 22 the character name follows after a space; for the others,
                        // including 23, it goes in parentheses, so 23 with name "A" gives "Unique
                        // (A)".
                        if(shot.scenarioNumber in listOf(2, 22)) {
                            shot.characterName?.let { chapterName += " $it" }
                        } else shot.characterName?.let { characterName ->
                            chapterName += " ($characterName)"
                        }

                        chapters.add(ChapterForReplay(chapterName, shot.scenarioId, -1))
                    }
                }

                // The map key becomes chapterNumber; value slots 6, 0 and 2 supply name, id and
                // illustration flag.
                data.chapterDetails?.let { chaptersDetails ->
                    chaptersDetails.forEach { details ->
                        chapters.add(ChapterForReplay(
                            details.value[6].asString,
                            details.key,
                            details.value[0].asInt,
                            details.value[2].asBoolean
                        ))
                    }
                }
            }

            // The header's -1 places it ahead of entries with non-negative numbers.
            chapters.sortedBy { it.chapterNumber }
        }
    }

    class ChapterForReplay(
        var chapterName: String = "",
        val chapterNumber: Int,
        val chapterId: Int,
        val hasIllustration: Boolean? = null
    ) {
        /**
         * Returning the name lets list adapters that render items through toString display it
         * directly.
         */
        override fun toString(): String {
            return this.chapterName
        }
    }
}
