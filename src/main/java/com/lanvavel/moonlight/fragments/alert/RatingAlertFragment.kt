/*
 * A popup with two buttons whose handlers both mark the prompt answered in RatingManager and close
 * as a user action. Only the yes button also leaves the app for the store.
 */
package com.lanvavel.moonlight.fragments.alert

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentPopupPromptRatingBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.managers.RatingManager
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.android.ext.android.inject

/**
 * Asks the player to rate the app on its store page. Either answer ends the prompts; Back only
 * postpones it.
 */
class RatingAlertFragment : CommonPopup() {

    private val mRatingManager: RatingManager by inject()

    private lateinit var mBinding: FragmentPopupPromptRatingBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentPopupPromptRatingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.ratingYes.setOnSingleClickListener {
            // Recorded before the store opens, whichever way the player then leaves the store
            // page.
            mRatingManager.setAnswered()
            // The market scheme points at the store page of this app's own package name, read from
            // the context at click time.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))
            closeSelf(true)
        }

        mBinding.ratingNo.setOnSingleClickListener {
            mRatingManager.setAnswered()
            closeSelf(true)
        }
    }
}
