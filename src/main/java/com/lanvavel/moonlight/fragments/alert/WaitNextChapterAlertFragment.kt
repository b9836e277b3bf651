/*
 * An alert that shows the number of the episode it was built with and the default vampire name,
 * Config.NEIL with its first letter capitalised. Its discover button closes the alert, then asks
 * the parent activity to open the vampires menu. That request is made only when the activity is an
 * IConnectedMenuHandler; with any other activity, or none, only the close happens.
 */
package com.lanvavel.moonlight.fragments.alert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.databinding.FragmentWaitNextChapterBinding
import com.lanvavel.moonlight.delegates.IConnectedMenuHandler
import com.lanvavel.moonlight.fragments.AlertFragment
import com.lanvavel.moonlight.models.entities.Episode

/**
 * The chapter just finished is the last one out: the next is to come. Meanwhile the player may
 * discover the other vampires.
 */
class WaitNextChapterAlertFragment(private val episode: Episode = Episode()) : AlertFragment(false) {
    private lateinit var mBinding: FragmentWaitNextChapterBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentWaitNextChapterBinding.inflate(inflater, container, false)
        mBinding.context = this
        mBinding.chapter = episode.number
        mBinding.vampireName = Config.NEIL.replaceFirstChar { it.titlecase() }
        return mBinding.root
    }

    fun discoverButton() {
        closeSelf(true)
        (parentActivity?.get() as? IConnectedMenuHandler)?.openVampires(mBinding.discoverButton)
    }
}
