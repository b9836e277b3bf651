/*
 * Makes sure the sound file for one Music entry exists under the app's files directory and
 * downloads it through DownloadFileService when it is missing. Progress is reported through an
 * observable up-to-date flag. updateMusicResources builds at most one download request, sets the
 * flag to false, binds the service just long enough to send a message whose replyTo is
 * mDownloadMessenger, and also starts it. DownloadHandler reads the service's state bits, stops
 * the service on FINISHED and sets the flag back to true when no FAILED bit is present.
 */
package com.lanvavel.moonlight.managers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.services.ServiceState
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.file.DownloadFileService
import org.koin.ext.getFullName
import java.io.File

class MusicManager(private val mContext: Context) {
    /**
     * Null means no check has run yet; it is written with setValue, so setUpToDate must run on the
     * main thread.
     */
    private val isUpToDateHolder = MutableLiveData<Boolean?>()

    val isUpToDate get() = isUpToDateHolder.value

    /**
     * Handler() binds to the constructing thread's Looper, so MusicManager has to be created on a
     * thread that has one.
     */
    internal var mDownloadMessenger: Messenger = Messenger(Companion.DownloadHandler(this))
    internal var downloadService: Intent? = null

    fun setUpToDate(value: Boolean?) {
        isUpToDateHolder.value = value
    }
    /**
     * Removing the owner's earlier observers first keeps at most one observer per owner across
     * repeated calls.
     */
    fun observeUpdate(owner: LifecycleOwner, observer: Observer<in Boolean?>) {
        isUpToDateHolder.removeObservers(owner)
        isUpToDateHolder.observe(owner, observer)
    }
    fun reset() {
        setUpToDate(true)
    }

    fun updateMusicResources(music: Music) {
        downloadService = null

        // A null type puts the file straight in filesDir.
        val soundsDirectory = File(mContext.filesDir, music.type ?: "")

        if (!soundsDirectory.exists()) {
            soundsDirectory.mkdirs()
        }

        val downloadRequests = mutableListOf<DownloadFileService.DownloadFileRequest>()
        // The id and security value form the name, e.g. "7-abc.mp3"; with type "ambient" the URL
        // becomes assetUrl/sound/ambient/7-abc.mp3, and without a type assetUrl/sound/7-abc.mp3.
        val soundFile = "${music.id}-${music.security}.mp3"

        if (!File("$soundsDirectory/$soundFile").exists()) {
            downloadRequests.add(
                DownloadFileService.DownloadFileRequest(
                    "${ApiService.assetUrl}/sound/${music.type?.let { "$it/" } ?: ""}$soundFile",
                    "$soundsDirectory/$soundFile"
                )
            )
        }
        if (downloadRequests.isEmpty()) {
            setUpToDate(true)
        } else {
            setUpToDate(false)
            val intent = Intent(mContext, DownloadFileService::class.java).apply {
                putExtra(DownloadFileService.DOWNLOAD_REQUESTS, ArrayList(downloadRequests))
                putExtra("DownloadFileService::DOWNLOAD_AUTO_START", true)
            }
            downloadService = intent
            mContext.bindService(intent, object:
                ServiceConnection {
                override fun onServiceDisconnected(name: ComponentName?) {
                    // A bare Handler drops every message, so replies after a disconnect are
                    // ignored.
                    mDownloadMessenger = Messenger(Handler())
                }

                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // The message with what -1 only hands the service mDownloadMessenger as its
                    // reply address.
                    Message.obtain(Companion.DownloadHandler(this@MusicManager), -1).run {
                        replyTo = mDownloadMessenger
                        Messenger(service).send(this)
                    }
                    // The service is started too, and replies through the messenger: the binding is done.
                    mContext.unbindService(this)
                }
            }, Context.BIND_AUTO_CREATE)
            // Starting the same intent keeps the service alive after the unbind, until
            // DownloadHandler stops it.
            mContext.startService(downloadService)
        }
    }
    companion object {
        class DownloadHandler(private val musicManager: MusicManager) : Handler() {
            override fun handleMessage(msg: Message) {
                Log.d(DownloadHandler::class.getFullName(), "${msg.what} => ${msg.data}")
                // msg.what is a bit set, so FINISHED and FAILED are tested separately; FINISHED
                // with FAILED stops the service, leaves the flag false and logs the failure.
                if (msg.what and ServiceState.FINISHED.flag != 0) {
                    musicManager.downloadService?.run {
                        musicManager.mContext.stopService(this)
                        musicManager.downloadService = null
                    }
                    // A failed download leaves the music not up to date
                    if (msg.what and ServiceState.FAILED.flag == 0) musicManager.setUpToDate(true)
                }
                if (msg.what and ServiceState.FAILED.flag != 0) {
                    // Logs the failed request stored under "FAILED", or the bare word when none is
                    // attached.
                    Log.e(DownloadHandler::class.getFullName(), msg.data.getParcelable<DownloadFileService.DownloadFileRequest>("FAILED")?.let {
                        "$it"
                    } ?: run {
                        "FAILED"
                    })
                }
            }
        }
    }
}
