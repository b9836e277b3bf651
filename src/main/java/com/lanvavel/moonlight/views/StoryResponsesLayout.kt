/*
 * Rebuilds its buttons whenever the dialogs or the several-bubbles flag change. Every button, like
 * selectResponse, reports the chosen option id and a view to one listener. The order is the
 * next-bubble button, then the dialogs, then continue when there are no dialogs.
 */
package com.lanvavel.moonlight.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.models.entities.Dialog

/**
 * The choices of a moment: one button per dialog, a "next" button while several bubbles are to be
 * read and, when there is no dialog, a "continue" button that ends the sequence.
 */
class StoryResponsesLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var listener: ((View, Int) -> Unit)? = null
    private var dialogs = listOf<Dialog>()
    private var multipleBubbles = false

    fun setOnTransitionSelectedListener(listener: (View, Int) -> Unit) {
        this.listener = listener
    }

    fun setDialogs(dialogs: List<Dialog>) {
        this.dialogs = dialogs
        showOptions()
    }

    fun setMultipleBubbles(multipleBubbles: Boolean) {
        this.multipleBubbles = multipleBubbles
        showOptions()
    }

    fun selectResponse(dialog: Dialog) {
        // Reports the dialog as if its button had been clicked, with this layout as the view.
        listener?.invoke(this, dialog.id)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { it.isEnabled = enabled }
    }

    private fun showOptions() {
        removeAllViews()
        if (multipleBubbles) addOption(context.getString(R.string.story_next_bubble), StoryActivity.NEXT_BUBBLE)
        dialogs.forEach { addOption(it.text, it.id) }
        // With several bubbles and no dialogs, both next and continue show.
        if (dialogs.isEmpty()) addOption(context.getString(R.string.story_continue), StoryActivity.END_SEQUENCE_ID)
    }

    private fun addOption(text: String, option: Int) {
        addView(AppCompatButton(context).apply {
            this.text = text
            // New buttons take the layout's current enabled state, because setEnabled only reaches
            // buttons that already exist.
            isEnabled = this@StoryResponsesLayout.isEnabled
            setOnClickListener { listener?.invoke(it, option) }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
