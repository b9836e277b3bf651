/*
 * Shows the in-app purchase bank as a popup with five product slots, and drives a purchase from
 * tap to consumption. The product ids come from a string array in onCreate, and product details
 * arrive once the BillingManager built in onViewCreated reports a connection. A paid purchase is
 * reported to BankTransactionViewModel first. Only when that report succeeds is the purchase token
 * consumed, and the consume callback then opens the success popup. Slot 5 can also be claimed as a
 * free level through MarketingViewModel, and the promotion pastilles depend on NeilReleaseService
 * state read at the moment each update runs.
 */
package com.lanvavel.moonlight.fragments.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.ApplicationActivity
import com.lanvavel.moonlight.databinding.FragmentBankBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.managers.AnalyticsManager
import com.lanvavel.moonlight.managers.BillingManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.TransactionDetails
import com.lanvavel.moonlight.models.viewmodels.BankTransactionViewModel
import com.lanvavel.moonlight.models.viewmodels.MarketingViewModel
import com.lanvavel.moonlight.services.BlackFridayService
import com.lanvavel.moonlight.services.NeilReleaseService
import com.lanvavel.moonlight.utils.ApplicationImageResolver
import com.lanvavel.moonlight.views.layouts.BankProductLayout

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own click listener for the product layouts and as the billing callback target.
 */
class BankFragment : CommonPopup(fullscreen = false), View.OnClickListener, BillingManager.IBillingManager {

    /**
     * Product ids in slot order: index 0 maps to product_1 and index 4 to product_5, so the array
     * needs at least five entries.
     */
    private lateinit var inAppProducts: Array<String>
    private lateinit var mBillingManager: BillingManager
    private lateinit var mBinding: FragmentBankBinding

    private val mBankTransactionViewModel: BankTransactionViewModel by viewModel()
    private val mMarketingViewModel : MarketingViewModel by sharedViewModel()
    private val mPlayerData : PlayerData by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentBankBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inAppProducts = resources.getStringArray(R.array.in_app_products)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.lifecycleOwner = this
        // Falls back to 2400 when either marketing2 or its freeLevelAmount is null.
        mBinding.freeAmount = mPlayerData.session.marketing2?.freeLevelAmount ?: 2400

        mBinding.marketing = mMarketingViewModel
        mBinding.vampireImage = ApplicationImageResolver.getApplicationVampireDrawable(requireActivity())

        // A new manager is built for each view; it is released in onDestroy.
        mBillingManager = BillingManager(requireActivity())
        setupObservers()

        // Requests the doubled levels that the observer registered just above turns into slot
        // promotions.
        mMarketingViewModel.getDoubledLevels()

        (activity as? ApplicationActivity)?.loadingObserver(mBillingManager)
        // The listener is registered after the activity starts observing the manager's loading
        // state.
        mBillingManager.setListener(this)

        mBinding.neilReleaseService = NeilReleaseService
    }

    override fun onDestroy() {
        mBillingManager.onDestroy()
        super.onDestroy()
    }

    override fun onPurchasesUpdated(purchase: Purchase, skuDetail: ProductDetails) {
        // Consumption only follows a successful report.
        val offer = skuDetail.oneTimePurchaseOfferDetails ?: return
        // The price is converted from micros to a decimal string, for example 4990000 becomes
        // "4.99". The order id, raw JSON and signature travel with it so the purchase can be
        // checked before consumption.
        mBankTransactionViewModel.notifyTransaction(TransactionDetails(mPlayerData.session.user.id,
            skuDetail.productId,
            getString(R.string.country),
            ((offer.priceAmountMicros / 1000000f)).toString(),
            offer.priceCurrencyCode,
            purchase.orderId,
            purchase.originalJson,
            purchase.signature))
    }

    override fun onConsumeResponse() {
        // Passes false here, while the free-level path passes true.
        openNewPopup(BankTransactionSuccessFragment.newInstance(false).apply {
            // Runs when the success popup closes, so the rating prompt and the release-service
            // consume hook only fire after the user dismisses it.
            setCloseCallback {
                (this@BankFragment.parentActivity?.get() as ApplicationActivity).mRatingManager.tryToShowRating()
                NeilReleaseService.onConsume()
            }
        })
    }

    override fun onClick(v: View?) {
        // Taps are ignored while a purchase is in flight, which prevents a second billing flow
        // from starting.
        if (mBillingManager.isPurchasing) {
            return
        }

        if (v is BankProductLayout) {
            if (v.isFreeLevel)
                mMarketingViewModel.freeLevel()
            else
                mBillingManager.purchase(requireActivity(), v.skuDetails!!)
        }
    }

    /**
     * Fills each slot from the fetched product details, then decides whether slot 5 is offered as
     * a free level.
     */
    fun configureViews() {
        mBillingManager.skuDetails.value?.run {
            for (details in this) {
                configureView(details)
            }
        }

        mPlayerData.session.marketing2?.let {
            if (it.freeLevel) {
                // Slot 5 is free only when the release service is explicitly inactive; a null
                // value counts as not free.
                requireView().findViewById<BankProductLayout>(R.id.product_5).isFreeLevel = NeilReleaseService.isActive.value == false
                updateLevel5PromoOneMore()
            }
        }

        // Whenever the release service turns non-active, slot 5 stops being free and its pastille
        // is recomputed.
        NeilReleaseService.isActive.observe(requireActivity(), {
            if (it != true) {
                requireView().findViewById<BankProductLayout>(R.id.product_5).isFreeLevel = false
                updateLevel5PromoOneMore()
            }
        })
    }

    /**
     * Matches the product id against the configured ids; an unknown id leaves every slot
     * untouched.
     */
    private fun configureView(sku: ProductDetails) {

        when (sku.productId) {
            inAppProducts[0] -> requireView().findViewById<BankProductLayout>(R.id.product_1).setData(sku, this)
            inAppProducts[1] -> requireView().findViewById<BankProductLayout>(R.id.product_2).setData(sku, this)
            inAppProducts[2] -> requireView().findViewById<BankProductLayout>(R.id.product_3).setData(sku, this)
            inAppProducts[3] -> requireView().findViewById<BankProductLayout>(R.id.product_4).setData(sku, this)
            inAppProducts[4] -> requireView().findViewById<BankProductLayout>(R.id.product_5).setData(sku, this)
        }

        // The Black Friday group is re-evaluated for every configured product, so the last call
        // decides its visibility.
        if (BlackFridayService.isActive) mBinding.bankBlackFridayGroup.visibility = View.VISIBLE
        else mBinding.bankBlackFridayGroup.visibility = View.GONE
    }

    private fun setupObservers() {

        // Each doubled level is halved before it is looked up, so level 10 is looked up as 5 and
        // the matching slot gets its promotion.
        mMarketingViewModel.doubledLevels.observe(viewLifecycleOwner, { levels ->
            for (level in levels) {
                when (BillingManager.getInAppProductId(level / 2)) {
                    inAppProducts[0] -> requireView().findViewById<BankProductLayout>(R.id.product_1).activatePromotion()
                    inAppProducts[1] -> requireView().findViewById<BankProductLayout>(R.id.product_2).activatePromotion()
                    inAppProducts[2] -> requireView().findViewById<BankProductLayout>(R.id.product_3).activatePromotion()
                    inAppProducts[3] -> requireView().findViewById<BankProductLayout>(R.id.product_4).activatePromotion()
                    inAppProducts[4] -> requireView().findViewById<BankProductLayout>(R.id.product_5).activatePromotion()
                }
            }
        })

        mMarketingViewModel.freeLevelSuccess.observe(viewLifecycleOwner, {
            // Only an explicit true is handled; null, which is written just below, is skipped.
            if (it != true) return@observe
            // The view model outlives the bank, which must not take the same result again.
            mMarketingViewModel.freeLevelSuccess.value = null

            mPlayerData.session.marketing2?.freeLevel = false
            requireView().findViewById<BankProductLayout>(R.id.product_5).isFreeLevel = false
            AnalyticsManager.trackBankReward(context!!)

            // Unregistered players are routed to finish registration instead of the success popup.
            if (mPlayerData.isRegistered) {
                openNewPopup(BankTransactionSuccessFragment.newInstance(true))
            } else {
                openNewPopup(FinalizeRegistrationAlertFragment.newInstance(isBuying = true))
            }
        })

        mBankTransactionViewModel.transactionSuccess.observe(viewLifecycleOwner, { wrapper ->
            val content = wrapper.getContentIfNotHandled()
            // first carries the success flag and second carries the transaction. The content is
            // null once it has already been handled, so a repeated emission does nothing.
            if (content != null && content.first && content.second != null) {
                // The flag is set before consumption starts.
                NeilReleaseService.pendingConsume = true

                val transaction = content.second!!

                mBillingManager.consumeAsync(transaction.token!!)

                // Update doubled levels
                mMarketingViewModel.getDoubledLevels()
                AnalyticsManager.trackInAppPurchase(context!!, transaction.currency!!, transaction.amount!!)
            }
        })

        // On connection, product details are fetched once; when they are already loaded, the views
        // are configured straight away.
        mBillingManager.isConnectionEstablished.observe(viewLifecycleOwner, {
            if (!mBillingManager.productRetrieved) {
                mBillingManager.querySkuDetailsAsync()
                mBillingManager.skuDetails.observe(viewLifecycleOwner, {
                    configureViews()
                })
            } else {
                configureViews()
            }
        })

        // Sets the pastille on each slot. Slot 5 goes through updateLevel5PromoOneMore so that its
        // free-level state is taken into account.
        for (product in inAppProducts) {

            when (product) {
                // The pastille shows when the release service is active and some active level,
                // halved and turned into text, occurs as a substring of this product id.
                inAppProducts[0] -> requireView().findViewById<BankProductLayout>(R.id.product_1)
                    .activePromoOneMorePastille(NeilReleaseService.isActive.value == true &&
                            NeilReleaseService.activeLevels.any { inAppProducts[0].contains((it / 2).toString()) })
                inAppProducts[1] -> requireView().findViewById<BankProductLayout>(R.id.product_2)
                    .activePromoOneMorePastille(NeilReleaseService.isActive.value == true &&
                            NeilReleaseService.activeLevels.any { inAppProducts[1].contains((it / 2).toString()) })
                inAppProducts[2] -> requireView().findViewById<BankProductLayout>(R.id.product_3)
                    .activePromoOneMorePastille(NeilReleaseService.isActive.value == true &&
                            NeilReleaseService.activeLevels.any { inAppProducts[2].contains((it / 2).toString()) })
                inAppProducts[3] -> requireView().findViewById<BankProductLayout>(R.id.product_4)
                    .activePromoOneMorePastille(NeilReleaseService.isActive.value == true &&
                            NeilReleaseService.activeLevels.any { inAppProducts[3].contains((it / 2).toString()) })
                inAppProducts[4] -> updateLevel5PromoOneMore()
            }
        }

    }

    /**
     * Slot 5 shows the pastille only when it is not free, the release service is active and a
     * halved active level appears in its id, for example level 10 yields "5".
     */
    private fun updateLevel5PromoOneMore() {
        requireView().findViewById<BankProductLayout>(R.id.product_5)
            .activePromoOneMorePastille(!requireView().findViewById<BankProductLayout>(R.id.product_5).isFreeLevel &&
                    (NeilReleaseService.isActive.value == true) &&
                    NeilReleaseService.activeLevels.any { inAppProducts[4].contains((it / 2).toString()) })
    }
}
