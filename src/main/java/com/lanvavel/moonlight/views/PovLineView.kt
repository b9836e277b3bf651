/*
 * Draws a full-size rectangle filled with a vertical gradient that is transparent at the top and
 * ends in the configured colour at the bottom. The colour comes from android:color in XML, from
 * the color property, or from a hex string passed to setColor. Each colour change rebuilds the
 * shader through refreshPaint, and so does a height change in onSizeChanged, because the gradient
 * spans the view's height.
 */
package com.lanvavel.moonlight.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class PovLineView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val paint = Paint()

    var color = 0
        set(value) {
            field = value
            refreshPaint()
        }

    init {
        setWillNotDraw(false)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.color)).apply {
                // White is also the default, so a white result may mean the value could not be
                // read as a colour; the raw string is then parsed, and Color.parseColor throws
                // IllegalArgumentException on text it cannot parse.
                color = getColor(0, Color.WHITE)
                if (color == Color.WHITE) {
                    // Maybe it's a string color resource...
                    getString(0)?.let { color = Color.parseColor(it) }
                }
                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader depends only on height, so changes to width alone keep it.
        if (oldh == h) return

        refreshPaint()
    }

    @SuppressLint("DrawAllocation")
    private fun refreshPaint() {
        // With stops at 0, 0.99 and 1, the fill goes from transparent to the colour at alpha 110
        // over 99% of the height, then rises to alpha 180 in the last 1%. The colour's own alpha
        // is dropped.
        paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                intArrayOf(
                        Color.TRANSPARENT,
                        Color.argb(110, Color.red(color), Color.green(color), Color.blue(color)),
                        Color.argb(180, Color.red(color), Color.green(color), Color.blue(color))
                ),
                floatArrayOf(0f, 0.99f, 1f),
                Shader.TileMode.MIRROR
        )
        invalidate()
    }

    fun setColor(color: String) {
        // Accepts hex with or without a leading '#', e.g. FF8800 becomes #FF8800.
        val colorResource: String = if (color.startsWith("#")) color else "#$color"
        this.color = Color.parseColor(colorResource)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                paint
        )
    }
}
