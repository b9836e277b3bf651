/*
 * Shows a popup that can be dismissed with Back. Its layout gets this fragment and the
 * Corona2Service object through data binding, and the layout's own handlers drive any actions.
 * While it is shown, it sets Corona2ChoiceFragment.isOpen to true, and closeSelf resets that flag.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanvavel.moonlight.databinding.FragmentCorona2IntroBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.services.Corona2Service

class Corona2IntroFragment : CommonPopup() {
    companion object {
        var isOpen = false
    }

    private lateinit var mBinding: FragmentCorona2IntroBinding
    override var isClosableOnBack: Boolean = true

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentCorona2IntroBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set only after the view exists, because mBinding is inflated in onCreateContent.
        mBinding.context = this
        mBinding.corona2Service = Corona2Service
    }

    override fun alertSelf(context: FragmentActivity): TweakableFragment {
        // Set before the base class shows the popup, so the flag already reads true while it
        // opens.
        Corona2ChoiceFragment.isOpen = true
        return super.alertSelf(context)
    }

    override fun closeSelf(userInteraction: Boolean) {
        super.closeSelf(userInteraction)
        Corona2ChoiceFragment.isOpen = false
    }
}
