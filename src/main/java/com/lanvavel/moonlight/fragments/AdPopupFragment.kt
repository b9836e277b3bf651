package com.lanvavel.moonlight.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanvavel.moonlight.services.InterstitialService
import org.koin.android.ext.android.inject

class AdPopupFragment : Fragment() {

    private val interstitialService: InterstitialService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interstitialService.preload()
    }

    override fun onStart() {
        super.onStart()
        // The interstitial is shown on start, after onCreate preloaded it; this fragment inflates
        // no view of its own.
        interstitialService.show()
    }

}
