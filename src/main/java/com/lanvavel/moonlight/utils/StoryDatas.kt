/*
 * Flattens a moment into the fields the story screen binds. A dialog-scene moment supplies the
 * actors, speaking npc, bubbles, dialogs, point-of-view colour and its last place. A place moment
 * supplies its place and moves. Any other moment leaves these empty or null. momentType comes from
 * the moment's class through MomentEnum, or is MomentEnum.NULL when there is no moment.
 */
package com.lanvavel.moonlight.utils

import com.lanvavel.moonlight.models.entities.Bubble
import com.lanvavel.moonlight.models.entities.Dialog
import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.entities.Music
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.Place
import com.lanvavel.moonlight.models.entities.Sound
import com.lanvavel.moonlight.models.entities.moments.DialogSceneMoment
import com.lanvavel.moonlight.models.entities.moments.Moment
import com.lanvavel.moonlight.models.entities.moments.MomentEnum
import com.lanvavel.moonlight.models.entities.moments.PlaceMoment

/**
 * What the story screen shows of a moment. Without a moment nothing is shown and the controls
 * stay disabled (loading).
 */
class StoryDatas(moment: Moment? = null, val music: Music? = null, val sound: Sound? = null) {
    private val scene = moment as? DialogSceneMoment

    val momentType: MomentEnum = moment?.let { MomentEnum.fromType(it::class.java) } ?: MomentEnum.NULL
    val loading = moment == null
    val place: Place? = scene?.lastPlace ?: (moment as? PlaceMoment)?.place
    val actors: List<Npc> = scene?.scene?.actors ?: emptyList()
    val npc: Npc? = scene?.scene?.npc
    val bubbles: List<Bubble> = scene?.scene?.bubbles ?: emptyList()
    val dialogs: List<Dialog> = scene?.dialogs ?: emptyList()
    val moves: List<Move> = (moment as? PlaceMoment)?.moves ?: emptyList()
    /**
     * Null when the scene has no point-of-view style.
     */
    val povColor: String? = scene?.povStyle?.color
}
