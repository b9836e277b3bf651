package com.lanvavel.moonlight.services.file

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcel
import android.os.Parcelable
import com.lanvavel.moonlight.services.PriorityIntentService
import com.lanvavel.moonlight.services.ServiceState
import java.io.File
import java.io.Serializable
import java.net.URL

/**
 * Downloads the requests of each start intent in turn. A client registers its messenger by sending
 * a message with what = -1 and replyTo set; each handled intent is then reported to every client
 * with what = FINISHED plus COMPLETED and/or FAILED, the done requests under "COMPLETED" and the
 * last failed one under "FAILED". Reports made before any client registered wait for the first.
 */
class DownloadFileService : PriorityIntentService("DownloadFileService") {

    private val clients = mutableListOf<Messenger>()
    private val pendingReports = mutableListOf<Message>()

    private val incomingMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == -1) synchronized(clients) {
                if (msg.replyTo !in clients) clients.add(msg.replyTo)
                pendingReports.forEach { msg.replyTo.send(it) }
                pendingReports.clear()
            }
        }
    })

    override fun onBind(intent: Intent): IBinder? = incomingMessenger.binder

    override fun onHandleIntent(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val requests = intent.getSerializableExtra(DOWNLOAD_REQUESTS) as? List<DownloadFileRequest> ?: emptyList()
        val completed = ArrayList<DownloadFileRequest>()
        var failed: DownloadFileRequest? = null

        requests.forEachIndexed { index, request ->
            try {
                download(request)
                completed.add(request)
            } catch (e: Exception) {
                failed = request
            }
            notifyProgress(100 * (index + 1) / requests.size, "Assets Download")
        }

        var what = ServiceState.FINISHED.flag
        if (completed.isNotEmpty()) what = what or ServiceState.COMPLETED.flag
        if (failed != null) what = what or ServiceState.FAILED.flag
        report(Message.obtain(null, what).apply {
            data = Bundle().apply {
                putParcelableArrayList("COMPLETED", completed)
                putParcelable("FAILED", failed)
            }
        })
    }

    private fun report(message: Message) {
        synchronized(clients) {
            if (clients.isEmpty()) pendingReports.add(message)
            clients.forEach { it.send(Message.obtain(message)) }
        }
    }

    /**
     * Written beside the destination first, so a broken download never leaves a partial file under
     * the final name.
     */
    private fun download(request: DownloadFileRequest) {
        val destination = File(request.destinationPath)
        destination.parentFile?.mkdirs()
        val part = File("${request.destinationPath}.part")
        URL(request.url).openStream().use { input ->
            part.outputStream().use { input.copyTo(it) }
        }
        if (!part.renameTo(destination)) throw java.io.IOException("Cannot write $destination")
    }

    data class DownloadFileRequest(val url: String, val destinationPath: String) : Parcelable, Serializable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(destinationPath)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<DownloadFileRequest> {
            override fun createFromParcel(parcel: Parcel) =
                DownloadFileRequest(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<DownloadFileRequest?> = arrayOfNulls(size)
        }
    }

    companion object {
        const val DOWNLOAD_REQUESTS = "DownloadFileService::DOWNLOAD_REQUESTS"
    }
}
