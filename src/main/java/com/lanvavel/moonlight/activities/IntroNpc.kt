package com.lanvavel.moonlight.activities

import com.lanvavel.moonlight.models.entities.Npc

/**
 * The characters of the introduction, handed from the launcher to the login screen.
 */
typealias IntroNpc = Npc
