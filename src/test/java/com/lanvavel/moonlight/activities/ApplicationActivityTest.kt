/*
 * Robolectric tests of HomeActivity's popups and loader. Popups go on top of the window content,
 * and back closes the topmost one unless it refuses. Also covered are the previous and close-all
 * buttons and a loader that waits 500 ms before showing. Each test builds a new HomeActivity with
 * an empty Session and destroys it afterwards.
 */
package com.lanvavel.moonlight.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.fragments.alert.NewChapterAlertFragment
import com.lanvavel.moonlight.fragments.option.CreditFragment
import com.lanvavel.moonlight.fragments.option.SupportFragment
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApplicationActivityTest {

    /**
     * The screen reads its session from the intent; an empty Session is enough to set it up.
     */
    private val screen = Robolectric.buildActivity(
        HomeActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra(Config.SESSION_KEY, Session())
    ).setup()
    private val home = screen.get()

    // the app's buses outlive the test: the screen must not observe them in the next one
    @After
    fun destroyScreen() {
        screen.pause().stop().destroy()
    }

    private fun visiblePopups() = home.supportFragmentManager.fragments
        .filterIsInstance<BasePopupFragment>().filter { !it.isHidden }

    /**
     * Idling the main looper runs the fragment transaction, so the popup's view exists on return.
     */
    private fun open(popup: BasePopupFragment) = popup.also {
        it.alertSelf(home)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun back() {
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPopupOpensOverTheScreenAndBackClosesTheTopOneUnlessItStays() {
        val message = open(MessageFragment.newInstance("hello"))
        // over the master frame, in the window's content
        val content = home.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The newest popup's view is the last child of android.R.id.content, drawn over the
        // screen, which stays shown below it.
        assertSame(message.requireView(), content.getChildAt(content.childCount - 1))
        assertTrue(home.findViewById<View>(R.id.master_content).isShown)

        val chapter = open(NewChapterAlertFragment.newInstance(null))
        // Back does not close the chapter alert, so both popups stay visible in opening order.
        back()
        assertEquals(listOf(message, chapter), visiblePopups())

        // Once the chapter alert closes itself, back closes the message, and the activity does not
        // finish.
        chapter.closeSelf(false)
        shadowOf(Looper.getMainLooper()).idle()
        back()
        assertTrue(visiblePopups().isEmpty())
        assertFalse(home.isFinishing)
    }

    @Test
    fun navigationButtonsCloseThePopupOrAllOfThem() {
        val credits = open(CreditFragment())
        // The first popup offers previous but not close-all.
        assertEquals(View.VISIBLE, credits.requireView().findViewById<View>(R.id.popup_previous).visibility)
        assertEquals(View.GONE, credits.requireView().findViewById<View>(R.id.popup_close_all).visibility)

        val support = open(SupportFragment())
        support.requireView().findViewById<View>(R.id.popup_previous).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Previous closes only the top popup, uncovering the credits.
        assertEquals(listOf(credits), visiblePopups())

        val again = open(SupportFragment())
        // Over another popup, close-all appears, and it closes the whole stack.
        assertEquals(View.VISIBLE, again.requireView().findViewById<View>(R.id.popup_close_all).visibility)
        again.requireView().findViewById<View>(R.id.popup_close_all).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(visiblePopups().isEmpty())
    }

    @Test
    fun theLoaderShowsOnlyWhenLoadingLastsPast500Ms() {
        val viewModel = GlobalContext.get().koin.get<SessionViewModel>()
        val loader = home.findViewById<View>(R.id.master_loader)
        // The loader follows the view model's loading flag once this observer is attached.
        home.loadingObserver(viewModel)

        viewModel.loading.value = true
        // 400 ms into loading the loader is still hidden; at 600 ms it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.GONE, loader.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, loader.visibility)

        viewModel.loading.value = false
        // Within 200 ms of loading ending, the loader is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, loader.visibility)
    }
}
