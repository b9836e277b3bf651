/*
 * Checks two view helpers: a single-click listener that drops a second click made at the same
 * clock time and accepts one after the clock moves, and a tag search that returns matching views
 * in child order through nested layouts.
 */
package com.lanvavel.moonlight.utils

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aDoubleTapClicksOnce() {
        val view = View(context)
        var clicks = 0
        view.setOnSingleClickListener { clicks++ }

        // Both clicks happen at the same Robolectric clock time, so the second one is ignored.
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // Moves the clock one second on, which lets the next click through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun viewsAreFoundByTagAtAnyDepth() {
        val narrator = TextView(context).apply { tag = "ITALIC_WHEN_NARRATOR" }
        val nested = TextView(context).apply { tag = "ITALIC_WHEN_NARRATOR" }
        val root = FrameLayout(context).apply {
            addView(narrator)
            addView(TextView(context))
            addView(LinearLayout(context).apply { addView(nested) })
        }

        // The untagged TextView is skipped, and the nested match comes after the direct child,
        // following the order the views were added in.
        assertEquals(listOf(narrator, nested), root.getViewsByTag("ITALIC_WHEN_NARRATOR"))
    }
}
