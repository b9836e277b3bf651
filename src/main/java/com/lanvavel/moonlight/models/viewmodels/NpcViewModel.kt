package com.lanvavel.moonlight.models.viewmodels

import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.repositories.NpcRepository
import io.reactivex.functions.Consumer

class NpcViewModel(private val mRepository: NpcRepository) : ApplicationViewModel() {

    /**
     * callback gets the npcs of the current storyline, or an empty list with the error.
     */
    fun getStoryNPCs(callback: Consumer<ResponseArray<Npc>>) {
        doCustomSubscribe(mRepository.getStoryNPCs())
            .doOnSuccess(callback)
            .subscribe()
    }
}
