/*
 * Popup that lists avatars in a horizontal list, lets the player pick one and sends the choice
 * through the profile view model. The pick is held in avatarPicked, which starts from the player's
 * saved avatar. The accept button is enabled only while the pick differs from that saved value. A
 * successful response writes the new avatar into the player session and closes the popup, while an
 * error enables the button again.
 */
package com.lanvavel.moonlight.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.adapters.AccountAvatarAdapter
import com.lanvavel.moonlight.adapters.Avatar
import com.lanvavel.moonlight.databinding.FragmentAccountAvatarBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.utils.NpcResourceResolver
import com.lanvavel.moonlight.utils.setOnSingleClickListener

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountAvatarFragment : CommonPopup() {
    private lateinit var mBinding: FragmentAccountAvatarBinding
    private val mProfileViewModel: ProfileViewModel by viewModel()
    private val mPlayerData: PlayerData by inject()
    /**
     * Read when the fragment is constructed, so the list opens with the saved avatar as the
     * current pick.
     */
    private var avatarPicked = mPlayerData.session.user.player.avatar

    /**
     * Passed to every list item; picking the saved avatar again disables the button, since there
     * is nothing to change.
     */
    val onClick: (Int) -> Unit = { idx ->
        val button = requireView().findViewById<Button>(R.id.account_avatar_button)

        button.isEnabled = idx != mPlayerData.session.user.player.avatar
        avatarPicked = idx
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val acceptButton = requireView().findViewById<Button>(R.id.account_avatar_button)
        acceptButton.setOnSingleClickListener {
            // Disabled before the request so that repeated taps can't send duplicate edits; the
            // observer turns it back on only on error.
            requireView().findViewById<Button>(R.id.account_avatar_button).isEnabled = false
            mProfileViewModel.editAvatar(avatarPicked)
        }

        // The currently picked avatar comes first, the rest follow by id
        val orderedAvatars = NpcResourceResolver.avatarMap.map { entry ->
            Avatar(entry.value.toInt(), AccountAvatarAdapter.HolderViewClickListener(entry.key.toInt(), onClick))
        }.toSortedSet { i1, i2 ->
            when {
                // Example: a pick of 3 with ids 1, 2, 3 and 4 gives the order 3, 1, 2, 4. A sorted
                // set drops items that compare equal, so only entries with the same id collapse.
                avatarPicked == i1.onclick.id -> -1
                avatarPicked == i2.onclick.id -> 1
                else -> i1.onclick.id - i2.onclick.id
            }
        }.toTypedArray()

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.account_avatar_list)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = AccountAvatarAdapter(orderedAvatars, avatarPicked)

        mProfileViewModel
            .avatarChangeSuccess
            .observe(viewLifecycleOwner, Observer { response ->
                if (response.error == null) {
                    val session = mPlayerData.session
                    // A success must carry non-null data, or the !! throws. The session is then
                    // assigned back to mPlayerData rather than only changed in place.
                    session.user.player.avatar = response.data!!
                    mPlayerData.session = session

                    // Passing false keeps onSelfClose from firing, because this close isn't a user
                    // interaction.
                    closeSelf(false)
                } else {
                    requireView().findViewById<Button>(R.id.account_avatar_button).isEnabled = true
                }
            })
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentAccountAvatarBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after the base class's detach handling, which includes onClose.
        mProfileViewModel.reset()
    }
}
