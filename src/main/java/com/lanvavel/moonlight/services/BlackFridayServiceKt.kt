@file:JvmName("BlackFridayServiceKt")

package com.lanvavel.moonlight.services

import android.animation.ObjectAnimator
import android.view.View

import androidx.databinding.BindingAdapter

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

    // Values 1, 1, 0 keep the view opaque for half of each 3000 ms pass, then fade it out. REVERSE
    // fades it back in.
    animation.duration = 3000
    animation.repeatCount = ObjectAnimator.INFINITE
    animation.repeatMode = ObjectAnimator.REVERSE

    // Save reference
    view.tag = animation

    // Launch animation
    animation.start()
}
