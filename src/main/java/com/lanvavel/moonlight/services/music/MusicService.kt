/*
 * Keeps one looping MediaPlayer for the current music, reached by bound clients through
 * MusicBinder. Playback runs only while enabled is true and paused is false; setEnabled rereads
 * enabled from the sound preference, pause sets paused and resume clears it. playing records the
 * file the player holds, so replaying that file is a no-op. stop releases the player and clears
 * playing.
 */
package com.lanvavel.moonlight.services.music

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.models.entities.Music
import java.io.File

/**
 * Loops the music of the current moment from the file MusicManager downloaded, while the "sound"
 * setting is on.
 */
class MusicService : Service() {
    private val binder = MusicBinder()
    private var player: MediaPlayer? = null
    private var playing: File? = null
    private var enabled = true
    private var paused = false

    inner class MusicBinder : Binder() {
        fun getService(): MusicService = this@MusicService
    }

    override fun onCreate() {
        super.onCreate()
        setEnabled()
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        stop()
        super.onDestroy()
    }

    fun setEnabled() {
        enabled = getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE).getBoolean(Config.MUSIC_PREF, true)
        if (enabled) resume() else player?.pause()
    }

    /**
     * The same music keeps playing across moments; another one replaces it.
     */
    fun play(music: Music) {
        // The path is filesDir/<type>/<id>-<security>.mp3; for example type "x", id 3 and security
        // "s" give filesDir/x/3-s.mp3.
        val file = File(File(filesDir, music.type ?: ""), "${music.id}-${music.security}.mp3")
        // The same file with a live player keeps its loop running, untouched.
        if (file == playing && player != null) return
        stop()
        try {
            player = MediaPlayer().apply {
                setDataSource(file.path)
                isLooping = true
                prepare()
                if (enabled && !paused) start()
            }
            playing = file
        } catch (e: Exception) {
            // If the file is missing or cannot be prepared, no player is kept and playing stays
            // null, so the next play of the same music tries again.
            stop()
        }
    }

    fun resume() {
        paused = false
        if (enabled) player?.takeIf { !it.isPlaying }?.start()
    }

    fun pause() {
        paused = true
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun stop() {
        player?.release()
        player = null
        playing = null
    }
}
