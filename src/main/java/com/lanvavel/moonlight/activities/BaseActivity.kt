/*
 * Base activity that applies the stored locale to every screen, routes the back button through
 * keyboard and popup handling, and turns error events into alert popups. onCreate registers the
 * ErrorManager observers, so subclasses must call super.onCreate before any error can be shown.
 * Logout runs as a chain: disconnectPlayer logs out through the Facebook or session view model,
 * removeKeys clears the stored keys and player data, then redirectToLogin replaces this activity
 * with LoginActivity.
 */
package com.lanvavel.moonlight.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.fragments.interfaces.PopupHandler
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.models.entities.Error
import com.lanvavel.moonlight.models.entities.ErrorSpecificCode
import com.lanvavel.moonlight.models.entities.HttpStatus
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.facebook.AccessToken
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity : AppCompatActivity(), PopupHandler {

    private val mLocaleManager: LocaleManager by inject()
    protected val mAppManager: AppManager by inject()
    protected val mPlayerData: PlayerData by inject()

    protected val mFacebookViewModel: FacebookViewModel by viewModel()
    private val mSessionViewModel: SessionViewModel by viewModel()

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context so resources resolve in the chosen language before any view is
        // inflated; a null context throws here.
        super.attachBaseContext(mLocaleManager.setLocale(newBase!!))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the stored locale after each configuration change.
        mLocaleManager.setLocale(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBaseErrorsCatcher()
        setupSpecificErrorCatcher()
    }

    override fun onBackPressed() {
        // Back handling runs in order: hide the keyboard, else close the topmost popup, else leave
        // any screen other than Home or Login for HomeActivity; only Home and Login fall through
        // to the default behaviour.
        when {
            closeVirtualKeyboard() -> {}
            closePopupOnBack() -> {}
            !(this is HomeActivity || this is LoginActivity) -> goTo(HomeActivity::class.java)
            else -> super.onBackPressed()
        }
    }

    private fun closeVirtualKeyboard(): Boolean {
        val view = this.currentFocus
        return if (view != null) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Returns true only if a keyboard was actually hidden, so a focused view with no
            // keyboard open does not consume the back press.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } else false
    }

    fun redirectToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Returns this so a call can be chained onto it.
     */
    fun removeKeys(): BaseActivity {
        ApiService.deleteKeys(this)
        mAppManager.removePref(Config.privateKey, Config.publicKey)

        mPlayerData.reset()

        return this
    }

    fun disconnectPlayer() {
        // if logged via Facebook
        if (AccessToken.getCurrentAccessToken() != null) mFacebookViewModel.logout()
        // if logged via session
        else mSessionViewModel.logout()

        // remove tokens
        removeKeys()

        redirectToLogin()
    }

    fun setNewLocale(language: String): Boolean {
        mLocaleManager.setNewLocale(this, language)
        // NEW_TASK with CLEAR_TASK empties the back stack, so every screen is rebuilt through
        // attachBaseContext with the new language; the method always returns true.
        val intent = Intent(this, LauncherActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
            or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
        return true
    }

    override fun closePopupOnBack(): Boolean {
        // Only visible popups count, and the last one in the fragment list is treated as the
        // topmost.
        val popups: List<BasePopupFragment> = supportFragmentManager.fragments.filterIsInstance<BasePopupFragment>().filter { !it.isHidden }

        if (popups.isNotEmpty()) {
            (popups.reversed().first()).apply {
                if (isClosableOnBack) {
                    // userInteraction is set on the popup before the transaction commits; reusable
                    // popups are hidden so they can be shown again, while others are removed.
                    val ft = supportFragmentManager.beginTransaction().also { userInteraction = true }
                        if (isReusable) ft.hide(this)
                        else ft.remove(this)
                    // Allowing state loss keeps the commit from throwing when back is pressed
                    // after the state has been saved.
                    ft.commitAllowingStateLoss()
                }
            }
        }

        // True whenever a visible popup exists, even one that cannot be closed on back, so the
        // back press is consumed either way.
        return popups.isNotEmpty()
    }

    /**
     * Go to specified activity
     *
     * @param activity Activity redirection class.
     */
    protected fun goTo(activity: Class<*>) {
        startActivity(Intent(this@BaseActivity, activity))
        finish()
    }

    /**
     * Register an Observer used to catch errors.
     */
    private fun setupBaseErrorsCatcher() {
        // Only events whose contentIfNotHandled is non-null produce a popup.
        ErrorManager.allErrors.observe(this, Observer { event ->
            event.contentIfNotHandled?.let { error ->
                MessageFragment.newInstance(error.message, MessageFragment.MessageType.ERROR).apply {
                    // on internal server errors, go back to HomeActivity unless it is already displayed
                    if (error.code.startsWith(HttpStatus.INTERNAL_SERVER_ERROR.code.toString()) && !(this@BaseActivity is HomeActivity)) {
                        // The code is matched by prefix, so with a status of 500 any code
                        // beginning with "500" gets this redirect.
                        setCloseCallback { startActivity(Intent(this@BaseActivity, HomeActivity::class.java)); finish() }
                    }
                    alertSelf(this@BaseActivity)
                }
            }
        })
    }

    /**
     * Register observers used to catch specific errors.
     */
    private fun setupSpecificErrorCatcher() {
        // observe missing authentication
        ErrorManager.subscribeToErrorType(this, ErrorSpecificCode.API_AUTHENTICATION_REQUIRED, Observer<Error> {
            MessageFragment.newInstance(it.message, MessageFragment.MessageType.ERROR).apply {
                // Dismissing the message logs the player out and returns to login.
                setCloseCallback { disconnectPlayer() }
                alertSelf(this@BaseActivity)
            }
        }, true)

        // observe wallet empty
        ErrorManager.subscribeToErrorType(this, ErrorSpecificCode.WALLET_EMPTY, Observer<Error> {
            WalletEmptyAlertFragment().alertSelf(this@BaseActivity)
        }, true)

        // observe daily reward reached
        ErrorManager.subscribeToErrorType(this, ErrorSpecificCode.DAILY_REWARD_REACHED, Observer<Error> { })

        // observe app update required
        ErrorManager.subscribeToErrorType(this, ErrorSpecificCode.APP_UPDATE_REQUIRED, Observer<Error> {
            // With no close button, this alert cannot be dismissed through that button.
            MessageFragment.newInstance(it.message, MessageFragment.MessageType.ERROR, displayCloseButton = false).apply {
                alertSelf(this@BaseActivity)
            }
        }, true)
    }
}
