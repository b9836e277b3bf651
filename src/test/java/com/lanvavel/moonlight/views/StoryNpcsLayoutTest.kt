/*
 * Checks that StoryNpcsLayout draws one ImageView per actor. When Live2D is turned on, it adds a
 * single CharactersView and removes the image of each actor whose model is installed under
 * filesDir/live2d; turning it off undoes both. CharactersManager is also checked to load a model
 * given only by its file path.
 */
package com.lanvavel.moonlight.views

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.lanvavel.moonlight.live2d.CharactersManager
import com.lanvavel.moonlight.live2d.CharactersView
import com.lanvavel.moonlight.models.entities.Npc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoryNpcsLayoutTest {
    @Test
    fun installedModelsPlayTheirCharactersWhileLive2dIsUsed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only Neil gets a model file, so Ivan has to stay an image.
        val model = File(activity.filesDir, "live2d/neil").apply { mkdirs() }.resolve("model.moc")
        model.writeText("moc")
        val layout = StoryNpcsLayout(activity, null)
        layout.setActors(listOf(Npc(17, "Neil"), Npc(11, "Ivan")))
        val actors = layout.children.filterIsInstance<LinearLayout>().first()
        assertEquals(2, actors.children.filterIsInstance<ImageView>().count())

        layout.setUseLive2dActors(true)
        assertEquals(1, layout.children.filterIsInstance<CharactersView>().count())
        // Neil's image leaves the row while his model is played, and Ivan's stays.
        assertEquals(1, actors.childCount)

        layout.setUseLive2dActors(false)
        assertEquals(0, layout.children.filterIsInstance<CharactersView>().count())
        assertEquals(2, actors.childCount)

        // a model added by its path alone is loaded, under that path
        val manager = CharactersManager()
        manager.addModel(model.path)
        assertNotNull(manager.getModel(model.path))
        // Releases the model loaded just above.
        manager.releaseModel()
    }
}
