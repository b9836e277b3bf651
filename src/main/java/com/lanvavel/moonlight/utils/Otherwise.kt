package com.lanvavel.moonlight.utils

/** The right side of `x?.let { } ?: otherwise { }`. */
inline fun otherwise(block: () -> Unit) = block()
