/*
 * Runs a timed bank-bonus event as process-wide LiveData state held in a singleton, so every
 * activity shares it. updateFromMeta turns notification metadata into isActive and
 * hasPendingBonus. setupNeilReleaseEvent wires an activity's observers. Once the event is active,
 * they show the intro dialog once, fetch bonus levels and then open pending bonuses one at a time
 * in choice dialogs. A countdown timer publishes the remaining time, and a binding adapter pulses
 * a halo view's alpha.
 */
package com.lanvavel.moonlight.services

import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.activities.ApplicationActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.fragments.TweakableFragment
import com.lanvavel.moonlight.fragments.alert.NeilReleaseChoiceFragment
import com.lanvavel.moonlight.fragments.alert.NeilReleaseIntroFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.Meta
import com.lanvavel.moonlight.models.entities.NeilReleasePendingModel
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.viewmodels.NeilReleaseViewModel
import com.lanvavel.moonlight.utils.observeOnce
import java.util.Calendar
import java.util.concurrent.TimeUnit

object NeilReleaseService {
    private const val NEIL_RELEASE_INTRO_PREF = "neil_release_intro_pref"

    var START_DATE: Calendar = Calendar.getInstance().apply { set(2021, Calendar.SEPTEMBER, 16) }
    var END_DATE: Calendar = Calendar.getInstance().apply { set(2021, Calendar.SEPTEMBER, 20) }

    /**
     * A null value means the bonuses are not fetched yet. The pending-bonus subscriber only
     * fetches while this is null, and updatePendingBonus resets it to null to force a refetch.
     */
    var model: MutableLiveData<NeilReleasePendingModel?> = MutableLiveData()
    var isActive: MutableLiveData<Boolean> = MutableLiveData(false)
    var hasPendingBonus: MutableLiveData<Boolean> = MutableLiveData(false)

    var activeLevels: List<Int> = emptyList()
    var isNeilAvailable: Boolean = false

    val timerTextFormated: MutableLiveData<String> = MutableLiveData("--:--")
    val timerValue: MutableLiveData<Long> = MutableLiveData()
    private var mCountdownTimer: CountDownTimer? = null

    /**
     * This is set once retrieveActiveLevel has its result. Until then the model observer opens no
     * choice dialog, because the active levels are not known.
     */
    private var levelRetrieved = false

    fun isIntroShown(context: Context): Boolean {
        val prefs = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(NEIL_RELEASE_INTRO_PREF, false)
    }

    fun markAsRead(context: Context) {
        val prefs = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().putBoolean(NEIL_RELEASE_INTRO_PREF, true).apply()
    }

    fun openBank(popup: TweakableFragment) {
        popup.closeSelf(true)
        popup.activity?.let { openBank(it) }
    }

    fun openBank(activity: FragmentActivity) {
        BankFragment().alertSelf(activity)
    }

    /**
     * Cancelling first keeps a single timer ticking, once per 1000 ms. Hours are not capped at 24.
     * For example, 3,725,000 ms formats as 01:02:05 and 90,000,000 ms as 25:00:00.
     */
    fun startCountdownTimer(millisUntilEnd: Long) {
        mCountdownTimer?.cancel()
        mCountdownTimer = object : CountDownTimer(millisUntilEnd, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerValue.postValue(millisUntilFinished)

                val formattedTime = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)

                timerTextFormated.postValue(formattedTime)
            }

            override fun onFinish() {
                timerValue.postValue(0)
                timerTextFormated.postValue("--:--")
            }
        }
        mCountdownTimer!!.start()
    }

    /**
     * Clears the model, then stores a notification of the pending-bonus type that
     * setupNeilReleaseEvent subscribes to. The early return happens only when isActive is exactly
     * false; a null value goes on.
     */
    fun updatePendingBonus() {
        model.postValue(null)

        if(isActive.value == false) {
            return;
        }

        NotificationManager.storeNotifications(listOf(Notification(type = NotificationType.NEIL_RELEASE_PENDING_BONUS_NOTIFICATION.type)))
    }

    /**
     * While this is true, the model observer holds back the next choice dialog. onConsume clears
     * it.
     */
    var pendingConsume = false

    /**
     * Order matters here. The subscriptions are made first, then the active check (which may show
     * the intro and fetch levels), and last the model observer that opens choice dialogs.
     * LoginActivity gets none of this.
     */
    fun setupNeilReleaseEvent(activity: ApplicationActivity, neilReleaseViewModel: NeilReleaseViewModel) {
        if (activity is LoginActivity) {
            return
        }

        NotificationManager.subscribeToNotificationType(activity, NotificationType.NEIL_RELEASE_BANK_BONUS_EVENT_NOTIFICATION, {
            // The remaining time is the event end minus the current time, both taken from the
            // notification.
            startCountdownTimer(it.endDate.time - it.currentDate.time)
        })

        activity.loadingObserver(neilReleaseViewModel)

        NotificationManager.subscribeToNotificationType(activity, NotificationType.NEIL_RELEASE_PENDING_BONUS_NOTIFICATION, {
            if (model.value == null) {
                neilReleaseViewModel.getPendingBankBonuses().observe(activity) {
                    // This is true only when neilBonusUsed is exactly false; a null result or a
                    // null field gives false.
                    isNeilAvailable = it?.neilBonusUsed == false
                    model.postValue(it)
                }
            }
        })

        // If the event is already active, this runs at once. Otherwise the observer runs these
        // steps each time isActive becomes true.
        if (isActive.value == true) {
            tryShowIntro(activity)
            retrieveActiveLevel(activity, neilReleaseViewModel);
        } else {
            isActive.observe(activity) {
                if (it == false) {
                    return@observe
                }
                tryShowIntro(activity)
                retrieveActiveLevel(activity, neilReleaseViewModel)
            }
        }

        // Opens at most one choice dialog per emission, for the first pending bonus, and then
        // removes that bonus from the list. The next emission (from onConsume or the intro close
        // callback) then shows the following bonus. Any failed gate skips the emission.
        model.observe(activity) {
            if (!isIntroShown(activity)) return@observe
            if (!levelRetrieved) return@observe
            if (NeilReleaseIntroFragment.isOpen) return@observe
            if (NeilReleaseChoiceFragment.isOpen) return@observe
            if (it?.pendingBonuses?.size == 0) return@observe;
            if (pendingConsume) return@observe

            it?.pendingBonuses?.first()?.let { bonus ->
                NeilReleaseChoiceFragment(bonus).alertSelf(activity)
                model.value?.pendingBonuses?.remove(bonus);
            };
        }
    }

    /**
     * Re-posting the same model makes the observer run again, so the next pending bonus can open.
     */
    fun onConsume() {
        pendingConsume = false
        model.postValue(model.value)
    }

    /**
     * The flag is written before the dialog opens, so the intro shows at most once. While it is
     * open, NeilReleaseIntroFragment.isOpen keeps the model observer from opening choice dialogs.
     */
    private fun tryShowIntro(activity: ApplicationActivity) {
        if (isIntroShown(activity)) return;
        markAsRead(activity)
        NeilReleaseIntroFragment()
            .alertSelf(activity)
            .setCloseCallback {
                // Re-emit the pending model so bonuses can be shown once the intro is closed
                model.postValue(model.value)
            }
    }

    /**
     * Fetches the levels a single time per call. It then marks levels as retrieved and calls
     * updatePendingBonus so the model is refetched.
     */
    private fun retrieveActiveLevel(lifecycleOwner: LifecycleOwner, neilReleaseViewModel: NeilReleaseViewModel) {
        neilReleaseViewModel.getAvailableBankBonusLevels().observeOnce(lifecycleOwner) {
            activeLevels = it?.availableLevels ?: emptyList()
            isNeilAvailable = it?.neilAvailable == true
            levelRetrieved = true
            updatePendingBonus()
        }
    }

    /**
     * isActive is posted only when it changes, so its observers do not rerun on every meta update.
     * hasPendingBonus is posted every time.
     */
    fun updateFromMeta(meta: Meta) {
        val hasBonusEvent = meta.notifications.filter { it.type == NotificationType.NEIL_RELEASE_BANK_BONUS_EVENT_NOTIFICATION.type}.isNotEmpty()
        if(hasBonusEvent != isActive.value) {
            isActive.postValue(hasBonusEvent);
        }

        val hasNeilPending = meta.notifications.filter { it.type == NotificationType.NEIL_RELEASE_PENDING_BONUS_NOTIFICATION.type}.isNotEmpty()
        hasPendingBonus.postValue(hasNeilPending)
    }
}

/**
 * The view's tag holds the running animator, so a rebind cancels it and restores full alpha before
 * a new one may start. The keyframes 1, 1, 0 over 3000 ms keep the view opaque for about the first
 * half and then fade it out. REVERSE mode then fades it back in, and this repeats without end.
 */
@BindingAdapter("nr_haloAnimation")
fun setNeilReleaseHaloAnimation(view: View, active: Boolean) {
    if(view.getTag() is ObjectAnimator) {
        (view.getTag() as ObjectAnimator).cancel();
        view.alpha = 1f
    }

    if(!active) return;

    val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 1f, 0f)
    animator.duration = 3000;
    animator.repeatCount = ObjectAnimator.INFINITE;
    animator.repeatMode = ObjectAnimator.REVERSE;

    view.tag = animator;
    animator.start()
}
