/*
 * Drives a Play Billing client for one-time in-app products and exposes its state as LiveData and
 * flags. The constructor builds the client with this object as purchase listener and connects at
 * once. Once setup reports OK, querySkuDetailsAsync loads the products named in the
 * in_app_products string array into skuDetails and then replays owned, non-pending purchases.
 * Every purchase, whether new, already owned or replayed, is matched to loaded ProductDetails by
 * product id and passed to the IBillingManager listener, which can then call consumeAsync; a
 * successful consume calls the listener back. onDestroy ends the connection.
 */
package com.lanvavel.moonlight.managers

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.viewmodels.ApplicationViewModel

class BillingManager(val mContext: Context) : ApplicationViewModel(),
    PurchasesUpdatedListener,
    ConsumeResponseListener {
    private var billingClient: BillingClient
    private var mListener: IBillingManager? = null

    /**
     * Posted, so its value can lag behind the callback, while isBillingSupported is written
     * directly on the callback.
     */
    internal var isConnectionEstablished = MutableLiveData<Boolean>()
    internal var isBillingSupported = false
    internal var productRetrieved = false
    internal var isPurchasing = false
    private var isConsuming = false

    val skuDetails =  MutableLiveData<List<ProductDetails>>()

    /**
     * onPurchasesUpdated fires once per matched product of a purchase, so a purchase whose
     * products are not in skuDetails reaches no listener.
     */
    interface IBillingManager {
        fun onConsumeResponse()
        fun onPurchasesUpdated(purchase: Purchase, productDetails: ProductDetails)
    }

    fun setListener(listener: IBillingManager) {
        mListener = listener
    }

    /**
     * OK with a list reports each purchase; ITEM_ALREADY_OWNED re-queries owned INAPP purchases
     * and reports all of them, pending ones included; any other code only clears isPurchasing.
     */
    override fun onPurchasesUpdated(
        responseCode: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                getSkuFromPurchase(purchase).forEach { skuDetails ->
                    mListener?.onPurchasesUpdated(purchase, skuDetails)
                }
                isPurchasing = false
            }
        } else if (responseCode.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { billingResult, purchasesList ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
                    return@queryPurchasesAsync
                for (purchase in purchasesList) {
                    getSkuFromPurchase(purchase).forEach { skuDetails ->
                        mListener?.onPurchasesUpdated(purchase, skuDetails)
                    }
                }
                isPurchasing = false
            }
        } else {
            isPurchasing = false
        }
    }
    /**
     * Run after product details load so matching has data; PENDING purchases are held back until
     * their state changes.
     */
    private fun verifyNonConsumeItems() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { result, purchasesList ->
            for (purchase in purchasesList) {
                if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                    getSkuFromPurchase(purchase).forEach { skuDetails ->
                        mListener?.onPurchasesUpdated(purchase, skuDetails)
                    }
                }
            }
        }
    }
    /**
     * Collects the loaded ProductDetails whose productId equals any id of the purchase, e.g.
     * products [a] against loaded [a, b] gives [a]. The non-null assertion needs skuDetails to
     * hold a value, so this throws before any list has been set.
     */
    private fun getSkuFromPurchase(purchase: Purchase): List<ProductDetails> {
        return arrayListOf<ProductDetails>().let {
            for (skuId in purchase.products){
                skuDetails.value!!.forEach { skuDetail ->
                    if (skuDetail.productId == skuId) {
                        it.add(skuDetail)
                    }
                }
            }
            it
        }
    }

    /**
     * The listener hears only about successful consumes, but isConsuming is cleared for every
     * outcome.
     */
    override fun onConsumeResponse(responseCode: BillingResult, purchaseToken: String) {
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
            mListener?.onConsumeResponse()
        }
        isConsuming = false
    }


    /**
     * billingClient must be assigned before startConnection runs, and the library requires pending
     * purchases to be enabled when building the client.
     */
    init {
        billingClient = BillingClient.newBuilder(mContext)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            ).build()
        startConnection()
    }
    /**
     * BILLING_UNAVAILABLE marks billing unsupported, other failure codes leave the flag unchanged,
     * and a disconnect only posts false without reconnecting.
     */
    private fun startConnection() {
        loading.postValue(true)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                isConnectionEstablished.postValue(false)
                loading.postValue(false)
            }
            override fun onBillingSetupFinished(responseCode: BillingResult) {
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    isConnectionEstablished.postValue(true)
                    isBillingSupported = true
                } else if (responseCode.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    isBillingSupported = false
                }
                loading.postValue(false)
            }
        })
    }
    /**
     * The builder is made once from the resource array, each id typed INAPP, and build is called
     * on it for every query.
     */
    private val params by lazy {
        QueryProductDetailsParams.newBuilder().setProductList(
            mContext.resources.getStringArray(R.array.in_app_products).map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
            }
        ) }
    /**
     * Does nothing until setup has succeeded; productRetrieved becomes true whatever the result
     * code.
     */
    fun querySkuDetailsAsync() {
        if (!isBillingSupported) {
            return
        }
        loading.postValue(true)
        billingClient.queryProductDetailsAsync(params.build()) { result, skuDetailsList ->
            skuDetails.postValue(skuDetailsList)
            productRetrieved = true
            loading.postValue(false)
            verifyNonConsumeItems()
        }
    }
    /**
     * The outcome of the flow arrives through onPurchasesUpdated, which is where isPurchasing is
     * cleared.
     */
    fun purchase(activity: Activity, skuDetails: ProductDetails) {
        if (!isBillingSupported) {
            return
        }
        isPurchasing = true
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build())).build()
        billingClient.launchBillingFlow(
            activity,
            params
        )
    }
    /**
     * The result is delivered to onConsumeResponse on this object.
     */
    fun consumeAsync(purchaseToken: String) {
        isConsuming = true
        val params = ConsumeParams.newBuilder().setPurchaseToken(
            purchaseToken
        ).build()
        billingClient.consumeAsync(
            params,
            this
        )
    }
    fun onDestroy() {
        billingClient.endConnection()
    }
    companion object {
        /**
         * Builds the product id from a number, e.g. 1200 gives "refill_ml_pa_neil_1200".
         */
        fun getInAppProductId(pricingTemplateValue: Int): String = "refill_ml_pa_neil_$pricingTemplateValue"

        private val pricingTemplateValues: HashMap<Int, Double> = hashMapOf(
            1200 to 3.99,
            1600 to 4.99,
            3800 to 9.99,
            8000 to 19.99,
            20000 to 49.99,
        )

    }
}
