package com.lanvavel.moonlight.services

import com.ironsource.mediationsdk.IronSource

/**
 * Interstitial ads through the IronSource SDK: loaded ahead, shown once ready.
 */
class InterstitialService {

    fun preload() {
        if (!IronSource.isInterstitialReady()) IronSource.loadInterstitial()
    }

    fun show() {
        if (IronSource.isInterstitialReady()) IronSource.showInterstitial()
    }
}
