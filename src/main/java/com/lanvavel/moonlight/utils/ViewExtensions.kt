package com.lanvavel.moonlight.utils

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Clicks that follow an accepted one within this delay (ms) are ignored.
 */
private const val SINGLE_CLICK_INTERVAL = 1000L

/**
 * A click listener that ignores the repeated taps of a double click.
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var lastClick = -SINGLE_CLICK_INTERVAL

    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()

        if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
            lastClick = now
            action(view)
        }
    }
}

/**
 * Every view below this group, at any depth, whose tag equals the given one.
 */
fun ViewGroup.getViewsByTag(tag: Any): List<View> =
    children.flatMap { child ->
        val found = if (child is ViewGroup) child.getViewsByTag(tag) else emptyList()
        if (child.tag == tag) listOf(child) + found else found
    }.toList()
