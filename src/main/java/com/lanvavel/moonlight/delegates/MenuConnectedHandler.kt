/*
 * Opens, over the given activity, the popup that matches each menu entry of a connected player. It
 * reads the PlayerData instance supplied by Koin only when disconnecting, to choose between a
 * registration prompt and the activity's own disconnect.
 */
package com.lanvavel.moonlight.delegates

import android.view.View
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.fragments.account.AccountFragment
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.fragments.journal.MenuJournalFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresDisconnectedFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Carries out the connected-menu actions for the activity that holds it.
 */
class MenuConnectedHandler(val activity: BaseActivity) : IConnectedMenuHandler, KoinComponent {

    /**
     * Resolved lazily by Koin on first use, so building the handler does not read the player data.
     */
    private val mPlayerData: PlayerData by inject()

    override fun openBank(view: View) {
        BankFragment().alertSelf(activity)
    }

    override fun openDisconnect(view: View) {
        // An unregistered player would lose the account, so registration is offered first.
        if (!mPlayerData.isRegistered)
            FinalizeRegistrationAlertFragment.newInstance(isDisconnecting = true).alertSelf(activity)
        else activity.disconnectPlayer()
    }

    override fun openJournal(view: View) {
        MenuJournalFragment().alertSelf(activity)
    }

    override fun openProfile(view: View) {
        AccountFragment().alertSelf(activity)
    }

    override fun openVampires(view: View) {
        MenuVampiresDisconnectedFragment().alertSelf(activity)
    }
}
