@file:JvmName("NeilReleaseServiceKt")

package com.lanvavel.moonlight.services

import android.animation.ObjectAnimator
import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("nr_haloAnimation")
fun setNeilReleaseHaloAnimation(view: View, active: Boolean) {
    // Cancel the animator kept in the tag so rebinding never stacks animations.
    if(view.getTag() is ObjectAnimator) {
        (view.getTag() as ObjectAnimator).cancel();
        view.alpha = 1f
    }

    if(!active) return;

    // With REVERSE, each 3000 ms pass holds full opacity for half its time, then fades out.
    val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 1f, 0f)
    animator.duration = 3000;
    animator.repeatCount = ObjectAnimator.INFINITE;
    animator.repeatMode = ObjectAnimator.REVERSE;

    view.tag = animator;
    animator.start()
}
