/*
 * Runs a time-limited bank bonus event. It tracks whether the event is active, counts down to its
 * end, shows an intro once, and opens a choice dialog for each pending bonus. All state sits in
 * this singleton's LiveData fields, so every activity that calls setupCorona2Event shares the same
 * model, active flag and timer. Notifications of two types drive the flow: one starts the event
 * and its timer, and the other fetches pending bonuses into model, whose observer opens the
 * dialogs. A binding adapter at the end pulses a view's alpha while a flag is true.
 */
package com.lanvavel.moonlight.services

import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.activities.ApplicationActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.fragments.alert.Corona2ChoiceFragment
import com.lanvavel.moonlight.fragments.alert.Corona2IntroFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.Corona2Model
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.viewmodels.Corona2ViewModel
import com.lanvavel.moonlight.utils.observeOnce
import java.util.Calendar
import java.util.concurrent.TimeUnit

object Corona2Service {
    /**
     * Only the day-of-month field of the built calendar is kept, so the year and month passed to
     * set are dropped.
     */
    var START_DAY = Calendar.getInstance().apply {
        set(2020, Calendar.DECEMBER, 20, 0, 0)
    }.get(Calendar.DAY_OF_MONTH)

    var END_DAY = Calendar.getInstance().apply {
        set(2020, Calendar.DECEMBER, 23, 23, 59)
    }.get(Calendar.DAY_OF_MONTH)

    private const val CORONA_2_INTRO_PREF = "corona_2_intro_pref"

    var model = MutableLiveData<Corona2Model>()
    var isActive = MutableLiveData<Boolean>(false)
    var hasPendingBonus = MutableLiveData<Boolean>(false)
    val timerTextFormated = MutableLiveData<String>("--:--")
    val timerValue = MutableLiveData<Long>()
    var activeLevels = listOf<Int>()

    fun isIntroShown(context: Context): Boolean {
        return context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(CORONA_2_INTRO_PREF, false)
    }

    fun markAsRead(context: Context) {
        context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(CORONA_2_INTRO_PREF, true).apply()
    }

    fun openBank(popup: TweakableFragment) {
        popup.closeSelf(true)
        popup.activity?.let {
            openBank(it)
        }
    }

    fun openBank(activity: FragmentActivity) {
        BankFragment().alertSelf(activity)
    }

    private var mCountdownTimer: CountDownTimer? = null

    fun startCountdownTimer(millisUntilEnd: Long) {
        // Cancelling first means a restart replaces the running countdown, so two timers never
        // post into the same LiveData.
        mCountdownTimer?.cancel()

        mCountdownTimer = object : CountDownTimer(millisUntilEnd, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Corona2Service.timerValue.postValue(millisUntilFinished)

                // Hours are not wrapped at 24, so 90,061,000 ms formats as 25:01:01.
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

                Corona2Service.timerTextFormated.postValue(
                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
                )
            }

            // Resets the text to the same placeholder the field starts with.
            override fun onFinish() {
                Corona2Service.timerValue.postValue(0)
                Corona2Service.timerTextFormated.postValue("--:--")
            }
        }.start()
    }

    fun update() {
        // Clearing model lets the null guard in the pending-bonus subscription through, so the
        // stored notification can trigger a fresh fetch.
        model.postValue(null)

        // A null value is not false, so only an explicit false stops here.
        if (isActive.value == false) return

        NotificationManager.storeNotifications(
            listOf(
                Notification(
                    type = NotificationType.CONFINEMENT_PENDING_BONUS_NOTIFICATION.type
                )
            )
        )
    }

    fun setupCorona2Event(activity: ApplicationActivity, corona2ViewModel: Corona2ViewModel) {
        // Login screens get no event wiring at all.
        if (activity is LoginActivity) {
            return
        }

        NotificationManager.subscribeToNotificationType(
                activity,
                NotificationType.CONFINEMENT_BANK_BONUS_EVENT_NOTIFICATION
        ) { notification ->
            isActive.value = true
            // The remaining time comes from two dates carried by the notification, so the device
            // clock does not shift it.
            startCountdownTimer(notification.endDate.time - notification.currentDate.time)
        }

        activity.loadingObserver(corona2ViewModel)

        NotificationManager.subscribeToNotificationType(
                activity,
                NotificationType.CONFINEMENT_PENDING_BONUS_NOTIFICATION
        ) {
            // While a model is held, repeat notifications do not start another fetch.
            if (model.value != null) return@subscribeToNotificationType

            corona2ViewModel.getPendingBankBonuses().observe(activity) {
                model.postValue(it)
            }
        }

        // If the event is already active, the intro and levels are handled at once. Otherwise the
        // observer waits, and it runs again on every later true value.
        if (isActive.value == true) {
            tryShowIntro(activity)

            retriveActiveLevel(activity, corona2ViewModel)
        } else {
            isActive.observe(activity) { active ->
                if (active == false) return@observe

                tryShowIntro(activity)

                retriveActiveLevel(activity, corona2ViewModel)
            }
        }

        model.observe(activity) { corona2Model ->
            if (!isIntroShown(activity)) return@observe

            if (Corona2IntroFragment.isOpen) return@observe

            if (Corona2ChoiceFragment.isOpen) return@observe

            // An empty list is skipped. A null model falls through, and the let below then does
            // nothing.
            if (corona2Model?.pendingBonuses?.size == 0) return@observe

            corona2Model?.pendingBonuses?.first()?.let {
                // Only one bonus is shown per emission, and only after the intro was seen and
                // while no intro or choice dialog is open.
                Corona2ChoiceFragment(it).alertSelf(activity)

                // Removing the shown bonus means the next emission of model offers the following
                // one.
                model.value?.pendingBonuses?.remove(it)
            }
        }
    }

    private fun tryShowIntro(activity: ApplicationActivity) {
        if (isIntroShown(activity)) return
        // The flag is saved before the intro opens, so the intro appears only once even if it is
        // closed early.
        markAsRead(activity)
        Corona2IntroFragment().alertSelf(activity).apply {
            onSelfClose = {}
        }
    }

    private fun retriveActiveLevel(
        activity: ApplicationActivity,
        corona2ViewModel: Corona2ViewModel
    ) {
        // observeOnce keeps just the first list of levels delivered.
        corona2ViewModel.getAvailableBankBonusLevels().observeOnce(activity) {
            activeLevels = it
        }
    }
}

/**
 * The running animator is stored in the view's tag, so a rebind can cancel it before starting
 * another or stopping.
 */
@BindingAdapter("ec2_haloAnimation")
fun setCoronaHaloAnimation(view: View, active: Boolean) {
    if (view.tag is ObjectAnimator) {
        (view.tag as ObjectAnimator).cancel()
    }

    if (!active) return

    // The keyframes 1, 1, 0 hold the view opaque through the first part of each 3000 ms pass and
    // then fade it out. REVERSE plays the pass back, giving an endless pulse.
    ObjectAnimator.ofFloat(
        view,
        View.ALPHA,
        1f,
        1f,
        0f
    ).apply {
        duration = 3000
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
        view.tag = this
    }.start()
}
