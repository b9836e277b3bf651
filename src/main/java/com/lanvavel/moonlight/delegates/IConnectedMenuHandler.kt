/*
 * The actions of the menu shown to a connected player, each receiving the clicked view.
 */
package com.lanvavel.moonlight.delegates

import android.view.View

interface IConnectedMenuHandler {
    fun openBank(view: View)
    fun openDisconnect(view: View)
    fun openJournal(view: View)
    fun openProfile(view: View)
    fun openVampires(view: View)
}
