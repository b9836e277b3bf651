/*
 * A popup built with newInstance, which stores one flag in its arguments. When the view is
 * created, the flag and this fragment are handed to the layout. It must be created through
 * newInstance, since requireArguments needs a bundle; a bundle without the key reads as false.
 */
package com.lanvavel.moonlight.fragments.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentBankTransactionResultBinding
import com.lanvavel.moonlight.fragments.CommonPopup

/**
 * Tells the player that a purchase, or the free level, has been credited.
 */
class BankTransactionSuccessFragment : CommonPopup() {
    private lateinit var mBinding: FragmentBankTransactionResultBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentBankTransactionResultBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.context = this
        mBinding.isFreeLevel = requireArguments().getBoolean(IS_FREE_LEVEL)
    }

    companion object {
        private const val IS_FREE_LEVEL = "IS_FREE_LEVEL"

        fun newInstance(isFreeLevel: Boolean) = BankTransactionSuccessFragment().apply {
            // Kept in the arguments so the flag is still there when the system recreates the
            // fragment.
            arguments = Bundle().apply { putBoolean(IS_FREE_LEVEL, isFreeLevel) }
        }
    }
}
