/*
 * A text view that shows a place's name and, when asked to animate, fades it from transparent to
 * opaque over one second.
 */
package com.lanvavel.moonlight.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class StoryPlaceNameLayout(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * On arrival at a place, the name fades in.
     */
    fun setPlaceName(name: String, animate: Boolean) {
        text = name
        if (animate) {
            alpha = 0f
            animate().alpha(1f).setDuration(1000L).start()
        }
    }
}
