/*
 * Renders one bank tile from a store product. refresh recomputes the credit amount, price and
 * promotion badges from skuDetails, isFreeLevel, freeAmount and isPromoted. Each setter calls
 * refresh, so the tile reflects all values set so far, whatever the order. The free level
 * overrides both the product's amount and the promotion.
 */
package com.lanvavel.moonlight.views.layouts

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.billingclient.api.ProductDetails
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.LayoutBankItemBinding

/**
 * One product tile of the bank: the amount of action points, its price and the doubled-level and
 * "one more" badges. Product 5 can also stand for the free level.
 */
class BankProductLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val mBinding = LayoutBankItemBinding.inflate(LayoutInflater.from(context), this, true)

    var skuDetails: ProductDetails? = null
        private set

    var isFreeLevel = false
        set(value) {
            field = value
            refresh()
        }

    private var freeAmount = 0
    private var isPromoted = false

    init {
        // The struck-through credit shows the regular amount next to the doubled one.
        mBinding.productCreditHacked.paintFlags = mBinding.productCreditHacked.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        mBinding.productPromotion.visibility = View.GONE
        mBinding.productCreditHacked.visibility = View.GONE
        mBinding.promoOneMorePastille.visibility = View.GONE
    }

    fun setData(sku: ProductDetails, listener: View.OnClickListener) {
        skuDetails = sku
        setOnClickListener(listener)
        refresh()
    }

    fun setFreeAmount(amount: Int) {
        freeAmount = amount
        refresh()
    }

    /**
     * The level is doubled: the tile shows twice the amount, the usual one struck through.
     */
    fun activatePromotion() {
        isPromoted = true
        refresh()
    }

    fun activePromoOneMorePastille(active: Boolean) {
        mBinding.promoOneMorePastille.visibility = if (active) View.VISIBLE else View.GONE
    }

    private fun refresh() {
        // The amount ends the product id, e.g. "refill_ml_pa_neil_1200" gives 1200.
        val amount = skuDetails?.productId?.substringAfterLast('_')?.toIntOrNull()
        // There is no promotion on the free level or without a numeric amount.
        val promoted = isPromoted && !isFreeLevel && amount != null
        mBinding.productPromotion.visibility = if (promoted) View.VISIBLE else View.GONE
        mBinding.productCreditHacked.visibility = if (promoted) View.VISIBLE else View.GONE
        // Set even while hidden, so the value is ready when the promotion shows.
        mBinding.productCreditHacked.text = amount?.toString()

        // A product id without a numeric tail, outside the free level, leaves credit and price as
        // they were.
        when {
            isFreeLevel -> {
                mBinding.productCredit.text = freeAmount.toString()
                mBinding.productPrice.text = context.getString(R.string.bank_free_level_price)
            }
            amount != null -> {
                // With a promotion, an id ending in _1200 shows 2400, while the struck-through
                // text keeps 1200.
                mBinding.productCredit.text = (if (promoted) amount * 2 else amount).toString()
                mBinding.productPrice.text = skuDetails?.oneTimePurchaseOfferDetails?.formattedPrice
            }
        }
    }
}
