package com.lanvavel.moonlight.fragments.option

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup

/**
 * The main menu. Its buttons call the activity's OnClickMenuHandler through android:onClick.
 */
class MenuFragment : CommonPopup() {

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.fragment_menu, container, false)
}
