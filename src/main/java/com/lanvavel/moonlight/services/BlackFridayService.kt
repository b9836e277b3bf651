package com.lanvavel.moonlight.services

import android.content.Context

object BlackFridayService {

    var isActive = false

    const val BLACK_FRIDAY_INTRO_PREF = "black_friday_intro_pref"

    /**
     * Defaults to false, so the intro counts as unshown until markAsRead stores true.
     */
    fun isIntroShown(context: Context): Boolean {
        val pref = context.getSharedPreferences("moonlight", Context.MODE_PRIVATE)
        return pref.getBoolean(BLACK_FRIDAY_INTRO_PREF, false)
    }

    fun markAsRead(context: Context) {
        val pref = context.getSharedPreferences("moonlight", Context.MODE_PRIVATE)
        pref.edit().putBoolean(BLACK_FRIDAY_INTRO_PREF, true).apply()
    }
}
