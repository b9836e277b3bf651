/*
 * Lets a player change the account email inside a popup. The three fields get validation rules,
 * and the button sends the new email and the password through ProfileViewModel. The
 * emailChangeSuccess result re-enables the button. On success it also writes the email into the
 * shared PlayerData session and closes the popup. The view model is reset when the fragment
 * detaches.
 */
package com.lanvavel.moonlight.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentAccountEmailBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.models.entities.Authentification
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.utils.isValidEmail
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the email of the account: the new email twice and the password.
 */
class AccountEmailFragment : CommonPopup() {
    private lateinit var mBinding: FragmentAccountEmailBinding
    private val mProfileViewModel: ProfileViewModel by viewModel()
    private val mPlayerData: PlayerData by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentAccountEmailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.accountEmailNew.validations.add { it.isValidEmail() }
        // The rule reads the new-email field each time it is checked, so the confirmation is
        // compared with whatever is typed there at that moment.
        mBinding.accountEmailConfirm.validations.add { it == mBinding.accountEmailNew.text.toString() }
        mBinding.accountEmailPassword.validations.add { it.isNotEmpty() }

        mBinding.accountEmailButton.setOnSingleClickListener {
            val email = mBinding.accountEmailNew.text.toString().trim()
            // Nothing is sent for an invalid email or one that the confirmation does not repeat.
            if (!email.isValidEmail() || email != mBinding.accountEmailConfirm.text.toString().trim()) {
                openNewPopup(MessageFragment.newInstance(getString(R.string.email_invalid), MessageFragment.MessageType.ERROR))
                return@setOnSingleClickListener
            }
            // Stays disabled until the observer below receives a result, so a second request
            // cannot start while one is pending.
            mBinding.accountEmailButton.isEnabled = false
            mProfileViewModel.editEmail(email, mBinding.accountEmailPassword.text.toString())
        }

        mProfileViewModel.emailChangeSuccess.observe(viewLifecycleOwner) { isSuccess ->
            mBinding.accountEmailButton.isEnabled = true
            if (isSuccess) {
                // Read again from the field, trimmed as when it was sent.
                val email = mBinding.accountEmailNew.text.toString().trim()
                // The session and its user are replaced by copies rather than changed in place;
                // the new Authentification holds only the email.
                mPlayerData.session = mPlayerData.session.run { copy(user = user.copy(authentification = Authentification(email))) }
                closeSelf(false)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        mProfileViewModel.reset()
    }
}
