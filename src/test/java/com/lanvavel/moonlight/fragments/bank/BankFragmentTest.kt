package com.lanvavel.moonlight.fragments.bank

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.alert.MessageFragment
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
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The bank against the game server and store stand-ins. The stand-in store never takes a
 * payment; the store's side of a paid purchase is played by the test alone.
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

    private fun tile(id: Int) = bank.requireView().findViewById<BankProductLayout>(id)

    /** The store's details of the first pack, once the bank shows them. */
    private fun firstPack(): ProductDetails {
        idleUntil { tile(R.id.product_1).skuDetails != null }
        return tile(R.id.product_1).skuDetails!!
    }

    /** The store's side of a paid purchase, which the stand-in store never makes: the test plays it. */
    private fun pay(orderId: String) = billingManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
        mutableListOf(Purchase("""{"orderId":"$orderId","productIds":["${firstPack().productId}"],"purchaseToken":"store-token","purchaseState":1}""", "signature")))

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
    fun bankListsThePacksOfTheStore() {
        val packs = listOf(R.id.product_1, R.id.product_2, R.id.product_3, R.id.product_4, R.id.product_5).map { tile(it) }
        // the ids of R.array.in_app_products, in order, with the store's prices; level 7600 is doubled
        idleUntil { packs.map { it.findViewById<TextView>(R.id.product_credit).text.toString() } == listOf("1200", "1600", "7600", "8000", "20000") }
        packs.forEach { assertEquals(it.skuDetails!!.oneTimePurchaseOfferDetails!!.formattedPrice, it.findViewById<TextView>(R.id.product_price).text.toString()) }
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land-mdpi")
    fun lastPackScrollsIntoTheWindowAndOpensThePurchaseFlow() {
        val pack = tile(R.id.product_5)
        idleUntil { pack.skuDetails != null }
        // the user scrolls what scrolls until the pack lies wholly in the window
        generateSequence(pack.parent as View) { it.parent as? View }.filterIsInstance<ScrollView>().firstOrNull()?.run { scrollTo(0, getChildAt(0).height) }
        shadowOf(Looper.getMainLooper()).idle()
        val seen = Rect()
        assertTrue(pack.getGlobalVisibleRect(seen) && seen.height() == pack.height && seen.width() == pack.width)

        // the store stand-in's purchase flow answers the bank's billing manager
        val answers = mutableListOf<Int>()
        BillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(billingManager,
            BillingClient.newBuilder(activity).setListener(object : PurchasesUpdatedListener {
                override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
                    answers.add(result.responseCode)
                    billingManager.onPurchasesUpdated(result, purchases)
                }
            }).build())
        pack.performClick()
        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), answers)
    }

    @Test
    fun purchaseEndsUnpaidAndCreditsNothing() {
        firstPack()
        val points = actionPoints()

        tile(R.id.product_1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(billingManager.isPurchasing)
        assertTrue(opened<BankTransactionSuccessFragment>().isEmpty())
        assertEquals(points, actionPoints())
        assertFalse(bank.isHidden || bank.isRemoving)
    }

    @Test
    fun paidPurchaseIsReportedConsumedAndShowsSuccess() {
        val points = actionPoints()
        pay("GPA.1")
        // reported to the server, which credits it and gives the token that the store consumes
        idleUntil { actionPoints() == points + 1200 }
        idleUntil { opened<BankTransactionSuccessFragment>().isNotEmpty() }
    }

    @Test
    fun freeLevelCreditsOnce() {
        val tile = tile(R.id.product_5)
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
        pay("GPA.2")
        idleUntil { opened<NeilReleaseIntroFragment>().isNotEmpty() }

        // Later answers still carry the event
        idleUntil { opened<BankTransactionSuccessFragment>().isNotEmpty() && NeilReleaseService.activeLevels.isNotEmpty() }
        assertEquals(1, opened<NeilReleaseIntroFragment>().size)
    }

    @Test
    fun neilReleaseChoiceCreditsTheBonusToTheChosenVampire() {
        GameServer.notify("NeilReleaseBankBonusEventNotification")
        pay("GPA.3")
        idleUntil { opened<NeilReleaseIntroFragment>().isNotEmpty() }
        opened<NeilReleaseIntroFragment>().single().closeSelf(true)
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

        // Back in the app, the bonus is not credited again (the server would refuse it, spent)
        controller.pause().stop().start().resume()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(opened<MessageFragment>().isEmpty())

        // The system recreates the screen with the popup kept for reuse
        controller.recreate()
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
