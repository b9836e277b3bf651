/*
 * Shows the terms of use in an alert that Back and the navigation buttons leave open. The
 * validation button stores the agreement flag under Config.CGU_AGREEMENT_PREF through AppManager
 * and closes the alert as a user action.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.databinding.FragmentCguBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.android.ext.android.inject

/**
 * The terms of use, shown until the player accepts them; the acceptance is kept in the preferences.
 */
class CguValidationFragment : NonClosableOnBackAlertFragment() {

    private lateinit var mBinding: FragmentCguBinding
    private val mAppManager: AppManager by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentCguBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.cguValidationButton.setOnSingleClickListener {
            // Written before the close, so whatever runs on close can already read the flag as
            // true.
            mAppManager.setPref(Config.CGU_AGREEMENT_PREF, true)
            closeSelf(true)
        }
    }
}
