/*
 * Shows a popup telling the player they earned credits, greeting them by name. The amount travels
 * in the arguments bundle built by newInstance and is read back in onCreate. The player name comes
 * from the injected PlayerData. onViewCreated hands the name, the amount and the fragment itself
 * to the layout binding.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentPopupActionPointsEarnedBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import org.koin.android.ext.android.inject

class ActionPointEarnedFragment : NonClosableOnBackAlertFragment() {

    private val mPlayerData by inject<PlayerData>()

    private lateinit var mBinding: FragmentPopupActionPointsEarnedBinding

    private var creditAmount = 0

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getInt yields 0 for a missing key, and a null arguments bundle leaves the
            // field at 0, so a fragment built without newInstance shows zero credits.
            creditAmount = it.getInt(ARG_CREDIT_AMOUNT)
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentPopupActionPointsEarnedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set player name
        val playerName = mPlayerData.session.user.firstname
                ?: mPlayerData.session.user.player.name
                ?: resources.getString(R.string.firstname_default)

        // The binding is only filled after onCreateContent has inflated it, which happens before
        // onViewCreated runs.
        mBinding.context = this
        mBinding.playerName = playerName
        mBinding.creditAmount = creditAmount
    }

    companion object {

        private const val ARG_CREDIT_AMOUNT = "message"

        /**
         * Create a new insntance of [ActionPointEarnedFragment]
         */
        fun newInstance(creditAmount: Int): ActionPointEarnedFragment {
            // The amount goes through the arguments bundle rather than a constructor, so Android
            // restores it when it recreates the fragment and onCreate can read it again.
            val fragment = ActionPointEarnedFragment()

            val args = Bundle()
            args.putInt(ARG_CREDIT_AMOUNT, creditAmount)
            fragment.arguments = args

            return fragment
        }
    }

}
