/*
 * Live2dProgress is a data-binding observable that holds download and unzip progress. Each setter
 * stores into a private backing field and then notifies bound views under its own BR id.
 */
package com.lanvavel.moonlight.models.entities

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lanvavel.moonlight.BR

data class Live2dProgress(
    private var _active: Boolean = false,
    private var _downloadProgress: Long = 0L,
    private var _unzipProgess: Int = 0,
    private var _totalProgress: Int = 0
) : BaseObservable() {
    @get:Bindable
    var active: Boolean
        get() = _active
        set(value) {
            _active = value
            // Only BR.active is announced here. Other bindings are not refreshed by this change.
            notifyPropertyChanged(BR.active)
        }

    @get:Bindable
    var downloadProgress: Long
        get() = _downloadProgress
        set(value) {
            _downloadProgress = value
            // Only downloadProgress is notified, so a view bound to totalProgress refreshes only
            // when totalProgress itself is set.
            notifyPropertyChanged(BR.downloadProgress)
        }

    @get:Bindable
    var unzipProgess: Int
        get() = _unzipProgess
        set(value) {
            _unzipProgess = value
            notifyPropertyChanged(BR.unzipProgess)
        }

    // Read as the average of download and unzip progress; the stored value is not used by the getter.
    @get:Bindable
    var totalProgress: Int
        get() = ((downloadProgress + unzipProgess) / 2).toInt()
        set(value) {
            // With downloadProgress 81 and unzipProgess 40, Long division gives a read value of
            // 60, whatever was stored here.
            _totalProgress = value
            notifyPropertyChanged(BR.totalProgress)
        }
}
