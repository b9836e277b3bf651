/*
 * Declares the Retrofit call that posts a purchase's TransactionDetails to the bank API's
 * transactions path and gets them back wrapped in a Response, as an RxJava Single that runs when
 * subscribed.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.TransactionDetails
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Served by BankApiService (bma/v1/), not ApiService.
 */
interface BankTransaction {
    @POST("transactions")
    fun notifyTransaction(@Body details: TransactionDetails): Single<Response<TransactionDetails>>
}
