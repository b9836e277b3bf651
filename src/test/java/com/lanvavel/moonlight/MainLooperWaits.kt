package com.lanvavel.moonlight

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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
