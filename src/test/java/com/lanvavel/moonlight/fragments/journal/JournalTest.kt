/*
 * Exercises the journal of a home activity opened for a new player: the album, the replay-chapter
 * popup and the intro replay. Tests open popups with alertSelf, wait with idleUntil for their
 * lists to load, and lay the RecyclerViews out by hand so that rows exist to tap.
 * Config.REPLAY_CHAPTER_PRICE is a mutable value outside the test; the tests set it to reach
 * either the story start or the wallet-empty popup. Teardown puts it back to 0.
 */
package com.lanvavel.moonlight.fragments.journal

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.homeOfNewPlayer
import com.lanvavel.moonlight.idleUntil
import com.lanvavel.moonlight.services.api.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The journal against the game server stand-in: album, chapter replay and intro replay.
 */
@RunWith(RobolectricTestRunner::class)
class JournalTest {
    private lateinit var controller: ActivityController<HomeActivity>
    private val activity get() = controller.get()

    /**
     * Lists the fragments of a given type now attached to the activity. Tests use it to wait for
     * popups to open or close.
     */
    private inline fun <reified T> opened() = activity.supportFragmentManager.fragments.filterIsInstance<T>()

    /** Lays the list out and taps its item at [position]. */
    private fun RecyclerView.tap(position: Int) {
        // A list that is never measured has no view holders, and then the !! below throws. An
        // exact 1000 by 1000 size binds the first rows before the tap.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Before
    fun openJournal() {
        controller = homeOfNewPlayer()
    }

    @After
    fun closeActivity() {
        // Reset before the activity is destroyed. The price lives outside the test, so a leftover
        // value would change the next test's outcome.
        Config.REPLAY_CHAPTER_PRICE = 0
        controller.pause().stop().destroy()
    }

    /** Position 0 is the header of the one-shot scenarios; the chapters follow. */
    private fun openReplayChapter(): RecyclerView {
        val popup = ReplayChapterFragment()
        popup.alertSelf(activity)
        idleUntil { popup.view != null }
        val list = popup.requireView().findViewById<RecyclerView>(R.id.replay_chapter_list)
        // The ?: 0 covers the time before an adapter is set; the wait ends once rows are loaded.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun journalListsThePlayedChapters() {
        // A new player has reached the first chapter only: the header, then that chapter
        assertEquals(2, openReplayChapter().adapter!!.itemCount)
    }

    @Test
    fun pictureOfTheAlbumOpensFullSize() {
        val journal = MenuJournalFragment()
        journal.alertSelf(activity)
        idleUntil { journal.view != null }
        val album = journal.requireView().findViewById<RecyclerView>(R.id.journal_list)
        idleUntil { (album.adapter?.itemCount ?: 0) > 0 }

        album.tap(0)
        idleUntil { opened<MenuJournalIllustrationFragment>().isNotEmpty() }
    }

    @Test
    fun replayingAChapterStartsTheStory() {
        // A price of 10 is expected to be affordable for a new player, so the replay goes ahead.
        Config.REPLAY_CHAPTER_PRICE = 10
        MenuJournalFragment().alertSelf(activity)
        // Position 1 is the first chapter, since position 0 is the header.
        openReplayChapter().tap(1)

        // peek waits without taking the started intent; nextStartedActivity then takes it for the
        // check.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(StoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun replayingWithTooFewPointsBringsTheWalletEmptyPopup() {
        // A price far above a new player's points takes the wallet-empty path, and no activity is
        // started.
        Config.REPLAY_CHAPTER_PRICE = 1_000_000
        openReplayChapter().tap(1)

        idleUntil { opened<WalletEmptyAlertFragment>().isNotEmpty() }
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun introReplayAsksFirstAndCancelChangesNothing() {
        val journal = MenuJournalFragment()
        journal.alertSelf(activity)
        idleUntil { journal.view != null }

        val replayIntro = journal.requireView().findViewById<Button>(R.id.journal_button_replay_intro)
        // Home loads no story state: the button reads before one comes
        assertEquals(activity.getString(R.string.btn_lbl_replay_intro), replayIntro.text.toString())
        replayIntro.performClick()
        idleUntil { opened<ReplayIntroFragment>().isNotEmpty() }
        // cancel closes the confirmation popup, and the wait ends once it has been removed.
        opened<ReplayIntroFragment>().first().cancel()
        idleUntil { opened<ReplayIntroFragment>().isEmpty() }

        // The storyline sent to the API is unchanged and no story is started, so cancelling
        // changed nothing.
        assertEquals("8", ApiService.storyLine)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
