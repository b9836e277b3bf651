/*
 * Downloads a sound's MP3 into app storage and exposes whether local sound resources are up to
 * date as observable LiveData. updateSoundResources builds one download request, marks the state
 * out of date, then binds to and starts DownloadFileService, handing it a reply Messenger.
 * DownloadHandler receives the service's status messages, stops the service once a finished flag
 * arrives, and marks the state up to date again only when a non-empty completed list comes back.
 * LiveData value writes must happen on the main thread.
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
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.services.ServiceState
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.file.DownloadFileService
import com.lanvavel.moonlight.services.file.DownloadFileService.DownloadFileRequest
import java.io.File
import java.io.Serializable
import org.koin.ext.getFullName

class SfxManager(private val mContext: Context) {

    private val isUpToDateHolder = MutableLiveData<Boolean>()
    /**
     * Null only after setUpToDate(null); initial and reset state is true.
     */
    val isUpToDate get() :Boolean? = isUpToDateHolder.value

    init {
        isUpToDateHolder.value = true
    }

    fun setUpToDate(value: Boolean?) {
        isUpToDateHolder.value = value
    }

    fun observeUpdate(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        // Removing this owner's earlier observers first means repeated calls leave at most one
        // observer per owner rather than stacking them.
        isUpToDateHolder.removeObservers(owner);
        isUpToDateHolder.observe(owner, observer)
    }

    fun reset() {
        isUpToDateHolder.value = true
    }

    internal var downloadService: Intent? = null
    // On définit un messenger pour récupérer les messages du service
    internal var mDownloadMessenger: Messenger = Messenger(DownloadHandler())

    fun updateSoundResources(sound: Sound) {

        downloadService = null

        // Files are grouped by sound type under filesDir, created on first use.
        val dir = File(mContext.filesDir, sound.type ?: "")
        if (!dir.exists()) dir.mkdirs()

        val requests = mutableListOf<DownloadFileRequest>()

        // For id 12 and security "ab" with type "sfx", this gives "12-ab.mp3", fetched from
        // ".../sound/sfx/12-ab.mp3" and saved as "<filesDir>/sfx/12-ab.mp3"; a null type drops the
        // "sfx/" segment from the URL.
        val path = "${sound.id}-${sound.security}.mp3"

        requests.add(
            DownloadFileRequest(
            "${ApiService.assetUrl}/sound/${sound.type?.let { "$it/" } ?: ""}${path}",
            "${dir}/${path}"
        ))

        // Stays false until DownloadHandler sees a non-empty completed list, so a failed download
        // leaves it false.
        this.setUpToDate(false)

        // Binding service
        downloadService =
            Intent(mContext, DownloadFileService::class.java).apply {
                putExtra(DownloadFileService.DOWNLOAD_REQUESTS, (requests as Serializable))
                putExtra("DownloadFileService::DOWNLOAD_AUTO_START", true)
            }
        mContext.bindService(
            downloadService,
            object :
                ServiceConnection {
                override fun onServiceDisconnected(name: ComponentName?) {
                    // Later bindings then hand the service a messenger whose plain Handler ignores
                    // replies.
                    mDownloadMessenger = Messenger(Handler())
                }

                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    val msg: Message = Message.obtain(DownloadHandler(), -1)
                    msg.replyTo = mDownloadMessenger
                    Messenger(service).send(msg)
                    // The service is started too, and replies through the messenger: the binding is done.
                    mContext.unbindService(this)
                }
            }, Context.BIND_AUTO_CREATE
        )
        // Starting as well as binding keeps the service alive after the unbind, until
        // DownloadHandler stops it.
        mContext.startService(downloadService)
    }

    inner class DownloadHandler : Handler() {
        override fun handleMessage(msg: Message) {
            Log.d(DownloadHandler::class.getFullName(), "${msg.what} => ${msg.data}")
            // Status codes are bit flags, so finished can be combined with completed or failed in
            // one message.
            if ((msg.what and ServiceState.FINISHED.flag) != 0) {
                if (downloadService != null) {
                    mContext.stopService(downloadService)
                    downloadService = null
                }
                if((msg.what and ServiceState.COMPLETED.flag) != 0) {
                    msg.data.getParcelableArrayList<Parcelable>("COMPLETED")?.apply {
                        if(this.isNotEmpty())
                        {
                            setUpToDate(true)
                        }
                    }
                }
                else if ((msg.what and ServiceState.FAILED.flag) != 0) {
                    Log.e(
                        DownloadHandler::class.getFullName(),
                        msg.data.getParcelable<DownloadFileRequest>("FAILED")?.toString() ?: "FAILED"
                    )
                }
            }
        }
    }
}
