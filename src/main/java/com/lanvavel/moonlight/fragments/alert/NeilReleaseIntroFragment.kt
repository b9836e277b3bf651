/*
 * Shows an intro popup for the Neil release. Its layout gets both this fragment and the
 * NeilReleaseService object through data binding. Alerting it and closing it set and clear
 * NeilReleaseChoiceFragment.isOpen. While the intro is showing, that flag therefore reads true
 * even though the choice popup itself is not open.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanvavel.moonlight.databinding.FragmentNeilReleaseIntroBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.services.NeilReleaseService

class NeilReleaseIntroFragment : CommonPopup() {
    private lateinit var mBinding: FragmentNeilReleaseIntroBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentNeilReleaseIntroBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's binding expressions call back into this fragment.
        mBinding.context = this
        // Hands the service singleton itself to the layout, so bindings read its current state.
        mBinding.neilReleaseService = NeilReleaseService
    }

    override fun alertSelf(context: FragmentActivity): TweakableFragment {
        NeilReleaseChoiceFragment.isOpen = true
        return super.alertSelf(context)
    }

    override fun closeSelf(userInteraction: Boolean) {
        super.closeSelf(userInteraction)
        NeilReleaseChoiceFragment.isOpen = false
    }

    /**
     * Unlike the choice popup, this one can be dismissed with back.
     */
    override var isClosableOnBack = true

    companion object {
        var isOpen = false
    }
}
