/*
 * Shows a popup that cannot be dismissed with Back and offers a horizontal list of NPCs for
 * crediting a pending bonus. The bonus is read from the fragment arguments each time it is needed.
 * Tapping an NPC closes the popup, then asks the activity-shared view model to credit the bonus
 * under that NPC's name. When the result arrives it updates the session's storyline currencies and
 * calls Corona2Service.update(). The companion flag isOpen is set in alertSelf and cleared in
 * closeSelf.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.databinding.FragmentCorona2ChoiceBinding
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration
import com.lanvavel.moonlight.fragments.vampire.StartSnapHelper
import com.lanvavel.moonlight.models.entities.Corona2PendingBonus
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.PublicNpc
import com.lanvavel.moonlight.models.viewmodels.Corona2ViewModel
import com.lanvavel.moonlight.services.Corona2Service
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class Corona2ChoiceFragment() : BasePopupFragment() {
    // The bonus travels in the arguments, so a popup that the system recreates still has it.
    constructor(pendingBonus: Corona2PendingBonus) : this() { arguments = bundleOf(ARG_PENDING_BONUS to pendingBonus) }
    /**
     * Re-read from the arguments on every access, so it throws if the fragment was built with the
     * no-argument constructor and never given the bonus.
     */
    private val pendingBonus: Corona2PendingBonus get() = requireArguments().getParcelable(ARG_PENDING_BONUS)!!

    companion object {
        private const val ARG_PENDING_BONUS = "pendingBonus"

        /**
         * Process-wide and shared by all instances; Corona2IntroFragment also sets and clears this
         * flag.
         */
        var isOpen: Boolean = false
    }

    /**
     * Back cannot dismiss this popup, and setupNavigationButtons returns NONE, so choosing an NPC
     * is the only shown way to close it.
     */
    override var isClosableOnBack = false
    private lateinit var mBinding: FragmentCorona2ChoiceBinding
    private val mPlayerData: PlayerData = get()
    /**
     * Scoped to the activity rather than this fragment, so the credit request it returns stays
     * valid after the popup closes.
     */
    private val mCorona2ViewModel: Corona2ViewModel by sharedViewModel()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentCorona2ChoiceBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menuVampiresItemAdapter = MenuVampiresItemAdapter()
        // Offers every Config.NPC entry except Config.ETHAN and the one matching the bonus's storyline
        // slug, compared case-insensitively. The map key becomes localNpcId, and the value is
        // capitalized for display.
        menuVampiresItemAdapter.setPublicNpcs(
            Config.NPC.filter { it.value.toLowerCase() != pendingBonus.storylineSlug.toLowerCase() }
                .filterValues { it != Config.ETHAN }
                .map { PublicNpc(npc = Npc(id = it.key, name = it.value.capitalize())) })
        // Sends the capitalized display name, not the map key stored as the NPC id.
        menuVampiresItemAdapter.setOnClickNpc { npc, _ ->
            validate(npc.name)
        }

        mBinding.npcList.adapter = menuVampiresItemAdapter
        val snapHelper = StartSnapHelper()
        mBinding.npcList.layoutManager = LinearLayoutManager(parentActivity?.get(), RecyclerView.HORIZONTAL, false)
        // Deferred until after layout, so the list has child views to measure.
        mBinding.npcList.post {
            // SnapHelper refuses to attach to a RecyclerView that already has a fling listener, so
            // this check also stops a repeated attach from throwing.
            if (view.findViewById<RecyclerView>(R.id.npc_list).onFlingListener == null) {
                snapHelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.npc_list))
            }
            // Flings toward the start at twice the first child's width per second; a 300 px item
            // gives a velocity of -600.
            if (view.findViewById<RecyclerView>(R.id.npc_list).children.firstOrNull() != null) {
                view.findViewById<RecyclerView>(R.id.npc_list)
                    .fling(-view.findViewById<RecyclerView>(R.id.npc_list).children.first().width * 2, 0)
            }
        }
    }

    override fun setupNavigationButtons(): NavigationButtonsConfiguration = NavigationButtonsConfiguration.NONE

    private fun validate(vampire: String) {
        // Closing first also resets isOpen before the credit request is sent.
        closeSelf(true)
        mCorona2ViewModel.creditBonus(pendingBonus.transactionId, vampire).apply {
            // Observed by the activity: this popup's view is gone before the server answers.
            observe(requireActivity()) {
                // Copies the server's currencies into the in-memory player before Corona2Service
                // refreshes.
                mPlayerData.session.user.player.storylinesCurrencies = it.storylinesCurrencies
                Corona2Service.update()
            }
        }
    }

    override fun alertSelf(context: FragmentActivity): TweakableFragment {
        isOpen = true
        return super.alertSelf(context)
    }

    override fun closeSelf(userInteraction: Boolean) {
        super.closeSelf(userInteraction)
        isOpen = false
    }
}
