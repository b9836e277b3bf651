/*
 * Drives the app's view models, taken from the global Koin container, against the local GameServer
 * that setUp starts, and checks that each request reaches the server and that its answer or error
 * lands in the right LiveData or manager. ApiService's keys are static, so setUp resets them to
 * anonymous before each test, and register() then replaces them with the keys of a new account.
 * Observers hang on one owner that is resumed from the start and destroyed in tearDown.
 * ErrorManager and NotificationManager live for the whole run, so tests clear what earlier tests
 * left there before asserting.
 */
package com.lanvavel.moonlight.models

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.await
import com.lanvavel.moonlight.idleUntil
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.Error
import com.lanvavel.moonlight.models.entities.ErrorSpecificCode
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.TransactionDetails
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.Place
import com.lanvavel.moonlight.models.viewmodels.BankTransactionViewModel
import com.lanvavel.moonlight.models.viewmodels.EpisodeReportViewModel
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel
import com.lanvavel.moonlight.models.viewmodels.NpcViewModel
import com.lanvavel.moonlight.models.viewmodels.PictureViewModel
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.models.viewmodels.SupportViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.stubs.GameServer
import io.reactivex.functions.Consumer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * ApiService, the repositories and the view models as Koin builds them, against the game server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    /**
     * Observers are active as soon as they are added because the owner is RESUMED from the start,
     * so no lifecycle step is needed before a LiveData delivers.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    /**
     * Resolves from the global Koin container, with the type taken from the reified T at each call
     * site, as in get<StoryViewModel>().
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().koin.get()

    /**
     * By default, waits for the first non-null value. Callers pass their own accept when the
     * LiveData may still hold a value from an earlier request.
     */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { it != null }) = await(30_000, accept)

    @Before
    fun setUp() {
        // The first answer of a run loads the server's classes, which on a busy machine can take
        // longer than ApiService's timeouts: it is asked for here, without a timeout
        (URL(GameServer.start() + "v2/user").openConnection() as HttpURLConnection).run { responseCode; disconnect() }
        // ApiService's keys and storyline outlive a test, so a key set by register or by the
        // wrong-key test would otherwise sign the next test's requests.
        ApiService.publicKey = "anonymous"
        ApiService.privateKey = "anonymous"
        ApiService.storyLine = "8"
    }

    @After
    fun tearDown() {
        // A destroyed owner makes LiveData drop its observers, so lists filled by this test stop
        // growing once the test ends.
        owner.registry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Signs up a new player and copies the returned keys into ApiService, so every later call in
     * the test is signed as that player.
     */
    private fun register(): Session {
        val sessionViewModel = get<SessionViewModel>()
        sessionViewModel.fastRegister("Ana", 1, "A")
        val session = sessionViewModel.sessionData.await()!!
        ApiService.publicKey = session.userSession.publicKey
        ApiService.privateKey = session.userSession.privateKey
        return session
    }

    @Test
    fun fastRegisterGivesKeysThatSignLaterCalls() {
        val session = register()
        // The server replaced the anonymous key, so the profile calls below only pass if they are
        // signed with the new one.
        assertNotEquals("anonymous", session.userSession.privateKey)
        assertEquals("Ana", session.user.firstname)

        val profileViewModel = get<ProfileViewModel>()
        profileViewModel.setFirstname("Bea")
        assertTrue(profileViewModel.firstnameChangeSuccess.await())
        assertEquals("Bea", profileViewModel.getFirstnameChangeResponse().await())
    }

    @Test
    fun finalizedAccountLogsInWithItsEmailButNotWithATakenOne() {
        register()
        val profileViewModel = get<ProfileViewModel>()
        val shown = mutableListOf<Error>()
        // The view model's error is observed before register, so the 409 is caught when it is
        // posted.
        profileViewModel.error.observe(owner) { shown.add(it) }
        profileViewModel.register("lou@moonlight.test", "secret")
        assertFalse(profileViewModel.registerSuccess.await())
        // single() also checks that the taken address gave exactly one error.
        assertEquals("409", shown.single().code)

        // nanoTime gives an address that no earlier run has taken, so this registration is not
        // answered with 409 as well.
        val email = "ana${System.nanoTime()}@moonlight.test"
        profileViewModel.register(email, "secret")
        // registerSuccess still holds the false from the first attempt, and the default non-null
        // accept would return it at once, so this waits for true.
        assertTrue(profileViewModel.registerSuccess.await { it })
        val sessionViewModel = get<SessionViewModel>()
        sessionViewModel.login(email, "secret")
        assertEquals("Ana", sessionViewModel.sessionData.await()!!.user.firstname)
    }

    @Test
    fun wrongPrivateKeyReachesTheAuthenticationSubscribersOnly() {
        register()
        // Requests are now signed with a key the server does not accept.
        ApiService.privateKey = "wrong"
        val specific = mutableListOf<Error>()
        ErrorManager.subscribeToErrorType(owner, ErrorSpecificCode.API_AUTHENTICATION_REQUIRED, Observer { specific.add(it) }, true)
        val general = mutableListOf<Error>()
        // contentIfNotHandled gives an event's content only once, so only events that nothing else
        // has taken are added.
        ErrorManager.allErrors.observe(owner, Observer { event -> event.contentIfNotHandled?.let { general.add(it) } })
        general.clear() // an error of an earlier test that no screen took

        val storyViewModel = get<StoryViewModel>()
        storyViewModel.getStory()
        // The view model's own error LiveData still gets the error. The asserts below check who
        // else saw it.
        val error = storyViewModel.error.await()

        assertEquals(ErrorSpecificCode.API_AUTHENTICATION_REQUIRED.code, error.code)
        assertEquals(listOf(error), specific)
        assertTrue(general.isEmpty())
    }

    @Test
    fun serverErrorBodyReachesAllErrorsOrTheScreenThatShowsTheViewModelErrors() {
        val sessionViewModel = get<SessionViewModel>()
        val general = mutableListOf<Error>()
        ErrorManager.allErrors.observe(owner, Observer { event -> event.contentIfNotHandled?.let { general.add(it) } })
        general.clear() // an error of an earlier test that no screen took

        // no screen shows the view model's errors: BaseActivity's popup of allErrors does
        sessionViewModel.login("lou@moonlight.test", "not the password")
        // allErrors has no await helper here, so the test idles until the list fills.
        idleUntil(30_000) { general.isNotEmpty() }
        assertEquals("403", general.single().code)
        assertEquals("Wrong email or password", general.single().message)
        assertNull(sessionViewModel.sessionData.value)

        // the login popup shows them: it alone gets the error
        general.clear()
        val shown = mutableListOf<Error>()
        sessionViewModel.error.observe(owner) { shown.add(it) }
        sessionViewModel.login("lou@moonlight.test", "not the password")
        idleUntil(30_000) { shown.isNotEmpty() }
        // Runs anything still posted to the main looper, so a late delivery to allErrors would
        // show up before the emptiness check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wrong email or password", shown.single().message)
        assertTrue(general.isEmpty())
    }

    @Test
    fun metaNotificationsReachTheirSubscribers() {
        val session = register()
        val received = mutableListOf<Notification>()
        NotificationManager.subscribeToNotificationType(owner, NotificationType.ACTION_POINT, Observer { received.add(it) })
        received.clear() // one of an earlier test that no screen took
        // A notification queued on the server for this player's key. The check below shows it
        // arrives with the next answer, here the story.
        GameServer.notify(NotificationType.ACTION_POINT.type, mapOf("change" to 5, "newAmount" to 25), session.userSession.publicKey)

        val storyViewModel = get<StoryViewModel>()
        storyViewModel.getStory()
        storyViewModel.story.await()
        // Lets the main looper dispatch the notification to subscribers before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // 5 and 25 are the change and newAmount from the map passed to notify.
        assertEquals(listOf(5 to 25), received.map { it.change to it.newAmount })
    }

    @Test
    fun reportedPurchaseComesBackOnceWithItsToken() {
        val session = register()
        val viewModel = get<BankTransactionViewModel>()
        viewModel.notifyTransaction(TransactionDetails(userId = session.user.id, sku = "refill_ml_pa_neil_1200",
            country = "FR", amount = "9.99", currency = "EUR", orderId = "order-1", originalJson = "{}", signature = "signed"))

        val event = viewModel.transactionSuccess.await()
        // The first read consumes the event. The null on the second read shows that a second
        // screen would not get the same purchase again.
        val (success, transaction) = event.contentIfNotHandled!!
        assertTrue(success)
        assertNotNull(transaction!!.token)
        assertEquals("EUR", transaction.currency)
        assertNull(event.contentIfNotHandled)
    }

    @Test
    fun storyAnswersParseByTheirType() {
        register()
        val storyViewModel = get<StoryViewModel>()
        // story keeps its last value, so a new answer is awaited by identity with the previous
        // one. Without that, every step after the first would return the old story at once.
        fun next(request: () -> Unit, previous: StoryData?): StoryData {
            request()
            return storyViewModel.story.await { it != null && it !== previous }
        }

        // Each answer is parsed into its own StoryData subclass: a scene, then a place, then a
        // scene again, then Null.
        val scene = next({ storyViewModel.getStory() }, null)
        assertTrue(scene is DialogScene)
        val place = next({ storyViewModel.talk(201) }, scene)
        assertTrue(place is Place)
        val secondScene = next({ storyViewModel.move(2) }, place)
        assertTrue(secondScene is DialogScene)
        assertTrue(next({ storyViewModel.talk(301) }, secondScene) is Null)
    }

    @Test
    fun journalSupportAndMarketingCallsReachTheServer() {
        register()
        // The last chapter of the replay list is the one checked.
        val chapter = get<EpisodeReportViewModel>().getChaptersForReplay().await().last()
        assertEquals(Triple("First night", 1, 1), Triple(chapter.chapterName, chapter.chapterNumber, chapter.chapterId))
        assertEquals(1, get<PictureViewModel>().getAlbum().await().single().picture.id)
        val npcs = mutableListOf<ResponseArray<Npc>>()
        // NPCs come through a callback rather than a LiveData. They are checked only at the end,
        // after the other awaits have given the request time to finish.
        get<NpcViewModel>().getStoryNPCs(Consumer { npcs.add(it) })

        val replayViewModel = get<ReplayViewModel>()
        replayViewModel.startReplay(1)
        assertTrue(replayViewModel.replaySuccess.await().success)
        val supportViewModel = get<SupportViewModel>()
        supportViewModel.addQuestion(2, "Where is Neil?")
        assertTrue(supportViewModel.messageSuccess.await())
        val marketingViewModel = get<MarketingViewModel>()
        marketingViewModel.validateNewAdReward(5)
        assertTrue(marketingViewModel.validateNewAdRewardSuccess.await())
        assertTrue(npcs.single().data.isNotEmpty())

        // Requests run one after another, so the story is asked for once the logout is done
        get<SessionViewModel>().logout()
        val storyViewModel = get<StoryViewModel>()
        storyViewModel.getStory()
        // After logout the keys in ApiService are no longer accepted, so the story request comes
        // back needing authentication.
        assertEquals(ErrorSpecificCode.API_AUTHENTICATION_REQUIRED.code, storyViewModel.error.await().code)
    }
}
