package com.lanvavel.moonlight.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanvavel.moonlight.models.entities.Bubble

/**
 * Shows the bubbles of a moment one at a time, top to bottom; the next one comes on request and
 * the last one leads back to the first.
 */
class StoryBubblesLayout(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var bubbles = listOf<Bubble>()
    private var index = 0

    fun setBubbles(bubbles: List<Bubble>) {
        this.bubbles = bubbles.sorted()
        index = 0
        text = this.bubbles.firstOrNull()?.text ?: ""
    }

    fun showNextBulle() {
        if (bubbles.isEmpty()) return
        index = (index + 1) % bubbles.size
        text = bubbles[index].text
    }
}
