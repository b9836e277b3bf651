/*
 * A confirmation popup whose layout calls validate or cancel through the bound fragment. Validate
 * asks the activity-shared ReplayViewModel to restart the introduction before closing; cancel only
 * closes. Both close as a user action.
 */
package com.lanvavel.moonlight.fragments.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentConfirmIntroReplayBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.viewmodels.ReplayViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Asks before the introduction is replayed; the journal starts the story once the server agrees.
 */
class ReplayIntroFragment : CommonPopup() {
    private lateinit var mBinding: FragmentConfirmIntroReplayBinding
    private val mReplayViewModel: ReplayViewModel by sharedViewModel()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentConfirmIntroReplayBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.context = this
    }

    fun validate() {
        // Requested before closing, while the fragment is still attached to its activity.
        mReplayViewModel.restartIntro()
        closeSelf(true)
    }

    fun cancel() {
        closeSelf(true)
    }
}
