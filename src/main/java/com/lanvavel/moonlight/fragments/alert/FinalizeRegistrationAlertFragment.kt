/*
 * Asks the player to finish registering, or to sign in again. The flags and an optional return
 * popup come from the arguments that newInstance builds, and onCreate reads them back. The message
 * is chosen from the flags when the view is created. The layout calls finalizeAccount, cancel or
 * disconnect through the bound context.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.databinding.FragmentPopupPromptFinalizeRegistrationBinding
import com.lanvavel.moonlight.fragments.AlertFragment
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.session.RegisterFragment

class FinalizeRegistrationAlertFragment : AlertFragment(false) {
    companion object {
        const val IS_PERSISTANT = "IS_PERSISTANT"
        const val IS_DISCONNECTING = "IS_DISCONNECTING"
        const val IS_BUYING = "IS_BUYING"
        const val TARGET_FRAGMENT = "TARGET_FRAGMENT"

        /**
         * The return popup is stored only by its class name, so only its type reaches the new
         * instance.
         */
        fun newInstance(
                isPersistant: Boolean = false,
                isDisconnecting: Boolean = false,
                isBuying: Boolean = false,
                targetFragment: BasePopupFragment? = null
        ): FinalizeRegistrationAlertFragment {
            val instance = FinalizeRegistrationAlertFragment()

            val arguments = Bundle()
            arguments.putBoolean(IS_PERSISTANT, isPersistant)
            arguments.putBoolean(IS_DISCONNECTING, isDisconnecting)
            arguments.putBoolean(IS_BUYING, isBuying)
            if (targetFragment != null)
                arguments.putString(TARGET_FRAGMENT, targetFragment::class.java.name)

            instance.arguments = arguments
            return instance
        }
    }


    private var isPersistant: Boolean = false
    private var isDisconnecting: Boolean = false
    private var isBuying: Boolean = false
    /**
     * Built fresh through reflection in onCreate; it needs a public no-argument constructor, and
     * any arguments the original held are lost.
     */
    private var targetFragment: BasePopupFragment? = null
    override var isClosableOnBack = true

    private lateinit var mBinding: FragmentPopupPromptFinalizeRegistrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            isPersistant = it.getBoolean(IS_PERSISTANT)
            isDisconnecting = it.getBoolean(IS_DISCONNECTING)
            isBuying = it.getBoolean(IS_BUYING)
            // A missing TARGET_FRAGMENT leaves this null. A class name that cannot be loaded or
            // created throws during onCreate.
            targetFragment = it.getString(TARGET_FRAGMENT)?.let { name ->
                Class.forName(name).newInstance() as BasePopupFragment
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentPopupPromptFinalizeRegistrationBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.lifecycleOwner = this.viewLifecycleOwner
        mBinding.context = this

        mBinding.isDisconnecting = isDisconnecting

        // isDisconnecting takes priority over isBuying. With isDisconnecting false and isBuying
        // true, the message is three strings joined by line breaks.
        mBinding.content = when {
            isDisconnecting -> getString(R.string.register_complete_description)
            isBuying -> "${getString(R.string.payment_accepted)}\n" +
                    "${getString(R.string.bank_message_pa)}\n" +
                    getString(R.string.paiment_validate_account)
            else -> getString(R.string.register_finalize_description)
        }
    }

    fun finalizeAccount() {
        openNewPopup(RegisterFragment())
        // When isPersistant is true, this prompt stays open under the register popup, so it is
        // still shown after that popup closes.
        if (!isPersistant)
            closeSelf(true)
    }

    fun cancel() {
        // Reopens the popup the player came from, if there was one, before this prompt closes.
        targetFragment?.let { openNewPopup(it) }
        closeSelf(true)
    }

    fun disconnect() {
        // Does nothing if parentActivity or its get() result is null. If the activity is not a
        // BaseActivity, the cast throws.
        parentActivity?.get()?.let{ (it as BaseActivity).disconnectPlayer() }
    }
}
