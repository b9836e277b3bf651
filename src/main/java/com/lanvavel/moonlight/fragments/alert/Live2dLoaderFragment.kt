/*
 * Shows a loading popup that the back key cannot close, fed by the Live2d manager's progress
 * stream, and dismisses itself once total progress reaches 100. onCreate subscribes to progress
 * updates, onCreateContent inflates the binding that the updates write into, and onViewCreated
 * seeds an empty progress value. The screen is kept on from onViewCreated until onDestroyView.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.databinding.LayoutLoaderLive2dBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.models.entities.Live2dProgress
import org.koin.android.ext.android.inject

class Live2dLoaderFragment : NonClosableOnBackAlertFragment() {

    private lateinit var mBinding : LayoutLoaderLive2dBinding
    private val live2dManager: Live2dManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer writes into mBinding, so it depends on onCreateContent having assigned the
        // binding before the first update is delivered.
        live2dManager.observeProgress(this, Observer { progress ->
            mBinding.progress = progress
            // Uses >= rather than == so that a value that jumps past 100 (for example 105) still
            // closes the popup.
            if (progress.totalProgress >= 100) {
                closeSelf(false)
            }
        })
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = LayoutLoaderLive2dBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.context = this
        // Shows an empty progress until the manager pushes its first update.
        mBinding.progress = Live2dProgress()
        // Nothing is set when parentActivity or its referent is null.
        parentActivity?.get()?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag together with the view so the screen stops being kept on once the loader
        // is gone.
        parentActivity?.get()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
