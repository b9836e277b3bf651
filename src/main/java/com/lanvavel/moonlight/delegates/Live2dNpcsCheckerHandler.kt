/*
 * Resets the Live2d manager, registers an activity-bound observer, then starts the resource update
 * for the given NPCs, so the observer exists before the update runs.
 */
package com.lanvavel.moonlight.delegates

import androidx.lifecycle.Observer
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.models.entities.Npc
import org.koin.core.KoinComponent

class Live2dNpcsCheckerHandler(val activity: BaseActivity) : KoinComponent {

    private var mLive2dManager: Live2dManager = getKoin().rootScope.get()

    fun checkForList(npcs: List<Npc>) {
        mLive2dManager.reset()
        mLive2dManager.observeUpdate(activity, Observer { updated ->
            if (!updated) {
                Live2dLoaderFragment().alertSelf(activity)
            }
        })
        mLive2dManager.updateLive2dResources(npcs)
    }

}
