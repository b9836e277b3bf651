/*
 * Binds the two switches and two seek bars of the settings popup to preferences held by
 * AppManager. Each control is first set from the stored value, or from a default when none is
 * stored, and then writes every change back under the same key. The getPref results are cast, so
 * each key must be stored with the control's type: Boolean for the switches, Int for the seek
 * bars.
 */
package com.lanvavel.moonlight.fragments.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.managers.AppManager
import org.koin.android.ext.android.inject

/**
 * The music, volume, text speed and animation preferences, saved through AppManager so that their
 * readers hear of each change.
 */
class SettingFragment : CommonPopup() {

    private val mAppManager: AppManager by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(R.layout.fragment_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSwitch(view.findViewById(R.id.setting_music), Config.MUSIC_PREF)
        bindSwitch(view.findViewById(R.id.setting_animation), Config.ANIMATION_PREF)
        // Volume defaults to 100 and text speed to 50 when no value is stored yet.
        bindSeekBar(view.findViewById(R.id.setting_volume), Config.VOLUME_PREF, 100)
        bindSeekBar(view.findViewById(R.id.setting_speed_text), Config.SPEED_TEXT_PREF, 50)
    }

    private fun bindSwitch(switch: CompoundButton, key: String) {
        // isChecked is set before the listener is attached, so loading the stored value never
        // writes it back.
        switch.isChecked = mAppManager.getPref(key, true) as Boolean
        switch.setOnCheckedChangeListener { _, isChecked -> mAppManager.setPref(key, isChecked) }
    }

    private fun bindSeekBar(seekBar: SeekBar, key: String, default: Int) {
        seekBar.progress = mAppManager.getPref(key, default) as Int
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the user's drags are saved; progress set from code, such as the initial
                // value, is not written.
                if (fromUser) mAppManager.setPref(key, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
