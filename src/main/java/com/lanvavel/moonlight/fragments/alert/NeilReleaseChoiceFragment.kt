/*
 * Shows a popup where the player picks which NPC receives a pending bonus, then credits that bonus
 * on the server. The bonus comes in through the fragment arguments. The NPC list is built from
 * Config.NPC and shown in a horizontal, snapping RecyclerView. A tap closes the popup first. It
 * then observes the view model's credit result on the activity, copies the returned storyline
 * currencies into the shared PlayerData, and asks NeilReleaseService to refresh the pending bonus.
 * The companion isOpen flag is set when the popup is alerted and cleared when it closes, and
 * NeilReleaseIntroFragment also writes it.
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
import com.lanvavel.moonlight.databinding.FragmentNeilReleaseChoiceBinding
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration
import com.lanvavel.moonlight.fragments.vampire.StartSnapHelper
import com.lanvavel.moonlight.models.entities.NeilReleasePendingBonus
import com.lanvavel.moonlight.models.entities.Npc
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.PublicNpc
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.services.NeilReleaseService
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NeilReleaseChoiceFragment() : BasePopupFragment() {
    // The bonus travels in the arguments, so a popup that the system recreates still has it.
    constructor(pendingBonus: NeilReleasePendingBonus) : this() { arguments = bundleOf(ARG_PENDING_BONUS to pendingBonus) }
    /**
     * This is read from the arguments on every access, so the arguments must already hold the
     * bonus, as the one-argument constructor sets them.
     */
    private val pendingBonus: NeilReleasePendingBonus get() = requireArguments().getParcelable(ARG_PENDING_BONUS)!!

    private lateinit var mBinding: FragmentNeilReleaseChoiceBinding

    /**
     * This is resolved from Koin when the fragment is constructed, so PlayerData must already be
     * registered at that point.
     */
    private val mPlayerData: PlayerData = get()
    /**
     * Scoped to the activity, so the credit request can outlive this popup's view.
     */
    private val mNeilReleaseViewModel: NeilReleaseViewModel by sharedViewModel()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentNeilReleaseChoiceBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MenuVampiresItemAdapter()

        // Each map key becomes the NPC id and each value becomes its name.
        adapter.publicNpcs = Config.NPC.entries
            .filter {
                // Leaves out the NPC whose value matches the bonus's storyline slug, ignoring
                // case. "neil" is listed only while NeilReleaseService.isNeilAvailable is true.
                it.value.toLowerCase() != pendingBonus.storylineSlug.toLowerCase()
                        && (it.value != Config.NEIL || NeilReleaseService.isNeilAvailable)

            }
            .map {
                // The name is capitalized, so "neil" becomes "Neil", and this display form is also
                // what validate sends to creditBonus.
                PublicNpc(npc = Npc(id = it.key, name = it.value.capitalize()))
            }
        // Only the tapped NPC is used; the second callback argument is ignored.
        adapter.onClickNpc = { npc, _ ->
            validate(npc.name)
        }

        mBinding.npcList.adapter = adapter
        val snapHelper = StartSnapHelper()

        mBinding.npcList.layoutManager = LinearLayoutManager(parentActivity?.get(), LinearLayoutManager.HORIZONTAL, false)
        // Posted so it runs after the list has laid out its children and measured their widths.
        mBinding.npcList.post {
            // Attaches the snap helper only while no fling listener is set, so it is not attached
            // a second time to the same list.
            if (requireView().findViewById<RecyclerView>(R.id.npc_list).onFlingListener == null) {
                snapHelper.attachToRecyclerView(requireView().findViewById(R.id.npc_list))
            }
            // Flings toward the start at twice the first child's width per second; a 150 px child
            // gives -300. With no children laid out, nothing happens.
            requireView().findViewById<RecyclerView>(R.id.npc_list).children.firstOrNull()
                ?.let { requireView().findViewById<RecyclerView>(R.id.npc_list).fling(-it.width * 2, 0) }
        }
    }

    override fun setupNavigationButtons(): NavigationButtonsConfiguration {
        return NavigationButtonsConfiguration.NONE
    }

    /**
     * The back button cannot dismiss this popup; the player has to pick an NPC.
     */
    override var isClosableOnBack = false

    private fun validate(vampire: String) {
        // The popup closes before the request is made, so repeated taps cannot credit again from
        // this view.
        closeSelf(true)
        // Observed by the activity: this popup's view is gone before the server answers.
        mNeilReleaseViewModel.creditBonus(pendingBonus.transactionId, vampire).observe(requireActivity(), {
            // A null result leaves the player's currencies and the pending bonus state unchanged.
            if (it != null) {
                mPlayerData.session.user.player.storylinesCurrencies = it.storylinesCurrencies
                NeilReleaseService.updatePendingBonus()
            }
        })
    }

    override fun alertSelf(context: FragmentActivity): TweakableFragment {
        isOpen = true
        return super.alertSelf(context)
    }

    override fun closeSelf(userInteraction: Boolean) {
        super.closeSelf(userInteraction)
        isOpen = false
    }

    companion object {
        private const val ARG_PENDING_BONUS = "pendingBonus"

        /**
         * This flag is shared by all instances and stays true from alertSelf until closeSelf.
         */
        var isOpen = false
    }
}
