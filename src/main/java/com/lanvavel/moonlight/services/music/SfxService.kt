/*
 * Plays each sound once on a fresh MediaPlayer and releases whichever sound was still going; bound
 * clients reach it through SfxBinder. enabled and volume are read from the preferences on
 * creation. setEnabled and setVolume reread them and also apply them to a sound in progress.
 * interrupted marks a sound that pause cut off, and resume clears the mark after restarting only
 * that sound.
 */
package com.lanvavel.moonlight.services.music

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.models.entities.Sound
import java.io.File

/**
 * Plays a moment's sound once from the file SfxManager downloaded, at the "volume" setting, while
 * the "sound" setting is on.
 */
class SfxService : Service() {
    private val binder = SfxBinder()
    private var player: MediaPlayer? = null
    private var enabled = true
    private var volume = 1f
    private var interrupted = false

    inner class SfxBinder : Binder() {
        fun getService(): SfxService = this@SfxService
    }

    override fun onCreate() {
        super.onCreate()
        setEnabled()
        setVolume()
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    private fun prefs() = getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)

    fun setEnabled() {
        enabled = prefs().getBoolean(Config.MUSIC_PREF, true)
        if (!enabled) player?.takeIf { it.isPlaying }?.pause()
    }

    fun setVolume() {
        // The preference holds a percent: 100 gives full volume 1.0 and 40 gives 0.4, applied to
        // both channels.
        volume = prefs().getInt(Config.VOLUME_PREF, 100) / 100f
        player?.setVolume(volume, volume)
    }

    fun play(sound: Sound) {
        if (!enabled) return
        player?.release()
        player = null
        interrupted = false
        try {
            player = MediaPlayer().apply {
                setDataSource(File(File(filesDir, sound.type ?: ""), "${sound.id}-${sound.security}.mp3").path)
                setVolume(volume, volume)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // If the file cannot be opened or prepared, no player is left, so resume and pause
            // then do nothing.
            player = null
        }
    }

    /**
     * Only a sound that pause cut off goes on.
     */
    fun resume() {
        if (enabled && interrupted) player?.start()
        interrupted = false
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.run {
            pause()
            interrupted = true
        }
    }
}
