package com.lanvavel.moonlight

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvavel.moonlight.activities.LauncherActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.stubs.GameServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (kept out of the normal test run): the app as Android's launcher
 * starts it, against the game server's stand-in, up to the login screen; prints the texts of the
 * visible views and writes a screenshot of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // the game's activities turn the phone to landscape
        RuntimeEnvironment.setQualifiers("+land")
        GameServer.start()
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent = app.nextStartedActivity
        while (intent == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            intent = app.nextStartedActivity
        }
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        while (login.findViewById<View>(R.id.login_play)?.isShown != true) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val window = login.window.decorView
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
        texts(window).forEach { println(it) }

        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
