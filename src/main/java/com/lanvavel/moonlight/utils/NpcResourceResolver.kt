package com.lanvavel.moonlight.utils

import com.lanvavel.moonlight.R

/**
 * The pictures of each vampire, by npc id (the keys of Config.NPC).
 */
object NpcResourceResolver {
    private val icDialogs = mapOf(
        5 to R.drawable.ic_dialog_vladimir,
        6 to R.drawable.ic_dialog_beliath,
        7 to R.drawable.ic_dialog_raphael,
        9 to R.drawable.ic_dialog_ethan,
        10 to R.drawable.ic_dialog_aaron,
        11 to R.drawable.ic_dialog_ivan,
        17 to R.drawable.ic_dialog_neil
    )

    /**
     * Avatar id (an npc id) to its picture.
     */
    val avatarMap: Map<Int, Int> = icDialogs

    fun getIcDialog(npcId: Int?): Int? = icDialogs[npcId]
}
