/*
 * Tests the first screens under Robolectric: LauncherActivity choosing between login and home,
 * then LoginActivity with its terms, play, login, forgotten password, Facebook, Live2d loader and
 * vampire gallery flows. login() stores the terms flag before building the screen, so the terms
 * popup stays away, and registers the controller in screens. next() hands settle a check for a
 * started activity, because several flows start one only after a server answer. connect fills in
 * and sends the login popup for the right and wrong password tests. GameServer.notify turns on a
 * bank event around the one test that needs it.
 */
package com.lanvavel.moonlight.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.account.FirstnameFragment
import com.lanvavel.moonlight.fragments.alert.CguValidationFragment
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.session.ForgottenPasswordFragment
import com.lanvavel.moonlight.fragments.session.LoginFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresDescriptionFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresDisconnectedFragment
import com.lanvavel.moonlight.ScreensTest
import com.lanvavel.moonlight.bind
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.file.DownloadFileService
import com.lanvavel.moonlight.shown
import com.lanvavel.moonlight.stubs.GameServer
import com.lanvavel.moonlight.views.ValidatableEditText
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start of the app: the launcher, the login screen and its disconnected flow, against the
 * game server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : ScreensTest() {

    /**
     * A getter, so every use fetches the preferences from the current test's application.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)

    private fun next(activity: FragmentActivity): Intent {
        var intent: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the value is kept in
        // intent at the moment the check succeeds.
        settle { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    private fun login(): LoginActivity {
        // apply updates the in-memory preferences at once, so the activity built on the next line
        // already sees the flag.
        prefs.edit().putBoolean(Config.CGU_AGREEMENT_PREF, true).apply()
        return Robolectric.buildActivity(LoginActivity::class.java).also { screens.add(it) }.setup().get()
    }

    @Test
    fun launcherOpensLoginWithoutKeysAndHomeWithStoredKeys() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).also { screens.add(it) }.setup().get()
        val intent = next(launcher)
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // Only the presence of the introNpcs extra is checked, not its content.
        assertNotNull(intent.getParcelableArrayListExtra<IntroNpc>("introNpcs"))

        // With both keys stored, a second launcher must go to HomeActivity instead.
        prefs.edit().putString(Config.publicKey, "pub").putString(Config.privateKey, "priv").apply()
        val connected = Robolectric.buildActivity(LauncherActivity::class.java).also { screens.add(it) }.setup().get()
        assertEquals(HomeActivity::class.java.name, next(connected).component!!.className)
    }

    @Test
    fun termsShowUntilAccepted() {
        // Robolectric gives each test fresh preferences, so without the flag the terms popup shows
        // here.
        val first = Robolectric.buildActivity(LoginActivity::class.java).also { screens.add(it) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cgu = first.shown<CguValidationFragment>()!!
        cgu.requireView().findViewById<Button>(R.id.cgu_validation_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting stores the flag and removes the popup.
        assertTrue(prefs.getBoolean(Config.CGU_AGREEMENT_PREF, false))
        assertEquals(null, first.shown<CguValidationFragment>())

        // A second login screen reads the stored flag and shows no terms.
        val second = Robolectric.buildActivity(LoginActivity::class.java).also { screens.add(it) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, second.shown<CguValidationFragment>())
    }

    @Test
    fun playRegistersTheFirstnameAndStartsTheStory() {
        val activity = login()
        activity.onPlay(activity.findViewById(R.id.login_play))
        shadowOf(Looper.getMainLooper()).idle()
        val firstname = activity.shown<FirstnameFragment>()!!
        firstname.requireView().findViewById<ValidatableEditText>(R.id.firstname_game).setText("Ana")
        firstname.requireView().findViewById<Button>(R.id.firstname_valid).performClick()
        // Registering is asynchronous, so next waits for the StoryActivity intent.
        val intent = next(activity)
        assertEquals(StoryActivity::class.java.name, intent.component!!.className)
        assertNotNull(intent.getParcelableExtra("story"))
        // After this flow ApiService.storyLine must read "1".
        assertEquals("1", ApiService.storyLine)
    }

    /** The login popup of "I already have an account", filled in and sent. */
    private fun connect(password: String): LoginActivity {
        val activity = login()
        activity.onConnect(activity.findViewById(R.id.login_login))
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.shown<LoginFragment>()!!
        popup.requireView().findViewById<ValidatableEditText>(R.id.login_email).setText("lou@moonlight.test")
        popup.requireView().findViewById<ValidatableEditText>(R.id.login_password).setText(password)
        // login() is called on the popup directly rather than through a button click.
        popup.login()
        return activity
    }

    @Test
    fun connectLogsInAndOpensHomeWithTheSession() {
        val intent = next(connect("moonlight"))
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        // The Session parcelled under SESSION_KEY must carry the user's first name as the server
        // sent it.
        assertEquals("Lou", intent.getParcelableExtra<Session>(Config.SESSION_KEY)!!.user.firstname)
    }

    @Test
    fun wrongPasswordDuringABankEventShowsTheServersMessageOnce() {
        // the answers' meta then carries the event's dates in the API's format
        GameServer.notify("ConfinementBankBonusEventNotification")
        // The finally block notifies again with an endDate, so it runs even when an assertion
        // fails.
        try {
            val activity = connect("not the password")
            // The expected text is the server's own message, not an app string.
            settle { activity.shown<MessageFragment>()?.arguments?.getString("message") == "Wrong email or password" }
            // the login popup shows it, BaseActivity does not show it again
            shadowOf(Looper.getMainLooper()).idle()
            // The count covers every MessageFragment in the manager, hidden or not, so a second
            // copy of the message would fail.
            assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().size)
            val popup = activity.shown<LoginFragment>()!!.requireView()
            // After the failure the password field is emptied and the valid button enabled again
            // for another try.
            assertEquals("", popup.findViewById<ValidatableEditText>(R.id.login_password).text.toString())
            assertTrue(popup.findViewById<Button>(R.id.login_valid).isEnabled)
        } finally {
            GameServer.notify("ConfinementBankBonusEventNotification", mapOf("endDate" to "2000-01-01 00:00:00"))
        }
    }

    @Test
    fun forgottenPasswordShowsTheSuccessMessage() {
        val activity = login()
        activity.onConnect(activity.findViewById(R.id.login_login))
        shadowOf(Looper.getMainLooper()).idle()
        activity.shown<LoginFragment>()!!.requireView().findViewById<android.view.View>(R.id.login_forgotten_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.shown<ForgottenPasswordFragment>()!!
        // an email field: its class is text
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, popup.requireView().findViewById<ValidatableEditText>(R.id.popup_edit).inputType)
        popup.requireView().findViewById<ValidatableEditText>(R.id.popup_edit).setText("lou@moonlight.test")
        popup.requireView().findViewById<Button>(R.id.popup_valid).performClick()
        // The reset request is asynchronous; settle is handed the check for the success message.
        settle { activity.shown<MessageFragment>()?.arguments?.getString("message") == activity.getString(R.string.forgotten_email_message) }
    }

    @Test
    fun facebookWithoutAccountOpensTheFirstname() {
        val activity = login()
        activity.findViewById<View>(R.id.login_facebook).performClick()
        // The click starts the SDK's FacebookActivity; only that intent is checked.
        assertEquals(FacebookActivity::class.java.name, next(activity).component!!.className)
        // The Graph answer that LoginCallback hands on once the SDK has logged in (no Facebook here).
        val token = AccessToken("token", activity.getString(R.string.facebook_app_id), "fb-new", null, null, null, null, null, null, null)
        // The Graph fields name and email are passed straight to the view model, and the test
        // expects the flow to end on FirstnameFragment.
        activity.getViewModel<FacebookViewModel>().handleSignInResultFacebook(JSONObject("""{"name": "Ana", "email": "ana@moonlight.test"}"""), token)
        settle { activity.shown<FirstnameFragment>() != null }
    }

    @Test
    fun introNpcsWithoutTheirLive2dModelsOpenTheLoader() {
        val app = RuntimeEnvironment.getApplication()
        // The service returned by bind is created before the screen starts.
        bind(DownloadFileService::class.java).create()
        prefs.edit().putBoolean(Config.CGU_AGREEMENT_PREF, true).apply()
        // An Npc is passed where IntroNpc is expected, so Npc is an IntroNpc. A fresh files
        // directory has no model for it.
        val intent = Intent(app, LoginActivity::class.java).putParcelableArrayListExtra("introNpcs", arrayListOf<IntroNpc>(Npc(17, "Neil")))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).also { screens.add(it) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.shown<Live2dLoaderFragment>())
    }

    @Test
    fun vampiresGalleryOpensTheDescription() {
        val activity = login()
        activity.openVampires(activity.findViewById(R.id.login_play))
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = activity.shown<MenuVampiresDisconnectedFragment>()!!
        val list = gallery.requireView().findViewById<RecyclerView>(R.id.menu_vampires_list)
        // A RecyclerView creates child views only after measure and layout; 1000 by 400 px leaves
        // room for the second item clicked below.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 400)
        // the second vampire: the first, Neil, has no app of his own
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val description = activity.shown<MenuVampiresDescriptionFragment>()!!
        // Config.NPC maps the vampire's id to the last part of its app's package name.
        val app = "com.lanvavel.moonlight." + Config.NPC[description.npc!!.id]

        // The vampire's app is not installed: each tap opens its store page, with the public key alone
        repeat(2) {
            // The clock moves two seconds before each tap, and both taps must give the same store
            // intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            description.requireView().findViewById<View>(R.id.npc_action).performClick()
            val store = next(activity)
            // With public key abc the URI ends in referrer=neilProduction_abc after the package
            // id.
            assertEquals("market://details?id=$app&referrer=neilProduction_${ApiService.publicKey}", store.dataString)
            // extras is null, so nothing travels beyond the URI.
            assertNull(store.extras)
        }
    }
}
