// Stand-in for the ironSource mediation SDK (com.ironsource.mediationsdk, not served by Maven
// Central): only the members the app calls. No ad network is reached, so no interstitial or
// rewarded video ever becomes available and nothing is shown.
package com.ironsource.mediationsdk

import android.app.Activity

object IronSource {
    @JvmStatic
    fun onResume(activity: Activity) {}

    @JvmStatic
    fun onPause(activity: Activity) {}

    @JvmStatic
    fun loadInterstitial() {}

    @JvmStatic
    fun isInterstitialReady() = false

    @JvmStatic
    fun showInterstitial() {}

    @JvmStatic
    fun isRewardedVideoAvailable() = false

    @JvmStatic
    fun showRewardedVideo() {}
}
