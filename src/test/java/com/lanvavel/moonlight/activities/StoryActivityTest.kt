/*
 * Runs StoryActivity under Robolectric with GameServer and with MusicService, SfxService and
 * DownloadFileService created by hand. Robolectric only records the services an app starts and
 * runs none of them. setUp starts the server, fast-registers a player and stores the session in
 * PlayerData and ApiService, then picks storyline "8". Tests drive StoryViewModel or the screen
 * and check the views it fills. waitFor drains the main looper and passes each recorded download
 * intent to the one download controller, so downloads progress while a test waits; tearDown
 * destroys every started screen and that service.
 */
package com.lanvavel.moonlight.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.bind
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment
import com.lanvavel.moonlight.fragments.alert.NewChapterAlertFragment
import com.lanvavel.moonlight.fragments.alert.StorylineEndFragment
import com.lanvavel.moonlight.fragments.alert.WaitNextChapterAlertFragment
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.models.entities.Episode
import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.NullMoment
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.file.DownloadFileService
import com.lanvavel.moonlight.services.music.MusicService
import com.lanvavel.moonlight.services.music.SfxService
import com.lanvavel.moonlight.stubs.GameServer
import com.lanvavel.moonlight.views.PlaceHoverView
import kotlinx.android.synthetic.main.activity_story.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * The story screen against the game server stand-in, with its bound services.
 */
@RunWith(RobolectricTestRunner::class)
class StoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var musicService: MusicService
    private lateinit var downloads: ServiceController<DownloadFileService>
    /**
     * The start id counts up from 1 across all forwarded commands, one new id per command.
     */
    private var startId = 0

    /**
     * A Koin lookup by the reified type.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().koin.get()

    /**
     * Runs the main looper until the condition holds (answers come from other threads); the
     * downloads asked for meanwhile reach the download service.
     */
    private fun waitFor(condition: () -> Boolean) {
        // A ten-second deadline, after which a condition that never holds fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not in time")
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedService removes the intent it returns and gives null when none is left,
            // which ends the sequence; intents for other services are dropped.
            generateSequence { shadowOf(app).nextStartedService }
                .filter { it.component?.className == DownloadFileService::class.java.name }
                .forEach { downloads.withIntent(it).startCommand(0, ++startId) }
            // The short sleep leaves time for answers coming from other threads between checks.
            Thread.sleep(5)
        }
    }

    @Before
    fun setUp() {
        // The server starts first because the registration below already sends a request.
        GameServer.start()
        val music = bind(MusicService::class.java)
        val sfx = bind(SfxService::class.java)
        downloads = bind(DownloadFileService::class.java)
        // The music service instance is kept so a test can read its private player.
        musicService = music.create().get()
        sfx.create()
        downloads.create()
        // fastRegister is sent with anonymous keys; the new session's keys replace them below.
        ApiService.publicKey = "anonymous"
        ApiService.privateKey = "anonymous"
        val sessionViewModel = get<SessionViewModel>()
        sessionViewModel.fastRegister("Ana", 1, "A")
        waitFor { sessionViewModel.sessionData.value != null }
        val session = sessionViewModel.sessionData.value!!
        // The session goes into PlayerData from Koin and its keys into ApiService before any
        // screen starts.
        get<PlayerData>().session = session
        ApiService.publicKey = session.userSession.publicKey
        ApiService.privateKey = session.userSession.privateKey
        // Storyline "8" applies to every test unless it sets another value before start.
        ApiService.storyLine = "8"
    }

    private val started = mutableListOf<ActivityController<StoryActivity>>()

    private fun start(story: StoryData? = null) = Robolectric.buildActivity(StoryActivity::class.java,
        Intent(app, StoryActivity::class.java).apply {
            // With a story given, storyType holds its class name next to the parcelled story;
            // without one the intent has no story extras.
            story?.let { putExtra("storyType", it::class.java.name).putExtra("story", it) }
        }).setup().also { started.add(it) }.get()

    /** The managers that hand out notifications outlive a test: its screens go. */
    @After
    fun tearDown() {
        // Destroying the screens first and then the download service ends what each test started.
        started.forEach { it.pause().stop().destroy() }
        downloads.destroy()
    }

    /**
     * first throws when no answer button has that text.
     */
    private fun StoryActivity.option(text: String) =
        story_responses_layout.children.first { (it as Button).text == text }

    /**
     * Any fragment of type T in the manager counts, hidden ones too.
     */
    private inline fun <reified T : Fragment> StoryActivity.shown() =
        supportFragmentManager.fragments.filterIsInstance<T>().isNotEmpty()

    @Test
    fun fastRegisteredPlayerStartsOnTheIntroduction() {
        // The storyline is changed before start so the screen loads this one.
        ApiService.storyLine = "1"
        val activity = start()
        waitFor { activity.story_narration_layout.text == "The night falls on the city." }
        // The narration shows without bubbles, while the answers stay visible.
        assertEquals(View.GONE, activity.story_bubbles_layout.visibility)
        assertEquals(View.VISIBLE, activity.story_responses_layout.visibility)
        // Only checks that the answer exists; it is not clicked.
        activity.option("Go on")
    }

    @Test
    fun choiceTalksAndThePlaceShowsItsMoves() {
        val activity = start()
        waitFor { activity.story_bubbles_layout.text == "Welcome to the academy." }
        assertEquals(View.VISIBLE, activity.story_bubbles_layout.visibility)
        assertEquals("Neil", activity.story_responses_player_name.text.toString())

        activity.option("Thank you").performClick()
        // The choice is sent and answered asynchronously; the test waits until the place's moves
        // are shown.
        waitFor { activity.story_place_transitions_layout.visibility == View.VISIBLE }
        assertEquals("Hall", activity.story_place_name_layout.text.toString())
        // INVISIBLE, not GONE: the answers keep their space while hidden.
        assertEquals(View.INVISIBLE, activity.story_responses_layout.visibility)
        assertEquals(2, activity.story_place_transitions_layout.children.filterIsInstance<PlaceHoverView>().count())

        // moves that give way to others pulse no more
        val pulse = PlaceHoverView::class.java.getDeclaredField("placeHighlightAnimation").apply { isAccessible = true }
        // One Move gives one PlaceHoverView; the empty list set next replaces it, and the old
        // view's animator must be stopped.
        activity.story_place_transitions_layout.setTransitions(listOf(Move()), get())
        val left = activity.story_place_transitions_layout.children.filterIsInstance<PlaceHoverView>().single()
        activity.story_place_transitions_layout.setTransitions(listOf(), get())
        assertFalse((pulse.get(left) as ValueAnimator).isStarted)
    }

    /** Where a view lies in its window. */
    private fun View.inWindow() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    @Test
    fun dialogPanelLeavesTheStageAndShowsItsAnswersOnBothScreens() {
        // Landscape 731 by 411 dp and portrait 411 by 731 dp at mdpi, where one dp is one pixel.
        listOf("w731dp-h411dp-land-mdpi", "w411dp-h731dp-port-mdpi").forEach { screen ->
            RuntimeEnvironment.setQualifiers(screen)
            val activity = start()
            waitFor { activity.story_bubbles_layout.text == "Welcome to the academy." }
            val window = activity.window.decorView.let { Rect(0, 0, it.width, it.height) }
            val bubble = activity.story_bubbles_layout.inWindow()
            val name = activity.story_responses_player_name.inWindow()
            // The bubble must fit in the window, be shorter than half its height (under 205 px in
            // landscape) and lie below the name.
            assertTrue(screen, window.contains(bubble) && bubble.height() < window.height() / 2 && name.bottom <= bubble.top)
            activity.story_responses_layout.children.map { it.inWindow() }.forEach {
                // Each answer must be non-empty, inside the window and below the bubble.
                assertTrue("$screen: $it", !it.isEmpty && window.contains(it) && it.top >= bubble.bottom)
            }
            // between the menu row and the panel: the place name and the vampire
            val menu = activity.findViewById<View>(R.id.master_menu).inWindow()
            // The only LinearLayout among the npc views holds the vampire's view as its first
            // child.
            val vampire = activity.story_npcs_layout.children.filterIsInstance<LinearLayout>().single().getChildAt(0).inWindow()
            assertTrue(screen, activity.story_place_name_layout.inWindow().top >= menu.bottom && name.top > menu.bottom)
            // The vampire starts above the name and reaches below the menu row.
            assertTrue(screen, vampire.top < name.top && vampire.bottom > menu.bottom)
        }
    }

    @Test
    fun moveGoesToTheNextMoment() {
        val storyViewModel = get<StoryViewModel>()
        storyViewModel.talk(201)
        // The screen starts only after the talk answer is in story.
        waitFor { storyViewModel.story.value != null }
        val activity = start()
        waitFor { activity.story_place_transitions_layout.children.any { it is PlaceHoverView } }

        val library = activity.story_place_transitions_layout.children.filterIsInstance<PlaceHoverView>().first()
        (library.getChildAt(1)).performClick()
        waitFor { activity.story_bubbles_layout.text == "You should not be here." }
        // After the move, the transitions are GONE again.
        assertEquals(View.GONE, activity.story_place_transitions_layout.visibility)
    }

    @Test
    fun episodeEndShowsWhatComesNext() {
        // A next episode: it starts, and its chapter is announced.
        val storyViewModel = get<StoryViewModel>()
        // Each request waits until story is a new object (!== compares identity), so the three
        // requests run one after another.
        listOf({ storyViewModel.talk(201) }, { storyViewModel.move(2) }, { storyViewModel.talk(301) }).forEach { request ->
            val previous = storyViewModel.story.value
            request()
            waitFor { storyViewModel.story.value !== previous }
        }
        val activity = start()
        waitFor { activity.story_bubbles_layout.text == "You came back." }
        assertTrue(activity.shown<NewChapterAlertFragment>())

        // No next episode yet: wait for it.
        assertTrue(start(Null(moment = NullMoment(null, Episode(2)))).shown<WaitNextChapterAlertFragment>())
        // The last episode of the storyline.
        assertTrue(start(Null(moment = NullMoment(null, Episode(10)))).shown<StorylineEndFragment>())
    }

    @Test
    fun live2dLoaderShowsTheDownloadAndClosesWhenDone() {
        val activity = start()
        // The first wait sees the loader appear; the second sees it close once the downloads that
        // waitFor forwards have finished.
        waitFor { activity.shown<Live2dLoaderFragment>() }
        waitFor { !activity.shown<Live2dLoaderFragment>() }
        // The model ends up under live2d/neil in the files directory and in the manager's
        // installed models.
        assertTrue(File(app.filesDir, "live2d/neil/model.moc").exists())
        assertTrue(get<Live2dManager>().installedModels.contains("neil"))
    }

    @Test
    fun momentMusicPlaysOnceDownloaded() {
        val music = File(app.filesDir, "theme/1-m1.mp3")
        // ShadowMediaPlayer needs media info for the path before the player can prepare it: 1000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        start()
        // The player field is private and may be null until music starts.
        val player = MusicService::class.java.getDeclaredField("player").apply { isAccessible = true }
        // Passes only once the file has been downloaded and the service's player is playing.
        waitFor { music.exists() && (player.get(musicService) as MediaPlayer?)?.isPlaying == true }
    }
}
