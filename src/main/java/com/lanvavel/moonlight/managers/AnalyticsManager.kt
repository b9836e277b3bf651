/*
 * Names the game's measured events and writes each one as one info line in the Android log under
 * the Analytics tag, with the package name, the event name and its parameters as a map. Each
 * public method is a thin wrapper around track.
 */
package com.lanvavel.moonlight.managers

import android.content.Context
import android.util.Log

/**
 * Game events worth measuring (tutorial, chapters, registration, bank). No analytics service is
 * reached: each event is recorded in the device log.
 */
object AnalyticsManager {
    private const val TAG = "Analytics"

    fun trackTutorialStart(context: Context) = track(context, "tutorial_start")

    fun trackTutoEnd(context: Context) = track(context, "tutorial_end")

    fun trackChapterStart(context: Context, chapter: Int) = track(context, "chapter_start", "chapter" to chapter)

    fun trackChapterEnd(context: Context, chapter: Int) = track(context, "chapter_end", "chapter" to chapter)

    fun trackRegisterWithoutAccount(context: Context) = track(context, "register_without_account")

    fun trackBankReward(context: Context) = track(context, "bank_reward")

    fun trackInAppPurchase(context: Context, currency: String, amount: String) =
        track(context, "in_app_purchase", "currency" to currency, "amount" to amount)

    private fun track(context: Context, event: String, vararg values: Pair<String, Any>) {
        // Example: trackChapterEnd(context, 3) logs the package name, then "chapter_end
        // {chapter=3}"; an event without parameters ends with {}.
        Log.i(TAG, "${context.packageName} $event ${values.toMap()}")
    }
}
