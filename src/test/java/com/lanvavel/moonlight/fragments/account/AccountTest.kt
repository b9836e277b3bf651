/*
 * Drives the account screens of a home activity opened for a new player: the profile, the avatar
 * choice, the first-name change, registration by email and password, and disconnection. Each test
 * opens a popup with alertSelf, then waits with idleUntil for the server round trip to land. It
 * then checks either the PlayerData held in the global Koin context or the views on screen. A new
 * activity is created before each test and destroyed after it, so popups and state from one test
 * do not reach the next.
 */
package com.lanvavel.moonlight.fragments.account

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.session.RegisterFragment
import com.lanvavel.moonlight.await
import com.lanvavel.moonlight.homeOfNewPlayer
import com.lanvavel.moonlight.idleUntil
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.services.api.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The account page and its avatar popup against the game server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Set in openAccount before every test. activity reads through it, so each access gets the
     * controller's current instance.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    private val activity get() = controller.get()
    /**
     * Looked up from the global Koin context on every read rather than kept in a field.
     */
    private val playerData get() = GlobalContext.get().koin.get<PlayerData>()

    @Before
    fun openAccount() {
        controller = homeOfNewPlayer()
    }

    @After
    fun closeActivity() {
        // Runs the lifecycle in order down to destroy, so the activity's pause and stop callbacks
        // run before it goes away.
        controller.pause().stop().destroy()
    }

    @Test
    fun profileShowsThePlayer() {
        val account = AccountFragment()
        account.alertSelf(activity)
        // The name only appears once the fragment's view exists and the player data has been bound
        // to it, so the test waits instead of asserting at once.
        idleUntil { account.view?.findViewById<TextView>(R.id.firstname)?.text == "Ana" }
    }

    @Test
    fun newAvatarIsSavedAndShown() {
        val avatar = AccountAvatarFragment()
        avatar.alertSelf(activity)
        idleUntil { avatar.view != null }
        // Kept so that the tap on another avatar can be told apart from the current one.
        val before = playerData.session.user.player.avatar
        val list = avatar.requireView().findViewById<RecyclerView>(R.id.account_avatar_list)
        // A RecyclerView creates no view holders until it is measured and laid out. An exact 1000
        // by 200 pixel size is enough for the holder at position 1 to exist; otherwise the !! on
        // the next call would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 200)

        // The picked avatar comes first: the second one is another
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        avatar.requireView().findViewById<Button>(R.id.account_avatar_button).performClick()

        // Waits first for the saved avatar to reach the player data, then for the popup to remove
        // itself.
        idleUntil { playerData.session.user.player.avatar != before }
        idleUntil { activity.supportFragmentManager.fragments.none { it is AccountAvatarFragment } }
        assertNotEquals(before, playerData.session.user.player.avatar)
    }

    @Test
    fun newFirstnameIsSavedAndShown() {
        val firstname = FirstnameFragment.newInstance(loadStory = false)
        firstname.alertSelf(activity)
        idleUntil { firstname.view != null }
        firstname.requireView().findViewById<EditText>(R.id.firstname_game).setText("Bella")
        firstname.requireView().findViewById<Button>(R.id.firstname_valid).performClick()

        // The message popup marks the end of the save, so the first name is asserted only after it
        // shows.
        idleUntil { activity.supportFragmentManager.fragments.any { it is MessageFragment } }
        assertEquals("Bella", playerData.session.user.firstname)
        // A fresh account fragment must read the saved name, not the value it had before.
        val account = AccountFragment()
        account.alertSelf(activity)
        idleUntil { account.view?.findViewById<TextView>(R.id.firstname)?.text == "Bella" }
    }

    /**
     * Opens the finalize-registration popup, taps validate, and waits until the register
     * fragment's view exists. It then fills in the password and the email. It does not tap
     * register, so each test chooses what to check before or after sending.
     */
    private fun register(email: String): RegisterFragment {
        FinalizeRegistrationAlertFragment.newInstance().alertSelf(activity)
        idleUntil { activity.findViewById<View>(R.id.finalize_registration_validate) != null }
        activity.findViewById<View>(R.id.finalize_registration_validate).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is RegisterFragment && it.view != null } }
        val register = activity.supportFragmentManager.fragments.filterIsInstance<RegisterFragment>().first()
        register.requireView().findViewById<EditText>(R.id.register_password).setText("secret")
        register.requireView().findViewById<EditText>(R.id.register_email).setText(email)
        return register
    }

    @Test
    fun registeredPlayerLogsInWithEmailAndPassword() {
        val register = register("ana@moonlight.test")
        register.requireView().findViewById<Button>(R.id.register_valid).performClick()
        // hasPassword is nullable, so this waits until it is exactly true; both null and false
        // keep waiting.
        idleUntil { playerData.session.user.hasPassword == true }

        val login = GlobalContext.get().koin.get<SessionViewModel>()
        login.login("ana@moonlight.test", "secret")
        // await blocks on the session data that login fills in, and the first name shows it is the
        // same registered player.
        assertEquals("Ana", login.sessionData.await()!!.user.firstname)
    }

    @Test
    fun takenEmailShowsTheServerError() {
        val register = register("lou@moonlight.test")
        register.requireView().findViewById<Button>(R.id.register_valid).performClick()
        // The server's error text is shown in the message popup, and the player is left without a
        // password.
        idleUntil { activity.findViewById<TextView>(R.id.message_text)?.text == "This email is already used" }
        assertFalse(playerData.session.user.hasPassword == true)
    }

    @Test
    fun invalidEmailIsRefusedBeforeSending() {
        // An email with no domain leaves the register button disabled, so nothing can be sent.
        // Completing the email enables the button without any click.
        val register = register("ana@")
        val valid = register.requireView().findViewById<Button>(R.id.register_valid)
        assertFalse(valid.isEnabled)
        register.requireView().findViewById<EditText>(R.id.register_email).setText("ana@moonlight.test")
        assertTrue(valid.isEnabled)
    }

    @Test
    fun disconnectingReturnsToLoginWithKeysCleared() {
        // isDisconnecting = true shows the disconnect button instead of validate.
        FinalizeRegistrationAlertFragment.newInstance(isDisconnecting = true).alertSelf(activity)
        idleUntil { activity.findViewById<View>(R.id.finalize_registration_disconnect) != null }
        activity.findViewById<View>(R.id.finalize_registration_disconnect).performClick()

        // Checked straight after the click with no wait. The public key is reset, the stored key
        // is removed, LoginActivity is started and this activity finishes, all within the click.
        assertEquals("anonymous", ApiService.publicKey)
        assertFalse(activity.getSharedPreferences("moonlight", 0).contains(Config.publicKey))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
