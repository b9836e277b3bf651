package com.lanvavel.moonlight.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The title of a popup or screen: bold text.
 */
class TitleView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        setTypeface(typeface, Typeface.BOLD)
    }
}
