/*
 * Shows the reward ad button through data binding: the layout reads RemoteConfigService and gets
 * this fragment, whose adClicked asks RemoteConfigService to show a rewarded ad. The binding is
 * inflated in onCreateView, but its variables are set only in onViewCreated, once the view exists.
 */
package com.lanvavel.moonlight.fragments.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvavel.moonlight.databinding.FragmentPubRewardBinding
import com.lanvavel.moonlight.services.firebase.RemoteConfigService

/**
 * The reward ad button, with the countdown before the next ad.
 */
class PubRewardFragment : Fragment() {

    private lateinit var mBinding: FragmentPubRewardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentPubRewardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the binding observe LiveData with the view's lifecycle rather than the fragment's,
        // so updates stop when the view is destroyed.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.remoteConfigService = RemoteConfigService
        // Gives the layout this fragment, so its click expression can call adClicked.
        mBinding.context = this
    }

    fun adClicked() {
        RemoteConfigService.showRewardedAd()
    }
}
