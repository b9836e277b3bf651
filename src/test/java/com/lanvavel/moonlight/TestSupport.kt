package com.lanvavel.moonlight

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.stubs.GameServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/** Runs the main looper until the condition holds: the game server's answers come from other threads. */
fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    var done = condition()
    while (!done && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
        done = condition()
    }
    assertTrue("not in time", done)
}

/** The service, built, where the app's bindService reaches it as Android would. */
fun <T : Service> bind(service: Class<T>): ServiceController<T> {
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildService(service).also {
        val intent = Intent(app, service)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, service), it.get().onBind(intent))
    }
}

/** The first value of the LiveData that accept takes, waited for as idleUntil waits. */
fun <T> LiveData<T>.await(timeoutMillis: Long = 10_000, accept: (T) -> Boolean = { it != null }): T {
    var value: T? = null
    val observer = Observer<T> { if (accept(it)) value = it }
    observeForever(observer)
    try {
        idleUntil(timeoutMillis) { value != null }
    } finally {
        removeObserver(observer)
    }
    return value!!
}

/** The last popup or screen of that type that is not hidden. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { !it.isHidden }

/** Home as a player just registered on the game server's stand-in opens it, signing with his keys. */
fun homeOfNewPlayer(): ActivityController<HomeActivity> {
    GameServer.start()
    ApiService.publicKey = "anonymous"
    ApiService.privateKey = "anonymous"
    ApiService.storyLine = "8"
    val sessionViewModel = GlobalContext.get().koin.get<SessionViewModel>()
    sessionViewModel.fastRegister("Ana", 1, "A")
    val session = sessionViewModel.sessionData.await()!!
    ApiService.publicKey = session.userSession.publicKey
    ApiService.privateKey = session.userSession.privateKey
    return Robolectric.buildActivity(HomeActivity::class.java, Intent().putExtra(Config.SESSION_KEY, session)).setup()
}

/** Screens against the game server stand-in, first as the anonymous player; each is destroyed after its test. */
abstract class ScreensTest {
    // screens left alive would still observe the error and notification buses in later tests
    protected val screens = mutableListOf<ActivityController<*>>()

    @After
    fun destroyScreens() = screens.forEach { it.pause().stop().destroy() }

    @Before
    fun setUp() {
        GameServer.start()
        ApiService.publicKey = Config.PUBLIC_KEY_ANONYMOUS
        ApiService.privateKey = Config.PRIVATE_KEY_ANONYMOUS
    }

    protected fun settle(until: () -> Boolean) = idleUntil(30_000, until)
}
