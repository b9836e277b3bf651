/*
 * Downloads and unpacks the Live2D models that a list of npcs needs, and reports through two
 * LiveData: isUpToDateHolder, which is false while work is pending, and progressHolder.
 * updateLive2dResources turns each missing model into a DownloadFileRequest, binds to
 * DownloadFileService and hands it downloadMessenger. The main-thread handler waits for a FINISHED
 * message that concerns these requests, then unzips on a worker thread that posts progress and
 * finally true. pending is the state shared between the request and the reply, and each new call
 * replaces it.
 */
package com.lanvavel.moonlight.managers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.models.entities.Live2dProgress
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.services.ServiceState
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.file.DownloadFileService
import com.lanvavel.moonlight.services.file.DownloadFileService.DownloadFileRequest
import java.io.File
import java.util.zip.ZipFile
import kotlin.concurrent.thread

/**
 * Installs the Live2D model of each vampire of the story: "<assetUrl>/live2d/<name>.zip" is
 * downloaded through DownloadFileService, then unzipped into filesDir/live2d/<name>/.
 */
class Live2dManager(private val mContext: Context) {
    /**
     * False only from the start of a download until unzip ends; the main thread sets it and the
     * unzip thread posts it.
     */
    private val isUpToDateHolder = MutableLiveData<Boolean>()
    private val progressHolder = MutableLiveData<Live2dProgress>()
    // The last observer given from each call site, so that a repeated check replaces its observer
    // without dropping the other observers of the same owner.
    private val siteObservers = HashMap<Class<*>, Observer<in Boolean>>()
    /**
     * Cleared only through setLive2dEnabled; isLive2dEnabled also requires the stored animation
     * preference.
     */
    private var live2dEnabled = true
    private var pending = listOf<DownloadFileRequest>()

    /**
     * A getter, so the File is built again from filesDir on each use; unzip's mkdirs creates the
     * directory when it is missing.
     */
    private val modelsDirectory get() = File(mContext.filesDir, "live2d")

    /**
     * Lists each subdirectory name, which after a complete unzip is a model's name; a missing
     * directory gives an empty list.
     */
    val installedModels: List<String> get() = modelsDirectory.listFiles()?.filter { it.isDirectory }?.map { it.name } ?: emptyList()

    fun observeUpdate(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        // Keyed by the observer's class: a new observer from the same lambda or class replaces the
        // old one, so a screen that checks again is not notified twice.
        siteObservers.put(observer.javaClass, observer)?.let { isUpToDateHolder.removeObserver(it) }
        isUpToDateHolder.observe(owner, observer)
    }

    fun observeProgress(owner: LifecycleOwner, observer: Observer<Live2dProgress>) {
        progressHolder.observe(owner, observer)
    }

    fun reset() {
        // Sets the value synchronously, so it must be called on the main thread.
        isUpToDateHolder.value = true
    }

    /**
     * Live2D shows only while the "animation_key" setting is on; setting it tells the update
     * observers again.
     */
    fun setLive2dEnabled(enabled: Boolean) {
        live2dEnabled = enabled
        // A pending download (false) is not overwritten; otherwise observers get true again and
        // can read isLive2dEnabled anew.
        if (isUpToDateHolder.value != false) isUpToDateHolder.value = true
    }

    fun isLive2dEnabled() = live2dEnabled &&
            mContext.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE).getBoolean(Config.ANIMATION_PREF, true)

    fun updateLive2dResources(npcs: List<Npc>) {
        val installed = installedModels
        // Example: npcs mapping to [a, b, a] with a already installed give a single request, for
        // b; ids missing from Config.NPC are dropped.
        pending = npcs.mapNotNull { Config.NPC[it.id] }.distinct().filter { it !in installed }.map {
            DownloadFileRequest("${ApiService.assetUrl}/live2d/$it.zip", File(modelsDirectory, "$it.zip").path)
        }
        if (pending.isEmpty()) {
            // With nothing to fetch, observers get true at once and no service is started.
            isUpToDateHolder.value = true
            return
        }
        progressHolder.value = Live2dProgress(true, 0L)
        isUpToDateHolder.value = false

        val intent = Intent(mContext, DownloadFileService::class.java)
            .putExtra(DownloadFileService.DOWNLOAD_REQUESTS, ArrayList(pending))
        mContext.bindService(intent, object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {}

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The message carries downloadMessenger as replyTo, so the service's reports reach
                // this manager.
                Messenger(service).send(Message.obtain(null, -1).apply { replyTo = downloadMessenger })
            }
        }, Context.BIND_AUTO_CREATE)
        // Started as well as bound, so the service keeps running even if the binding ends.
        mContext.startService(intent)
    }

    /**
     * Uses the main looper, so pending and the LiveData are touched only on the main thread until
     * unzip's thread posts.
     */
    private val downloadMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Messages without the FINISHED bit are ignored.
            if (msg.what and ServiceState.FINISHED.flag == 0) return
            val completed = msg.data.getParcelableArrayList<DownloadFileRequest>("COMPLETED") ?: arrayListOf()
            // Every client hears of every download: only ours count.
            val done = pending.filter { it in completed }
            // A message that neither completes nor fails one of these requests belongs to another
            // client; a failure of ours still goes on and unzips only the completed archives.
            if (done.isEmpty() && msg.data.getParcelable<DownloadFileRequest>("FAILED") !in pending) return
            // Cleared before unzipping, so a repeated FINISHED message finds nothing of ours and
            // returns.
            pending = emptyList()
            progressHolder.value = Live2dProgress(true, 100L)
            // Unzipping writes files, so it runs on its own thread.
            thread { unzip(done) }
        }
    })

    /**
     * Each archive is extracted into <name>.part and renamed to <name> only after every entry is
     * written, so a half-written model never appears under its real name.
     */
    private fun unzip(archives: List<DownloadFileRequest>) {
        archives.forEachIndexed { index, request ->
            val archive = File(request.destinationPath)
            val target = File(modelsDirectory, archive.nameWithoutExtension)
            val part = File(modelsDirectory, "${target.name}.part")
            // Removes any .part directory left by an interrupted run first.
            part.deleteRecursively()
            part.mkdirs()
            ZipFile(archive).use { zip ->
                zip.entries().asSequence().filter { !it.isDirectory }.forEach { entry ->
                    val file = File(part, entry.name)
                    // Entries in subfolders need their parent directories; directory entries
                    // themselves are skipped.
                    file.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
            part.renameTo(target)
            archive.delete()
            // Example: with 3 archives the integer percentages are 33, 66 and 100.
            progressHolder.postValue(Live2dProgress(true, 100L, 100 * (index + 1) / archives.size))
        }
        // Posted even when archives is empty, as after a single failed download, so observers
        // always leave the pending state.
        progressHolder.postValue(Live2dProgress(false, 100L, 100))
        isUpToDateHolder.postValue(true)
    }
}
