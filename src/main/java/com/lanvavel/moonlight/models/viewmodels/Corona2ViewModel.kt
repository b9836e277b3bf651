/*
 * Exposes the bank bonus requests as LiveData, with each LiveData mapped to the data of its
 * response.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.toLiveData
import com.lanvavel.moonlight.models.entities.Corona2Model
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.repositories.Corona2Repository

/**
 * As NeilReleaseViewModel: each LiveData subscribes its request while it is observed.
 */
class Corona2ViewModel(private val mRepository: Corona2Repository) : ApplicationViewModel() {

    /**
     * toLiveData subscribes when an observer becomes active and cancels when none is left.
     * Subscribing again later runs the request again.
     */
    fun getAvailableBankBonusLevels(): LiveData<List<Int>> =
        Transformations.map(mRepository.getAvailableBankBonusLevels().doCustomSubscribe().toFlowable().toLiveData()) { it.data }

    fun getPendingBankBonuses(): LiveData<Corona2Model?> =
        Transformations.map(mRepository.getPendingBankBonuses().doCustomSubscribe().toFlowable().toLiveData()) { it.data }

    /**
     * cache() makes a later subscription replay the first answer instead of crediting the bonus
     * again. This happens, for example, when the observer goes inactive and comes back.
     */
    fun creditBonus(transactionId: Int, vampire: String): LiveData<Player> =
        Transformations.map(mRepository.creditBonus(transactionId, vampire).doCustomSubscribe().cache().toFlowable().toLiveData()) { it.data }
}
