/*
 * Checks that StoryBubblesLayout shows bubbles by ascending y, whatever their order in the list,
 * and that showNextBulle wraps back to the first after the last.
 */
package com.lanvavel.moonlight.views

import com.lanvavel.moonlight.models.entities.Bubble
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoryBubblesLayoutTest {
    @Test
    fun showsBubblesTopToBottomThenStartsAgain() {
        val layout = StoryBubblesLayout(RuntimeEnvironment.getApplication(), null)
        // The bubbles are given lower one first, so the order shown comes from y alone: 10 before
        // 60.
        layout.setBubbles(listOf(Bubble(2, "below", y = 60.0), Bubble(1, "above", y = 10.0)))
        assertEquals("above", layout.text.toString())
        layout.showNextBulle()
        assertEquals("below", layout.text.toString())
        layout.showNextBulle()
        assertEquals("above", layout.text.toString())
    }
}
