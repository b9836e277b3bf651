/*
 * A popup that asks for an email address and sends a forgotten-password request for it.
 * newInstance packs the title, hint and button label into the arguments, onCreate reads them back,
 * and onViewCreated applies them to the views. The caller sets inputType on the instance before
 * the view is built. Each edit re-enables or disables the button from the field's isChecked state.
 * A click runs validateMail, which either starts the request and shows a success popup, or shows
 * an inline error.
 */
package com.lanvavel.moonlight.fragments.session

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.utils.isValidEmail
import com.lanvavel.moonlight.utils.observeOnce
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import com.lanvavel.moonlight.views.ValidatableEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ForgottenPasswordFragment : CommonPopup() {

    private val mSessionViewModel: SessionViewModel by sharedViewModel()
    /**
     * Written only by setErrorMessage, which also keeps the error TextView in step with it.
     */
    private var errorMessage: String? = null
    private var title: String = ""
    private var hint: String = ""
    private var buttonName: String = ""
    /**
     * Public and not stored in the arguments Bundle, unlike title, hint and button name. It must
     * be assigned before onViewCreated runs, because that is where it is copied to the field.
     */
    var inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE

    /**
     * Uses requireView, so it must only run once the view exists. A null or empty value hides the
     * error line; any other text shows it.
     */
    private fun setErrorMessage(value: String?) {
        errorMessage = value
        if (errorMessage?.isNotEmpty() == true) {
            requireView().findViewById<TextView>(R.id.popup_edit_error).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.popup_edit_error).text = errorMessage
        } else {
            requireView().findViewById<TextView>(R.id.popup_edit_error).visibility = View.GONE
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_HINT = "hint"
        private const val ARG_BUTTON_NAME = "button"

        /**
         * An empty string for any argument means use the layout's default. An empty title hides
         * the title, an empty hint keeps the layout hint, and an empty button name falls back to
         * R.string.validate.
         */
        fun newInstance(title: String = "", hint: String = "", buttonName: String = ""): ForgottenPasswordFragment {
            return ForgottenPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_HINT, hint)
                    putString(ARG_BUTTON_NAME, buttonName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all three fields keep their "" defaults. The same happens for a
        // missing key, because of the "" fallback in getString.
        arguments?.let {
            title = it.getString(ARG_TITLE, "")
            hint = it.getString(ARG_HINT, "")
            buttonName = it.getString(ARG_BUTTON_NAME, "")
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_forgotten_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (title.isEmpty()) {
            requireView().findViewById<TextView>(R.id.popup_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.popup_title).text = title
        }
        if (hint.isNotEmpty()) {
            requireView().findViewById<ValidatableEditText>(R.id.popup_edit).hint = hint
        }
        if (buttonName.isNotEmpty()) {
            requireView().findViewById<Button>(R.id.popup_valid).text = buttonName
        } else {
            requireView().findViewById<Button>(R.id.popup_valid).text = getString(R.string.validate)
        }

        requireView().findViewById<ValidatableEditText>(R.id.popup_edit).let {
            it.inputType = inputType
        }

        // Adds an email check to the field's validation list. The watcher below reads the field's
        // isChecked to decide whether the button is enabled.
        requireView().findViewById<ValidatableEditText>(R.id.popup_edit).let {
            it.validations.add { text -> text.isValidEmail() }
        }

        requireView().findViewById<ValidatableEditText>(R.id.popup_edit).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty
            }

            // Recomputed after every edit, so the button follows the field's current validity
            // rather than a past state.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<Button>(R.id.popup_valid).isEnabled =
                    requireView().findViewById<ValidatableEditText>(R.id.popup_edit).isChecked
            }
        })


        requireView().findViewById<Button>(R.id.popup_valid).setOnSingleClickListener {
            validateMail()
        }
    }

    private fun validateMail() {
        val mail = requireView().findViewById<ValidatableEditText>(R.id.popup_edit).text.toString()
        if (mail.isValidEmail()) {
            // Registered before forgottenPassword is called, so a success value produced by that
            // call is already being watched for. Success then opens a MessageFragment of type
            // SUCCESS.
            mSessionViewModel.forgottenPasswordSuccess.observeOnce(Observer {
                val alertFragment = MessageFragment.newInstance(
                    getString(R.string.forgotten_email_message),
                    MessageFragment.MessageType.SUCCESS
                )
                openNewPopup(alertFragment)
            })
            mSessionViewModel.forgottenPassword(mail)
        } else {
            setErrorMessage(getString(R.string.email_invalid))
        }
    }
}
