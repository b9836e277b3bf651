/*
 * Adds an email and a password to the player's account through ProfileViewModel. Each
 * ValidatableEditText gets a rule, and one shared watcher enables the button only while both
 * fields report isChecked. The button is disabled for the length of each request and enabled again
 * by any registerSuccess value. On success, the session in the injected PlayerData is replaced by
 * a copy whose user has a password, a success popup opens and this one closes.
 */
package com.lanvavel.moonlight.fragments.session

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.utils.isValidEmail
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import com.lanvavel.moonlight.views.ValidatableEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Finalizes the player's account with an email and a password.
 */
class RegisterFragment : CommonPopup() {

    /**
     * Scoped to the activity rather than to this popup.
     */
    private val mProfileViewModel: ProfileViewModel by sharedViewModel()
    private val mPlayerData: PlayerData by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.fragment_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<ValidatableEditText>(R.id.register_email)
        val password = view.findViewById<ValidatableEditText>(R.id.register_password)
        val valid = view.findViewById<Button>(R.id.register_valid)
        // The email must pass isValidEmail, while the password only has to be non-empty.
        email.validations.add { it.isValidEmail() }
        password.validations.add { it.isNotEmpty() }

        // As on the login popup, the button is enabled only while both fields are valid.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Both fields' flags are read after a change to either one, so turning a valid
                // email into an invalid one disables the button again.
                valid.isEnabled = email.isChecked && password.isChecked
            }
        }
        email.addTextChangedListener(watcher)
        password.addTextChangedListener(watcher)

        // The button is enabled again before the result is checked, so the player can retry after
        // a failure.
        mProfileViewModel.registerSuccess.observe(viewLifecycleOwner) { success ->
            valid.isEnabled = true
            if (success != true) return@observe
            // Only hasPassword changes: copy keeps the rest of the user and the session, and the
            // new session is stored back into PlayerData.
            mPlayerData.session = mPlayerData.session.copy(user = mPlayerData.session.user.copy(hasPassword = true))
            openNewPopup(MessageFragment.newInstance(getString(R.string.register_success), MessageFragment.MessageType.SUCCESS))
            closeSelf(false)
        }
        valid.setOnSingleClickListener {
            // Disabled first, so a second request cannot start before registerSuccess answers.
            valid.isEnabled = false
            mProfileViewModel.register(email.text.toString(), password.text.toString())
        }
    }
}
