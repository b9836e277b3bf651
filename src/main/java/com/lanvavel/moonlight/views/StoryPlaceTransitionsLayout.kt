package com.lanvavel.moonlight.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.children
import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel

/**
 * Holds a PlaceHoverView for each move of a place moment, laid over the place's picture.
 */
class StoryPlaceTransitionsLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    fun setTransitions(moves: List<Move>, storyViewModel: StoryViewModel) {
        removeAllViews()
        moves.forEach { PlaceHoverView(context, it, storyViewModel, this) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The moves are placed in percent of this layout's measured size.
        post {
            children.filterIsInstance<PlaceHoverView>().forEach { it.updatePosition() }
            requestLayout()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { enable(it, enabled) }
    }

    /**
     * Reaches the touchable picture inside each PlaceHoverView.
     */
    private fun enable(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) view.children.forEach { enable(it, enabled) }
    }
}
