/*
 * Holds app-wide constants and a few mutable globals. These cover NPC id-to-name mappings,
 * SharedPreferences key names, timing values and the selectable display languages.
 * `REPLAY_CHAPTER_PRICE`, `RATIO` and the three `Point` fields can be changed at runtime, so any
 * caller reading them sees the last value written.
 */
package com.lanvavel.moonlight

import android.graphics.Point

object Config {
    const val CLEAN_DATA = false

    const val RAPHAEL = "raphael"
    const val NEIL = "neil"
    const val ETHAN = "ethan"
    const val AARON = "aaron"
    const val VLADIMIR = "vladimir"
    const val IVAN = "ivan"
    const val BELIATH = "beliath"

    var REPLAY_CHAPTER_PRICE = 0
    var RATIO = 1f
    const val STORY_LINE_INTRO = 1
    const val INTRODUCTION_CHAPTER_ID = 38

    val privateKey: String
        get() = "neilProduction-private_key"

    val publicKey: String
        get() = "neilProduction-public_key"
    const val MOONLIGHT_VERSION = 1

    /**
     * `Point()` starts at (0,0). The reference is a `val`, but its x and y stay mutable, so
     * callers fill these in place.
     */
    val SCREEN_SIZE_RATIO = Point()
    val NPC_SIZE_RATIO = Point()
    val SCREEN_SIZE = Point()
    const val PREF_NAME = "moonlight"
    const val FIRST_LAUNCH_PREF = "first_launch"
    const val CGU_AGREEMENT_PREF = "cgu_agreement"
    const val MUSIC_PREF = "sound"
    const val VOLUME_PREF = "volume"
    const val SPEED_TEXT_PREF = "speed_text"
    const val ANIMATION_PREF = "animation_key"
    const val PUBLIC_KEY_ANONYMOUS = "anonymous"
    const val PRIVATE_KEY_ANONYMOUS = "anonymous"
    const val PUBLIC_KEY = "public_key"
    const val PRIVATE_KEY = "private_key"
    const val SESSION_KEY = "session"
    const val PREF_KEY_LANGUAGE = "language_key"
    const val NOTIFICATION_LONG = 2000L
    const val LOADING_SCREEN_GRACE_PERIOD = 500L
    const val daysBeforeRegisterSuggest = 3

    /**
     * Maps numeric NPC ids to the name constants above. An id that has no entry, such as 8,
     * returns null from `get`.
     */
    val NPC = hashMapOf(
        Pair(5, VLADIMIR),
        Pair(6, BELIATH),
        Pair(7, RAPHAEL),
        Pair(9, ETHAN),
        Pair(10, AARON),
        Pair(11, IVAN),
        Pair(17, NEIL)
    )


    /**
     * Ids 5, 6 and 11 match VLADIMIR, BELIATH and IVAN in `NPC`.
     */
    val APP_DISPO = listOf(5, 6, 11)

    /**
     * Keys are language codes and values are display names written with Unicode escapes. `mapOf`
     * keeps insertion order, so iteration starts with French and ends with English.
     */
    val AVAILABLE_LANGUAGES = mapOf(
        "fr" to "Fran\u00e7ais",
        "ru" to "P\u0443\u0441\u0441\u043a\u0438\u0439",
        "pt" to "Portugu\u00eas",
        "es" to "Espa\u00f1ol",
        "de" to "Deutsch",
        "en" to "English",
    )

    /**
     * `plus` returns a new seven-entry map with Polish last and leaves `AVAILABLE_LANGUAGES`
     * unchanged.
     */
    val AVAILABLE_LANGUAGES_WITH_POLISH = AVAILABLE_LANGUAGES + ("pl" to "Polski")

    const val REQUEST_TIMEOUT = 10L
}
