package com.lanvavel.moonlight.adapters

/**
 * One avatar offered to the player: its drawable and the listener that picks it.
 */
class Avatar(val drawable: Int, val onclick: AccountAvatarAdapter.HolderViewClickListener)
