/*
 * Builds the language buttons at run time. Each entry of Config.AVAILABLE_LANGUAGES, split into a
 * language and its display name, adds a Button to the language_list container in list order. A tap
 * passes that language to the parent activity's setNewLocale. When the parent is not a
 * BaseActivity or is gone, the tap does nothing.
 */
package com.lanvavel.moonlight.fragments.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.fragments.CommonPopup

/**
 * One button per available language; choosing one restarts the app in it.
 */
class LanguageSelectFragment : CommonPopup() {

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.fragment_language_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.language_list)
        Config.AVAILABLE_LANGUAGES.forEach { (language, name) ->
            list.addView(Button(requireContext()).apply {
                text = name
                setOnClickListener { (parentActivity?.get() as? BaseActivity)?.setNewLocale(language) }
            })
        }
    }
}
