/*
 * The single action of the menu shown to a disconnected player.
 */
package com.lanvavel.moonlight.delegates

import android.view.View

interface IDisconnectedMenuHandler {
    fun openVampires(view: View)
}
