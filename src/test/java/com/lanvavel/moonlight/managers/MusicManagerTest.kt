package com.lanvavel.moonlight.managers

import com.lanvavel.moonlight.bind
import com.lanvavel.moonlight.idleUntil
import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.file.DownloadFileService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MusicManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Whether the music is up to date once the download service, started and bound as the manager asks, is done. */
    private fun update(music: Music): Boolean? {
        val downloads = bind(DownloadFileService::class.java).create()
        val manager = MusicManager(app)
        manager.updateMusicResources(music)
        downloads.withIntent(generateSequence { shadowOf(app).nextStartedService }.last()).startCommand(0, 1)
        idleUntil { shadowOf(app).nextStoppedService != null }
        downloads.destroy()
        return manager.isUpToDate
    }

    @Test
    fun musicIsUpToDateOnlyOnceItsFileIsDownloaded() {
        val assetUrl = ApiService.assetUrl
        val assets = File(app.cacheDir, "assets")
        File(assets, "sound").mkdirs()
        File(assets, "sound/1-m1.mp3").writeText("music")
        ApiService.assetUrl = assets.toURI().toString().removeSuffix("/")
        try {
            // a music of no type: sound/<id>-<security>.mp3 of the asset server, kept in filesDir
            assertEquals(true, update(Music(1, "m1")))
            assertEquals("music", File(app.filesDir, "1-m1.mp3").readText())
            // the asset server has none: the download fails
            assertEquals(false, update(Music(2, "m2", "theme")))
            // the download service is not left bound
            assertTrue(shadowOf(app).boundServiceConnections.none { it.javaClass.name.startsWith(MusicManager::class.java.name) })
        } finally {
            ApiService.assetUrl = assetUrl
        }
    }
}
