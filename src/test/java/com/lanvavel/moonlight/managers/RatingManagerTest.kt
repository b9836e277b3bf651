/*
 * Checks when RatingManager calls its listener. A NullMoment built with episodes 2 and 1 does not
 * call it, while one with 3 and 2 does, and so does a call with no moment. After setAnswered, no
 * call does, and a new manager on the same application keeps that answer.
 */
package com.lanvavel.moonlight.managers

import com.lanvavel.moonlight.models.entities.Episode
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RatingManagerTest {
    @Test
    fun asksAfterAPurchaseOrFromTheSecondChapterUntilAnswered() {
        val manager = RatingManager(RuntimeEnvironment.getApplication())
        // Counts listener calls, shared by both managers so the final count covers them both.
        var asked = 0
        manager.setOnNeedRatingListener(object : RatingManager.OnNeedRatingListener {
            override fun onRatingNeeded() { asked++ }
        })

        manager.tryToShowRating(NullMoment(Episode(2), Episode(1)))
        assertEquals(0, asked)
        manager.tryToShowRating(NullMoment(Episode(3), Episode(2)))
        assertEquals(1, asked)
        manager.tryToShowRating()
        assertEquals(2, asked)

        manager.setAnswered()
        manager.tryToShowRating()
        assertEquals(2, asked)
        // the answer is kept for the next start of the app
        RatingManager(RuntimeEnvironment.getApplication()).apply {
            setOnNeedRatingListener(object : RatingManager.OnNeedRatingListener {
                override fun onRatingNeeded() { asked++ }
            })
            tryToShowRating()
        }
        assertEquals(2, asked)
    }
}
