package com.lanvavel.moonlight.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentAccountBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.option.SupportFragment
import com.lanvavel.moonlight.fragments.session.ForgottenPasswordFragment
import com.lanvavel.moonlight.fragments.session.RegisterFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The player's account: avatar, first name, email, password, Facebook link and registration.
 */
class AccountFragment : CommonPopup() {
    private lateinit var mBinding: FragmentAccountBinding
    private val mPlayerData: PlayerData by inject()
    private val mFacebookViewModel: FacebookViewModel by sharedViewModel()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentAccountBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.context = this
        mBinding.mPlayerData = mPlayerData
    }

    fun openAccountAvatarFragment() {
        openNewPopup(AccountAvatarFragment())
    }

    /**
     * The first name popup opens a fresh account page once the name is saved, so this one closes.
     */
    fun openFirstnameFragment() {
        openNewPopup(FirstnameFragment.newInstance(loadStory = false))
        closeSelf(false)
    }

    fun openAccountEmailFragment() {
        openNewPopup(AccountEmailFragment())
    }

    /**
     * The password is changed through the reset link sent by email.
     */
    fun openAccountPasswordFragment() {
        openNewPopup(ForgottenPasswordFragment.newInstance(getString(R.string.forgotten_password), getString(R.string.email_hint)))
    }

    fun openRegisterFragment() {
        openNewPopup(RegisterFragment())
    }

    fun linkFacebook() {
        mFacebookViewModel.link(requireActivity())
    }

    fun unlinkFacebook() {
        mFacebookViewModel.unlink()
    }

    /**
     * An account is deleted on request to the support.
     */
    fun openDeleteAccountFragment() {
        openNewPopup(SupportFragment())
    }
}
