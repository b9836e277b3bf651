package com.lanvavel.moonlight.services.firebase

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.R
import com.ironsource.mediationsdk.IronSource

/**
 * The values the app takes from remote configuration, read from the app's resources
 * (remote_config_defaults.xml), and the countdown before the next reward ad.
 */
object RemoteConfigService {
    val timerTextFormated = MutableLiveData("")
    val isAdAvailable = MutableLiveData(false)
    val isAdRewardEnabled = MutableLiveData(false)
    val isLoading = MutableLiveData(false)

    var playerDialogPrice = 0
        private set
    var playerGroup = ""
        private set
    private var adRewardDelay = 0L
    private var countdown: CountDownTimer? = null

    init {
        getRemoteValues {}
    }

    fun getRemoteValues(callback: () -> Unit) {
        val resources = AppApplication.instance!!.resources
        playerDialogPrice = resources.getInteger(R.integer.remote_player_dialog_price)
        playerGroup = resources.getString(R.string.remote_player_group)
        adRewardDelay = resources.getInteger(R.integer.remote_ad_reward_delay).toLong()
        isAdRewardEnabled.value = resources.getBoolean(R.bool.remote_ad_reward_enabled)
        callback()
    }

    /**
     * The values are read again on each getRemoteValues, so there is no fetch interval to set.
     */
    fun setDefaultServiceFetchInterval() {}

    /**
     * The reward ad becomes available once the given number of seconds has run out.
     */
    fun reinitializeCountdown(seconds: Long) {
        countdown?.cancel()
        isAdAvailable.value = false
        countdown = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val left = millisUntilFinished / 1000
                timerTextFormated.value = String.format("%02d:%02d", left / 60, left % 60)
            }

            override fun onFinish() {
                timerTextFormated.value = ""
                isAdAvailable.value = IronSource.isRewardedVideoAvailable()
            }
        }.start()
    }

    /**
     * A player who has already viewed a reward ad waits the delay before the next one.
     */
    fun updateCountdown(adRewardView: Int?) {
        reinitializeCountdown(if ((adRewardView ?: 0) == 0) 0 else adRewardDelay)
    }

    /**
     * Shows a reward ad, whose reward the ad network credits on the server, and waits the delay
     * before the next one.
     */
    fun showRewardedAd() {
        IronSource.showRewardedVideo()
        reinitializeCountdown(adRewardDelay)
    }

    fun playerDisconnect() {
        countdown?.cancel()
        timerTextFormated.value = ""
        isAdAvailable.value = false
    }
}
