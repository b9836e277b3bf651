/*
 * Tests HomeActivity, its menu popups, settings, support and push notifications under Robolectric
 * with the app's Koin graph. home() logs in through SessionViewModel, copies the session keys into
 * ApiService and opens the screen with that session. Tests then open a popup through an activity
 * handler or a button click and drain the main looper. They check the topmost visible fragment,
 * the shared preferences, the next started intent or the posted notification. Where a server
 * answer is awaited, settle is handed a condition instead of a single idle.
 */
package com.lanvavel.moonlight.activities

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.firebase.messaging.RemoteMessage
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.account.AccountFragment
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.fragments.journal.MenuJournalFragment
import com.lanvavel.moonlight.fragments.option.CreditFragment
import com.lanvavel.moonlight.fragments.option.LanguageSelectFragment
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.option.SettingFragment
import com.lanvavel.moonlight.fragments.option.SupportFragment
import com.lanvavel.moonlight.ScreensTest
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.firebase.MLFirebaseMessagingService
import com.lanvavel.moonlight.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home, the menus and options, and push notifications, against the game server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest : ScreensTest() {

    /** Home as login opens it: with the session of the stand-in's player. */
    private fun home(): HomeActivity {
        // The view model comes from Koin, so this login uses the same graph the screens are built
        // from.
        val sessionViewModel: SessionViewModel = GlobalContext.get().koin.get()
        var session: Session? = null
        // observeForever needs no lifecycle owner; the observer only copies the session that login
        // posts.
        sessionViewModel.sessionData.observeForever { session = it }
        sessionViewModel.login("lou@moonlight.test", "moonlight")
        // The login answer arrives asynchronously; settle is handed the check that a session has
        // arrived.
        settle { session != null }
        // The ApiService keys are static, so requests made later in the test carry this player's
        // keys.
        ApiService.publicKey = session!!.userSession.publicKey
        ApiService.privateKey = session!!.userSession.privateKey
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra(Config.SESSION_KEY, session)
        // The controller is added to screens from ScreensTest before setup, then the activity is
        // returned.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).also { screens.add(it) }.setup().get()
    }

    @Test
    fun homeShowsTheNameAndWalletOfTheSession() {
        val activity = home()
        // The looper is drained so the name and wallet views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Lou", activity.findViewById<TextView>(R.id.home_player_name).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.home_wallet).text.isNotEmpty())
        // readable on the frame's background
        val background = ((activity.findViewById<View>(R.id.master_content).parent as View).background as ColorDrawable).color
        listOf(R.id.home_player_name, R.id.home_wallet).forEach {
            // calculateContrast returns 1 to 21, so white on black gives 21 and passes, while two
            // close greys near 1 fail.
            assertTrue(ColorUtils.calculateContrast(activity.findViewById<TextView>(it).currentTextColor, background) >= 3)
        }
    }

    @Test
    fun menuButtonsOpenTheirPopups() {
        val activity = home()
        activity.openMenu(activity.findViewById(R.id.home_play))
        shadowOf(Looper.getMainLooper()).idle()
        // shown returns the menu fragment once it is added; its view is kept so each button can be
        // clicked in turn.
        val menu = activity.shown<MenuFragment>()!!.requireView()
        mapOf(R.id.menu_credits to CreditFragment::class.java, R.id.menu_language to LanguageSelectFragment::class.java,
            R.id.menu_settings to SettingFragment::class.java, R.id.menu_support to SupportFragment::class.java).forEach { (button, popup) ->
            menu.findViewById<Button>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The last fragment that is not hidden is taken as the top popup, and its class must
            // match exactly, so a subclass would fail.
            assertTrue(activity.supportFragmentManager.fragments.last { !it.isHidden }.javaClass == popup)
        }
        // The terms button starts no popup but an ACTION_VIEW intent.
        menu.findViewById<Button>(R.id.menu_cgu).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun connectedMenuButtonsOpenTheirPopups() {
        // The qualifiers are set before home() builds the activity: 731 by 411 dp, landscape,
        // mdpi, so one dp is one pixel.
        RuntimeEnvironment.setQualifiers("w731dp-h411dp-land-mdpi")
        val activity = home()
        // The game turns any phone to landscape, where the whole menu row lies in the window.
        listOf(LauncherActivity::class.java, LoginActivity::class.java, HomeActivity::class.java, StoryActivity::class.java).forEach {
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.packageManager.getActivityInfo(ComponentName(activity, it), 0).screenOrientation)
        }
        listOf(R.id.master_home_button, R.id.master_bank, R.id.master_journal, R.id.master_profile, R.id.master_disconnect,
            R.id.master_vampires, R.id.master_menu).map { activity.findViewById<View>(it) }.forEach { button ->
            val at = IntArray(2).also { button.getLocationInWindow(it) }
            // Each button must start at x of 0 or more and end within the decor width. A 48 px
            // button at x 700 ends at 748 and fails against 731.
            assertTrue(at[0] >= 0 && at[0] + button.width <= activity.window.decorView.width)
        }
        mapOf(R.id.master_bank to BankFragment::class.java, R.id.master_journal to MenuJournalFragment::class.java,
            R.id.master_profile to AccountFragment::class.java).forEach { (button, popup) ->
            activity.findViewById<Button>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.fragments.last { !it.isHidden }.javaClass == popup)
        }
        val player: PlayerData = GlobalContext.get().koin.get()
        // PlayerData from Koin is changed so the user has no password; the disconnect click must
        // then open FinalizeRegistrationAlertFragment.
        player.session = player.session.copy(user = player.session.user.copy(hasPassword = false))
        activity.findViewById<Button>(R.id.master_disconnect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.last { !it.isHidden } is FinalizeRegistrationAlertFragment)
    }

    @Test
    fun languageChangeRestartsThroughTheLauncher() {
        val activity = home()
        activity.openLanguage(activity.findViewById(R.id.home_play))
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.shown<LanguageSelectFragment>()!!.requireView().findViewById<LinearLayout>(R.id.language_list)
        // The list has one child per entry of Config.AVAILABLE_LANGUAGES.
        assertEquals(Config.AVAILABLE_LANGUAGES.size, list.childCount)
        (list.getChildAt(Config.AVAILABLE_LANGUAGES.keys.indexOf("fr")) as Button).performClick()
        assertEquals(LauncherActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsAreSavedForTheirReaders() {
        val activity = home()
        activity.openSettings(activity.findViewById(R.id.home_play))
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.shown<SettingFragment>()!!.requireView()
        // The click toggles the switch; the expected false below means it starts switched on.
        view.findViewById<Switch>(R.id.setting_music).performClick()
        // Robolectric's SeekBar shadow exposes the listener, which is called as a user drag to 30.
        shadowOf(view.findViewById<SeekBar>(R.id.setting_volume)).onSeekBarChangeListener.onProgressChanged(view.findViewById(R.id.setting_volume), 30, true)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
        // The default values passed to the getters differ from the expected ones, so a key that
        // was never written fails both asserts.
        assertFalse(prefs.getBoolean(Config.MUSIC_PREF, true))
        assertEquals(30, prefs.getInt(Config.VOLUME_PREF, 100))
    }

    @Test
    fun supportQuestionReachesTheServer() {
        val activity = home()
        activity.openSupport(activity.findViewById(R.id.home_play))
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.shown<SupportFragment>()!!.requireView()
        view.findViewById<EditText>(R.id.support_message).setText("Where is Neil?")
        view.findViewById<Button>(R.id.support_send).performClick()
        // The support answer arrives asynchronously; settle is handed the check that the message
        // popup shows the sent-confirmation string.
        settle { activity.shown<MessageFragment>()?.arguments?.getString("message") == activity.getString(R.string.support_message_sent) }
    }

    @Test
    fun pushMessageShowsANotificationThatOpensTheLauncher() {
        // setupService builds the messaging service and runs its onCreate.
        val service = Robolectric.setupService(MLFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // These gcm.n keys make RemoteMessage carry a notification part with this title and
            // body.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapter")
            putString("gcm.n.body", "Neil is waiting")
        }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() requires exactly one posted notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New chapter", shadowOf(notification).contentTitle)
        // contentIntent is a PendingIntent; its shadow keeps the saved intent, which must point at
        // LauncherActivity.
        assertEquals(LauncherActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
