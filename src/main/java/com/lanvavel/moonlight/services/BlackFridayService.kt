/*
 * Holds an in-memory Black Friday active flag and a saved flag for whether its intro was seen, and
 * adds a data-binding attribute that pulses a view's alpha, keeping the animator in the view's tag
 * so rebinding cancels it first.
 */
package com.lanvavel.moonlight.services

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.databinding.BindingAdapter
import com.lanvavel.moonlight.Config

object BlackFridayService {

    var isActive = false

    const val BLACK_FRIDAY_INTRO_PREF = "black_friday_intro_pref"

    fun isIntroShown(context: Context): Boolean {
        val pref = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
        return pref.getBoolean(BLACK_FRIDAY_INTRO_PREF, false)
    }

    /**
     * isIntroShown returns false until this stores true; apply() saves to disk in the background.
     */
    fun markAsRead(context: Context) {
        val pref = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
        pref.edit().putBoolean(BLACK_FRIDAY_INTRO_PREF, true).apply()
    }
}

@BindingAdapter("bf2020_haloAnimation")
fun setHaloAnimation(view: View, active: Boolean) {
    // Stop existing animation
    if (view.tag is ObjectAnimator) {
        (view.tag as ObjectAnimator).cancel();
    }

    // Do nothing else
    if (!active) return

    // Setup animation
    val animation = ObjectAnimator.ofFloat(
        view, View.ALPHA, 1f, 1f, 0f
    )

    // Keyframes 1, 1, 0 over 3000 ms keep the view opaque for about 1.5 s, then fade it out;
    // REVERSE plays it back in, endlessly.
    animation.duration = 3000
    animation.repeatCount = ObjectAnimator.INFINITE
    animation.repeatMode = ObjectAnimator.REVERSE

    // Save reference
    view.tag = animation

    // Launch animation
    animation.start()
}
