/*
 * An alert shown when a storyline ends, built with newInstance so the vampire name travels in its
 * arguments. The layout receives that name, or Config.NEIL with its first letter capitalised when
 * none was given. It also receives whether the session holds more than one storyline state. Yes
 * closes the alert and starts HomeActivity; no only closes it.
 */
package com.lanvavel.moonlight.fragments.alert

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.databinding.FragmentPopupPromptStorylineEndBinding
import com.lanvavel.moonlight.fragments.AlertFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import org.koin.android.ext.android.inject

/**
 * The storyline is over. "Yes" goes home, where another storyline can be chosen; "no", shown only
 * when the player has several storylines, stays.
 */
class StorylineEndFragment : AlertFragment(false) {
    private val mPlayerData: PlayerData by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FragmentPopupPromptStorylineEndBinding.inflate(inflater, container, false)
        // replaceFirstChar with titlecase only changes the first letter, so a value such as "abc"
        // becomes "Abc".
        binding.vampireName = arguments?.getString(ARG_VAMPIRE_NAME) ?: Config.NEIL.replaceFirstChar { it.titlecase() }
        // With a single storyline state, 1 > 1 is false.
        binding.hasMultipleStoryline = mPlayerData.session.storylineStateList.size > 1
        binding.storylineEndYes.setOnClickListener {
            closeSelf(true)
            startActivity(Intent(requireContext(), HomeActivity::class.java))
        }
        binding.storylineEndNo.setOnClickListener { closeSelf(true) }
        return binding.root
    }

    companion object {
        private const val ARG_VAMPIRE_NAME = "ARG_VAMPIRE_NAME"

        fun newInstance(vampireName: String?) = StorylineEndFragment().apply {
            // A null name is stored as a null string, which the arguments read back as null, so
            // the default name is used.
            arguments = bundleOf(ARG_VAMPIRE_NAME to vampireName)
        }
    }
}
