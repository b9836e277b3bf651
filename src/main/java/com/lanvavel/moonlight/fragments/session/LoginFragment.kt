/*
 * A login popup that collects an email and password and passes them to the shared
 * SessionViewModel. Both fields get validation rules, and one shared watcher enables the login
 * button only while both pass. login disables the button and starts the request. Two observers
 * handle the result. sessionData stores the keys on ApiService and in preferences, then opens
 * HomeActivity. error re-enables the button, shows the message and clears the password. onDetach
 * resets the shared view model.
 */
package com.lanvavel.moonlight.fragments.session

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.databinding.FragmentLoginBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.isValidEmail
import com.lanvavel.moonlight.views.ValidatableEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment: CommonPopup() {

    /**
     * Assigned in onCreateContent; onViewCreated relies on it already being set when it writes
     * mBinding.context.
     */
    private lateinit var mBinding: FragmentLoginBinding
    private val mSessionViewModel: SessionViewModel by sharedViewModel()
    private val mAppManager: AppManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exposes this fragment to the layout binding through its context variable.
        mBinding.context = this

        requireView().findViewById<ValidatableEditText>(R.id.login_email).apply {
            validations.add { it.isValidEmail() }
        }

        requireView().findViewById<ValidatableEditText>(R.id.login_password).apply {
            validations.add { it.isNotEmpty() }
        }

        // One watcher instance serves both fields, so an edit in either one re-evaluates both
        // validity flags together.
        val editTextTextWatcher =object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<Button>(R.id.login_valid).isEnabled = requireView().findViewById<ValidatableEditText>(R.id.login_email).isChecked && requireView().findViewById<ValidatableEditText>(R.id.login_password).isChecked
            }

        }

        requireView().findViewById<ValidatableEditText>(R.id.login_email).addTextChangedListener(editTextTextWatcher)
        requireView().findViewById<ValidatableEditText>(R.id.login_password).addTextChangedListener(editTextTextWatcher)

        // Tied to the view's lifecycle. The button is re-enabled for every error, but the popup
        // and password clearing happen only when the message is non-empty.
        mSessionViewModel.error.observe(viewLifecycleOwner) {
            requireView().findViewById<Button>(R.id.login_valid).isEnabled = true
            if (it.message.isNotEmpty()) {
                val alertFragment = MessageFragment.newInstance(
                    it.message,
                    MessageFragment.MessageType.ERROR
                )
                openNewPopup(alertFragment)
                requireView().findViewById<ValidatableEditText>(R.id.login_password).setText("")
            }
        }


        // The button name is left at its default "", so the reset popup shows R.string.validate.
        // inputType is set after newInstance and before openNewPopup, so that popup applies it
        // when its view is created.
        requireView().findViewById<TextView>(R.id.login_forgotten_password).apply {
            setOnClickListener {
                val fragment: ForgottenPasswordFragment =
                    ForgottenPasswordFragment.newInstance(getString(R.string.forgotten_password), getString(R.string.email_hint))
                fragment.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                openNewPopup(fragment)
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentLoginBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Observed with the fragment itself as owner from onAttach, not with the view lifecycle.
        // The keys are copied to ApiService first, and the preferences are then written from those
        // ApiService values.
        mSessionViewModel.sessionData.observe(this) {
            if (it != null) {
                ApiService.privateKey = it.userSession.privateKey
                ApiService.publicKey = it.userSession.publicKey
                mAppManager.setPref(Config.publicKey, ApiService.publicKey)
                mAppManager.setPref(Config.privateKey, ApiService.privateKey)

                // The whole session object travels to HomeActivity as an extra. This activity is
                // then finished.
                val intent = Intent(activity, HomeActivity::class.java)
                intent.putExtra(Config.SESSION_KEY, it)
                activity?.startActivity(intent)
                activity?.finish()
            } else {
                // A null session means the login produced no session, so the button is made usable
                // again for another attempt.
                requireView().findViewById<Button>(R.id.login_valid).isEnabled = true
            }

        }
    }

    override fun onDetach() {
        super.onDetach()
        // The view model is shared, so this reset acts on the same instance other fragments obtain
        // through sharedViewModel.
        mSessionViewModel.reset()
    }

    /**
     * The button stays disabled until a result arrives. The error observer or a null sessionData
     * re-enables it, and a non-null session leaves the screen.
     */
    fun login() {
        requireView().findViewById<Button>(R.id.login_valid).isEnabled = false
        mSessionViewModel.login(
            requireView().findViewById<ValidatableEditText>(R.id.login_email).text.toString(),
            requireView().findViewById<ValidatableEditText>(R.id.login_password).text.toString()
        )
    }
}
