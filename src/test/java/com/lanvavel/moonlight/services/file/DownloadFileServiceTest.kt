package com.lanvavel.moonlight.services.file

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.lanvavel.moonlight.idleUntil
import com.lanvavel.moonlight.services.ServiceState
import com.lanvavel.moonlight.services.file.DownloadFileService.DownloadFileRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadFileServiceTest {
    @Test
    fun downloadsEachRequestAndReportsDoneAndFailedOnes() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        val source = File(dir, "source.mp3").apply { writeText("music") }
        // The destination folders do not exist yet, so reading the file back also shows that the
        // service created them.
        val good = DownloadFileRequest(source.toURI().toString(), File(dir, "sound/theme/1-m1.mp3").path)
        val bad = DownloadFileRequest(File(dir, "missing.mp3").toURI().toString(), File(dir, "sound/theme/2-m2.mp3").path)
        val intent = Intent(RuntimeEnvironment.getApplication(), DownloadFileService::class.java)
            .putExtra(DownloadFileService.DOWNLOAD_REQUESTS, arrayListOf(good, bad))

        val replies = mutableListOf<Message>()
        val client = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // The looper recycles msg once handleMessage returns, so a copy is kept.
                replies.add(Message.obtain(msg))
            }
        })
        val controller = Robolectric.buildService(DownloadFileService::class.java, intent).create()
        // The report of a download made before the client registers waits for it.
        controller.startCommand(0, 1)
        val binder = controller.get().onBind(intent)!!
        // The -1 message carries replyTo, which is how the client registers, and it is sent after
        // startCommand.
        Messenger(binder).send(Message.obtain(null, -1).apply { replyTo = client })
        // Downloads run off the main thread, so the main looper is idled up to 200 times with a 10
        // ms sleep between tries, until the reply arrives.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (replies.isEmpty()) Thread.sleep(10)
        }

        assertEquals(1, replies.size)
        val reply = replies[0]
        // A single reply carries FINISHED, COMPLETED and FAILED together, with the lists under the
        // COMPLETED and FAILED keys.
        assertEquals(ServiceState.FINISHED.flag or ServiceState.COMPLETED.flag or ServiceState.FAILED.flag, reply.what)
        assertEquals(listOf(good), reply.data.getParcelableArrayList<DownloadFileRequest>("COMPLETED"))
        assertEquals(bad, reply.data.getParcelable<DownloadFileRequest>("FAILED"))
        assertEquals("music", File(good.destinationPath).readText())
        assertFalse(File(bad.destinationPath).exists())
        // the service stops once the intent it was last started with is handled (on its worker, after the report)
        idleUntil { shadowOf(controller.get()).stopSelfId == 1 }
        controller.destroy()
    }
}
