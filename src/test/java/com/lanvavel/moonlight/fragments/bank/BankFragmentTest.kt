package com.lanvavel.moonlight.fragments.bank

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.NeilReleaseChoiceFragment
import com.lanvavel.moonlight.fragments.alert.NeilReleaseIntroFragment
import com.lanvavel.moonlight.fragments.alert.WalletEmptyAlertFragment
import com.lanvavel.moonlight.homeOfNewPlayer
import com.lanvavel.moonlight.idleUntil
import com.lanvavel.moonlight.managers.BillingManager
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.services.NeilReleaseService
import com.lanvavel.moonlight.stubs.GameServer
import com.lanvavel.moonlight.views.layouts.BankProductLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The bank against the game server stand-in. The billing library reaches no store here; the
 * store's side of a paid purchase is played by the test alone.
 */
@RunWith(RobolectricTestRunner::class)
class BankFragmentTest {
    private lateinit var controller: ActivityController<HomeActivity>
    private val activity get() = controller.get()
    private lateinit var bank: BankFragment
    private val playerData get() = GlobalContext.get().koin.get<PlayerData>()

    private inline fun <reified T> opened() = activity.supportFragmentManager.fragments.filterIsInstance<T>()

    private val billingManager get() = BankFragment::class.java.getDeclaredField("mBillingManager")
        .apply { isAccessible = true }.get(bank) as BillingManager

    private fun product(id: String, micros: Long, price: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":$micros,"priceCurrencyCode":"EUR","formattedPrice":"$price"}}""")

    private fun actionPoints() = playerData.session.user.player.wallet!!.actionPoints

    @Before
    fun openBank() {
        controller = homeOfNewPlayer()
        bank = BankFragment()
        bank.alertSelf(activity)
        idleUntil { bank.view != null }
    }

    /** The notification and error buses outlive the test: an activity left alive would take their events. */
    @After
    fun closeActivity() {
        controller.pause().stop().destroy()
        GameServer.notify("NeilReleaseBankBonusEventNotification", mapOf("endDate" to "2000-01-01 00:00:00"))
        NeilReleaseService.isActive.value = false
    }

    @Test
    fun bankListsTheProducts() {
        billingManager.skuDetails.value = listOf(product("refill_ml_pa_neil_1200", 3990000, "3,99 €"))
        bank.configureViews()

        val tile = bank.requireView().findViewById<BankProductLayout>(R.id.product_1)
        assertEquals("1200", tile.findViewById<TextView>(R.id.product_credit).text)
        assertEquals("3,99 €", tile.findViewById<TextView>(R.id.product_price).text)
    }

    @Test
    fun purchaseWithoutStoreCreditsNothing() {
        billingManager.skuDetails.value = listOf(product("refill_ml_pa_neil_1200", 3990000, "3,99 €"))
        bank.configureViews()
        val points = actionPoints()

        bank.requireView().findViewById<BankProductLayout>(R.id.product_1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(billingManager.isPurchasing)
        assertTrue(opened<BankTransactionSuccessFragment>().isEmpty())
        assertEquals(points, actionPoints())
    }

    @Test
    fun paidPurchaseIsReportedConsumedAndShowsSuccess() {
        val details = product("refill_ml_pa_neil_1200", 3990000, "3,99 €")
        billingManager.skuDetails.value = listOf(details)
        val points = actionPoints()
        val purchase = Purchase("""{"orderId":"GPA.1","productIds":["refill_ml_pa_neil_1200"],"purchaseToken":"store-token","purchaseState":1}""", "signature")

        // The store reports the purchase as paid
        bank.onPurchasesUpdated(purchase, details)
        idleUntil { actionPoints() == points + 1200 }
        // and answers the consumption of the token the server gave
        billingManager.onConsumeResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), "server-token")
        idleUntil { opened<BankTransactionSuccessFragment>().isNotEmpty() }
    }

    @Test
    fun freeLevelCreditsOnce() {
        val tile = bank.requireView().findViewById<BankProductLayout>(R.id.product_5)
        tile.isFreeLevel = true
        val points = actionPoints()
        bank.onClick(tile)
        // An unregistered player is asked to finalize the account instead of the success popup
        idleUntil { opened<FinalizeRegistrationAlertFragment>().isNotEmpty() }
        idleUntil { actionPoints() == points + playerData.session.marketing2!!.freeLevelAmount }
        assertFalse(tile.isFreeLevel)
        assertFalse(playerData.session.marketing2!!.freeLevel)
    }

    @Test
    fun neilReleaseIntroShowsOnceWhenItsNotificationComes() {
        GameServer.notify("NeilReleaseBankBonusEventNotification")
        val details = product("refill_ml_pa_neil_1200", 3990000, "3,99 €")
        billingManager.skuDetails.value = listOf(details)
        bank.onPurchasesUpdated(Purchase("""{"orderId":"GPA.2","productIds":["refill_ml_pa_neil_1200"],"purchaseToken":"store-token","purchaseState":1}""", "signature"), details)
        idleUntil { opened<NeilReleaseIntroFragment>().isNotEmpty() }

        // Later answers still carry the event
        billingManager.onConsumeResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), "server-token")
        idleUntil { opened<BankTransactionSuccessFragment>().isNotEmpty() && NeilReleaseService.activeLevels.isNotEmpty() }
        assertEquals(1, opened<NeilReleaseIntroFragment>().size)
    }

    @Test
    fun neilReleaseChoiceCreditsTheBonusToTheChosenVampire() {
        GameServer.notify("NeilReleaseBankBonusEventNotification")
        val details = product("refill_ml_pa_neil_1200", 3990000, "3,99 €")
        billingManager.skuDetails.value = listOf(details)
        bank.onPurchasesUpdated(Purchase("""{"orderId":"GPA.3","productIds":["refill_ml_pa_neil_1200"],"purchaseToken":"store-token","purchaseState":1}""", "signature"), details)
        idleUntil { opened<NeilReleaseIntroFragment>().isNotEmpty() }
        opened<NeilReleaseIntroFragment>().single().closeSelf(true)
        billingManager.onConsumeResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), "server-token")
        idleUntil { opened<BankTransactionSuccessFragment>().isNotEmpty() }
        opened<BankTransactionSuccessFragment>().single().closeSelf(true)

        // The bonus of the purchase is offered once the success popup is closed
        idleUntil { activity.findViewById<RecyclerView>(R.id.npc_list)?.findViewHolderForAdapterPosition(0) != null }
        val list = activity.findViewById<RecyclerView>(R.id.npc_list)
        val ivan = (0 until list.adapter!!.itemCount).first { (list.adapter as MenuVampiresItemAdapter).publicNpcs[it].npc.name == "Ivan" }
        list.scrollToPosition(ivan)
        idleUntil { list.findViewHolderForAdapterPosition(ivan) != null }
        list.findViewHolderForAdapterPosition(ivan)!!.itemView.performClick()

        // Half the product's action points, in Ivan's storyline
        idleUntil { playerData.session.user.player.storylinesCurrencies[11]?.bonusActionPoints == 600 }
        assertTrue(opened<NeilReleaseChoiceFragment>().single().isHidden)
    }

    @Test
    fun walletEmptyPopupLeadsToTheBank() {
        val body = ResponseBody.create(null, """{"error":{"code":"402","message":"Not enough action points"}}""")
        ErrorManager.storeError(HttpException(Response.error<Any>(402, body)))
        idleUntil { opened<WalletEmptyAlertFragment>().any { it.view != null } }

        activity.findViewById<View>(R.id.empty_wallet_reload).performClick()
        idleUntil { opened<BankFragment>().size == 2 }
        assertTrue(opened<WalletEmptyAlertFragment>().isEmpty())
    }
}
