/*
 * Tests how BaseActivity reacts to errors and to a language change under Robolectric. Each test
 * starts a real screen and feeds ErrorManager a Retrofit HttpException with a JSON error body. It
 * then drains the main looper and checks the popup fragments or the next started activity. The
 * HTTP status picks the case: 500 server error, 401 missing authentication, 426 upgrade required
 * and 402 payment required.
 */
package com.lanvavel.moonlight.activities

import android.content.Intent
import android.os.Looper
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.models.entities.Session
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val application = RuntimeEnvironment.getApplication()

    // the error bus outlives the test: each screen is destroyed after it, so that only the
    // screen of the next test observes it
    private val screens = mutableListOf<ActivityController<out BaseActivity>>()

    @After
    fun destroyScreens() = screens.forEach { it.pause().stop().destroy() }

    /**
     * The controller is added to screens before setup runs create, start and resume, so
     * destroyScreens reaches it; the built activity is returned.
     */
    private fun <T : BaseActivity> start(intent: Intent, type: Class<T>) =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /**
     * HomeActivity is started with a default Session() under Config.SESSION_KEY, which is all
     * these error paths are given.
     */
    private fun home() = start(Intent(application, HomeActivity::class.java).putExtra(Config.SESSION_KEY, Session()), HomeActivity::class.java)

    private fun storeError(code: Int) {
        // For code 500 the body is {"error":{"code":"500","message":"error 500"}}, with the code
        // sent as a JSON string.
        val body = "{\"error\":{\"code\":\"$code\",\"message\":\"error $code\"}}"
        ErrorManager.storeError(HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"), body))))
        // The looper is drained so anything the error posts to the main thread has run before
        // popups are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only BasePopupFragment instances are kept, so other fragments on the screen do not break the
     * single() calls below.
     */
    private fun BaseActivity.popups() = supportFragmentManager.fragments.filterIsInstance<BasePopupFragment>()

    @Test
    fun aServerErrorShowsAMessageThatLeadsHomeOnClose() {
        // The terms flag is stored first so the terms popup, which LoginActivity opens while the
        // flag is unset, does not appear next to the error message.
        application.getSharedPreferences(Config.PREF_NAME, 0).edit().putBoolean(Config.CGU_AGREEMENT_PREF, true).commit()
        val login = start(Intent(application, LoginActivity::class.java), LoginActivity::class.java)

        storeError(500)
        val message = login.popups().single() as MessageFragment
        message.closeSelf(true)
        shadowOf(Looper.getMainLooper()).idle()

        // Closing the message makes the login screen start HomeActivity and finish itself.
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aMissingAuthenticationLogsOutToLogin() {
        val home = home()
        storeError(401)
        (home.popups().single() as MessageFragment).closeSelf(true)
        shadowOf(Looper.getMainLooper()).idle()

        // After a 401 the message's close leads to LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUpdateRequiredMessageStaysOnBack() {
        val home = home()
        storeError(426)
        // Back is pressed and the looper drained, yet the 426 popup must still be the only one and
        // still visible.
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(home.popups().single().isVisible)
    }

    @Test
    fun anEmptyWalletOpensItsAlert() {
        val home = home()
        storeError(402)

        // A 402 opens WalletEmptyAlertFragment with no further step and no idle after storeError.
        assertTrue(home.popups().single() is WalletEmptyAlertFragment)
    }

    @Test
    fun aNewLanguageRestartsThroughTheLauncher() {
        val home = home()
        home.setNewLocale("de")

        // nextStartedActivity returns the restart intent that setNewLocale started.
        val restart = shadowOf(home).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, restart.component!!.className)
        // Kotlin's infix and binds tighter than !=, so this tests that the clear-task bit is set
        // in the flags.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The new language must also be held by the LocaleManager that Koin hands out.
        assertEquals("de", GlobalContext.get().koin.get<LocaleManager>().language)
    }
}
