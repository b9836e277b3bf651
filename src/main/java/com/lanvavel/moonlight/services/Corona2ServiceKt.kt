@file:JvmName("Corona2ServiceKt")

package com.lanvavel.moonlight.services

import android.animation.ObjectAnimator
import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("ec2_haloAnimation")
fun setCoronaHaloAnimation(view: View, active: Boolean) {
    // Cancel the animator left in the tag by an earlier bind, so rebinding never stacks
    // animations.
    if (view.tag is ObjectAnimator) {
        (view.tag as ObjectAnimator).cancel()
    }

    if (!active) return

    // Over 3000 ms alpha holds at 1 for half the time, then fades to 0. REVERSE plays it back.
    ObjectAnimator.ofFloat(
        view,
        View.ALPHA,
        1f,
        1f,
        0f
    ).apply {
        duration = 3000
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
        view.tag = this
    }.start()
}
