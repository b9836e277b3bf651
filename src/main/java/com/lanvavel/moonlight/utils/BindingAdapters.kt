@file:JvmName("BindingAdaptersKt")

package com.lanvavel.moonlight.utils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

/**
 * Shows the picture of the avatar with this id as the background; an unknown id keeps the
 * background as it is.
 */
@BindingAdapter("avatarBackground")
fun setConstraintLayoutBackgroundResource(view: ConstraintLayout, avatarId: Int) {
    NpcResourceResolver.avatarMap[avatarId]?.let { view.setBackgroundResource(it) }
}
