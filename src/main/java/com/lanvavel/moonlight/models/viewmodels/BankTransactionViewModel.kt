package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.entities.TransactionDetails
import com.lanvavel.moonlight.models.repositories.BankTransactionRepository
import com.lanvavel.moonlight.utils.Event

class BankTransactionViewModel(private val mRepository: BankTransactionRepository) : ApplicationViewModel() {

    /**
     * Whether the server took the purchase, with the transaction it answered (holding the token to
     * consume). Each result is handled once.
     */
    val transactionSuccess = MutableLiveData<Event<Pair<Boolean, TransactionDetails?>>>()

    fun notifyTransaction(details: TransactionDetails) {
        doCustomSubscribe(mRepository.notifyTransaction(details))
            .doOnSuccess { transactionSuccess.postValue(Event(Pair(it.error == null, it.data))) }
            .subscribe()
    }
}
