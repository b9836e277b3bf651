/*
 * Draws the story stage: a background colour derived from the place, a row of actor pictures in
 * actorsLayout and, above it, a CharactersView driven by a CharactersManager. showActors rebuilds
 * the stage whenever the actors change, the Live2D switch flips or the screen resumes. It creates
 * the manager once, when at least one actor's model is installed, and tears it down through
 * onDestroy when none is. live2dNames remembers the models loaded last time, so models of actors
 * who left are removed. The hosting screen must forward onResume, onPause and onDestroy.
 */
package com.lanvavel.moonlight.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.live2d.CharactersManager
import com.lanvavel.moonlight.live2d.CharactersView
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.Place
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.File

/**
 * The stage of the story: the place, and the characters on it. A character whose Live2D model is
 * installed is played by CharactersManager while Live2D is in use; the others show their picture.
 */
class StoryNpcsLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), KoinComponent {
    private val live2dManager: Live2dManager by inject()
    private val actorsLayout = LinearLayout(context).apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }
    private var charactersManager: CharactersManager? = null
    private var charactersView: CharactersView? = null
    private var live2dNames = listOf<String>()
    private var actors = listOf<Npc>()
    private var useLive2dActors = false

    init {
        addView(actorsLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Each place has its own colour.
     */
    fun setPlace(place: Place) {
        // The hue spreads ids around the colour wheel: id 3 gives 141°, and id 8 gives 376 % 360 =
        // 16°, at fixed saturation and a dark value.
        setBackgroundColor(Color.HSVToColor(floatArrayOf(place.id * 47 % 360f, 0.5f, 0.35f)))
    }

    fun setActors(actors: List<Npc>) {
        this.actors = actors
        showActors()
    }

    fun setUseLive2dActors(use: Boolean) {
        useLive2dActors = use
        showActors()
    }

    fun onResume() {
        showActors()
        charactersManager?.onResume()
    }

    fun onPause() {
        charactersManager?.onPause()
    }

    fun onDestroy() {
        charactersManager?.releaseModel()
        charactersView?.let { removeView(it) }
        charactersManager = null
        charactersView = null
        live2dNames = emptyList()
    }

    private fun showActors() {
        actorsLayout.removeAllViews()
        val installed = if (useLive2dActors) live2dManager.installedModels else emptyList()
        val names = actors.mapNotNull { Config.NPC[it.id] }.filter { it in installed }
        // Without installed models the manager and its view are released; otherwise a manager is
        // created once and its view is added above actorsLayout.
        if (names.isEmpty()) onDestroy()
        else if (charactersManager == null) charactersManager = CharactersManager().also {
            // The cast requires the layout to sit in an Activity context.
            charactersView = it.createView(context as Activity)
            addView(charactersView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        val manager = charactersManager
        (live2dNames - names).forEach { manager?.removeModel(it) }
        live2dNames = names

        actors.forEach { actor ->
            val name = Config.NPC[actor.id]
            val model = File(File(context.filesDir, "live2d/$name"), "model.moc").path
            // An actor is played by Live2D only if its model is installed and is either already
            // loaded or loads now; any other actor falls back to its picture.
            if (manager != null && name in names && (manager.contains(name) || manager.addModel(model, name) != null)) return@forEach
            val picture = resources.getIdentifier("pnj_standard_$name", "drawable", context.packageName)
            if (picture == 0) return@forEach
            actorsLayout.addView(ImageView(context).apply {
                setImageResource(picture)
            }, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
