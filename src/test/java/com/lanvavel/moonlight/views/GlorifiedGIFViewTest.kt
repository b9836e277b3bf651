/*
 * Builds a GlorifiedGIFView with the still key and a sprite sheet of one frame, then checks that
 * its background bitmap is the whole 16×16 sheet.
 */
package com.lanvavel.moonlight.views

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import com.lanvavel.moonlight.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlorifiedGIFViewTest {
    @Test
    fun stillSpriteOfOneFrameShowsTheWholeSheet() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.refKey, "still")
            .addAttribute(R.attr.src, "@drawable/sprite_story_next")
            .build()
        // isAnimated is shared by all instances, so it is reset in finally and other tests see it
        // as true again.
        GlorifiedGIFView.isAnimated = false
        try {
            val frame = (GlorifiedGIFView(activity, attrs).background as BitmapDrawable).bitmap
            assertEquals(16 to 16, frame.width to frame.height)
        } finally {
            GlorifiedGIFView.isAnimated = true
        }
    }
}
