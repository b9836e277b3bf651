/*
 * An alert whose layout is driven by bound variables. This fragment supplies the click handlers
 * and RemoteConfigService supplies the rewarded ad. The layout also gets whether the session's
 * marketing data grants a free level and whether the free-level explanation has been dismissed.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentPopupWalletEmptyBinding
import com.lanvavel.moonlight.fragments.AlertFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import org.koin.android.ext.android.inject

/**
 * Out of action points: refill in the bank, watch a reward ad, or take the free level explained
 * first to a player who has it.
 */
class WalletEmptyAlertFragment : AlertFragment() {

    private lateinit var mBinding: FragmentPopupWalletEmptyBinding
    private val mPlayerData: PlayerData by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentPopupWalletEmptyBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner lets the layout react when explanationShown changes later.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.context = this
        mBinding.remoteConfigService = RemoteConfigService
        // A missing marketing2 block counts as no free level.
        mBinding.isFreeLevel = mPlayerData.session.marketing2?.freeLevel ?: false
        // Reset to false each time the view is created; hideFreemiumExplanation sets it to true.
        mBinding.explanationShown = false
    }

    fun reloadAccountCurrencies(view: View) {
        // The bank is opened from this popup before it closes itself.
        openNewPopup(BankFragment())
        closeSelf(true)
    }

    fun openAd() {
        RemoteConfigService.showRewardedAd()
    }

    fun hideFreemiumExplanation() {
        mBinding.explanationShown = true
    }
}
