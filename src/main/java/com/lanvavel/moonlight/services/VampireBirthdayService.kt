/*
 * Keeps app-wide state for a vampire birthday event and drives its UI: which vampire the event is
 * for, whether it is active, a countdown to its end and whether a free level can be claimed.
 * setupVampireBirthdayEvent subscribes an activity to event notifications, and the event
 * notification fills vampire and starts the countdown, whose ticks publish to timerValue and
 * timerTextFormated. updateFromMeta switches isActive from a Meta's notifications. The claim
 * methods return early unless isCurrentVampireAnniversary holds, and they write the view model's
 * answers back into the LiveData fields or PlayerData.
 */
package com.lanvavel.moonlight.services

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.activities.ApplicationActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.fragments.alert.CurrentVampireBirthdayIntroFragment
import com.lanvavel.moonlight.fragments.alert.VampireBirthdayPendingChoiceFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.AnniversaryPendingBonus
import com.lanvavel.moonlight.models.entities.Meta
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.viewmodels.VampireBirthdayViewModel
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.observeOnce

import java.util.concurrent.TimeUnit

object VampireBirthdayService {
    /**
     * Only one countdown runs at a time, because startCountdownTimer cancels the previous timer
     * before replacing it.
     */
    private var mCountdownTimer: CountDownTimer? = null

    val timerTextFormated = MutableLiveData("--:--")
    val timerValue = MutableLiveData<Long>()

    var vampire: String = ""
        private set
    var isActive = MutableLiveData(false)
    var isFreeLevel = MutableLiveData(false)

    /**
     * Keeps a second pending-bonus notification from opening another choice dialog while a bonus
     * is still being fetched or shown.
     */
    var gettingBonus = false

    fun setupVampireBirthdayEvent(activity: ApplicationActivity, vampireBirthdayViewModel: VampireBirthdayViewModel) {
        // Login screens get no event subscriptions.
        if (activity is LoginActivity) return

        NotificationManager.subscribeToNotificationType(
            activity,
            NotificationType.VAMPIRE_BIRTHDAY_EVENT_NOTIFICATION
        ) { event ->
            this.vampire = event.vampire
            // The remaining time is taken from the notification's own dates, not the device clock:
            // an end at 10:00 with a currentDate of 08:30 gives 5_400_000 ms.
            startCountdownTimer(event.endDate.time - event.currentDate.time)

            activity.loadingObserver(vampireBirthdayViewModel)
        }

        NotificationManager.subscribeToNotificationType(
            activity,
            NotificationType.VAMPIRE_BIRTHDAY_POPUP_NOTIFICATION
        ) { notification -> handleIntroNotification(notification) }

        NotificationManager.subscribeToNotificationType(
            activity,
            NotificationType.OTHER_VAMPIRE_BIRTHDAY_POPUP_NOTIFICATION
        ) { notification -> handleIntroNotification(notification) }

        NotificationManager.subscribeToNotificationType(
            activity,
            NotificationType.VAMPIRE_BIRTHDAY_PENDING_BONUS_NOTIFICATION
        ) {
            if (gettingBonus) return@subscribeToNotificationType
            if (VampireBirthdayPendingChoiceFragment.isOpen()) return@subscribeToNotificationType

            gettingBonus = true

            // The flag is cleared either when there is nothing to show or right after the first
            // pending bonus is shown, so any further bonuses wait for a later notification.
            vampireBirthdayViewModel.pendingBankBonuses.observe(activity) { model ->
                if (model == null || model.pendingBonuses.isNullOrEmpty()) {
                    gettingBonus = false
                    return@observe
                }

                model.pendingBonuses?.first()?.let { bonus ->
                    VampireBirthdayPendingChoiceFragment(bonus).alertSelf(activity)
                    gettingBonus = false
                }
            }
        }
    }

    /**
     * Both intro notification types share this path: the paragraphs are joined with newlines, and
     * 1.5 seconds later the intro dialog is shown on the main thread over whichever activity is
     * current at that moment.
     */
    private fun handleIntroNotification(notification: Notification) {
        val paragraphsBuilder = StringBuilder()

        notification.paragraphs.forEach { paragraph ->
            if (paragraphsBuilder.isNotEmpty())
                paragraphsBuilder.append("\n")
            paragraphsBuilder.append(paragraph)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            CurrentVampireBirthdayIntroFragment.newInstance(
                notification.vampireSlug,
                notification.title,
                notification.vampire,
                paragraphsBuilder.toString(),
                notification.note,
                notification.button
            )
                .alertSelf(AppApplication.instance?.currentActivity as FragmentActivity)
        }, 1500)
    }

    fun startCountdownTimer(millisUntilEnd: Long) {
        mCountdownTimer?.cancel()
        // Ticks every 60_000 ms, so the shown minutes change once a minute, and onFinish marks the
        // event inactive.
        mCountdownTimer = object : CountDownTimer(millisUntilEnd, 60_000) {
            override fun onTick(millisUntilFinished: Long) {
                val oneDay = TimeUnit.DAYS.toMillis(1)
                val oneHour = TimeUnit.HOURS.toMillis(1)
                val oneMinute = TimeUnit.MINUTES.toMillis(1)

                // Whole days when more than a day is left, hh:mm otherwise
                val formatedText = when {
                    // For example, 90_000_000 ms (25 hours) gives "1", while 5_400_000 ms gives 1
                    // hour and 30 minutes, shown as "01:30".
                    millisUntilFinished > oneDay -> "${(millisUntilFinished / oneDay).toInt()}"
                    else -> "%02d:%02d".format(
                        millisUntilFinished / oneHour,
                        (millisUntilFinished % oneHour) / oneMinute
                    )
                }

                // postValue can be called from any thread, and observers receive the values on the
                // main thread.
                timerValue.postValue(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                timerTextFormated.postValue(formatedText)
            }

            override fun onFinish() {
                isActive.postValue(false)
            }
        }.start()
    }

    /**
     * True only while isActive is not false and the lowercased vampire equals the fixed name
     * below; a null isActive value does not block it.
     */
    fun isCurrentVampireAnniversary(): Boolean {
        if (vampire == null) return false
        if (isActive.value == false) return false
        return "neil".equals(vampire.lowercase())
    }

    fun updateFreeLevel(lifecycleOwner: LifecycleOwner, vampireBirthdayViewModel: VampireBirthdayViewModel) {
        if (!isCurrentVampireAnniversary()) return
        // observeOnce takes a single answer and copies its flag into isFreeLevel.
        vampireBirthdayViewModel.freeLevelAvailable.observeOnce(lifecycleOwner) {
            isFreeLevel.value = it.freeLevelAvailable
        }
    }

    fun creditFreeLevel(lifecycleOwner: LifecycleOwner, vampireBirthdayViewModel: VampireBirthdayViewModel) {
        if (!isCurrentVampireAnniversary()) return
        if (isFreeLevel.value == false) return
        // Once the view model answers, isFreeLevel is set to false, so the free level is no longer
        // offered.
        vampireBirthdayViewModel.creditFreeLevel().observeOnce(lifecycleOwner) {
            isFreeLevel.value = false
        }
    }

    fun creditBonus(
        lifecycleOwner: LifecycleOwner,
        playerData: PlayerData,
        vampireBirthdayViewModel: VampireBirthdayViewModel,
        pendingBonus: AnniversaryPendingBonus,
        vampire: String
    ) {
        if (!isCurrentVampireAnniversary()) return
        vampireBirthdayViewModel.creditBonus(
            pendingBonus.transactionId,
            vampire
        ).observe(lifecycleOwner) {
            // A null result leaves the player's currencies unchanged; otherwise the returned
            // totals replace the local ones in PlayerData.
            if (it == null) return@observe
            playerData.session.user.player.storylinesCurrencies = it.storylinesCurrencies
        }
    }

    fun onClickFloatingIcon(activity: FragmentActivity) {
        // During the current vampire's anniversary the floating icon opens the bank; otherwise it
        // sends the user to that vampire's app.
        if (isCurrentVampireAnniversary())
            openBank(activity)
        else
            openVampireApp(activity)
    }

    fun openBank(activity: FragmentActivity) {
        BankFragment().alertSelf(activity)
    }

    fun openVampireApp(context: FragmentActivity) {
        // Only the vampires the app knows: the keys go to no other package.
        if (vampire !in Config.NPC.values) return

        val vampirePackage = "com.lanvavel.moonlight.$vampire"

        val launchIntent: Intent? = context.packageManager?.getLaunchIntentForPackage(vampirePackage)
        // If no app is installed for the package, the store listing opens with a referrer that
        // carries the public key; the market: scheme is tried first, and the Play Store web page
        // is used if no activity handles it.
        if (launchIntent == null) {
            val referer = "neilProduction_${ApiService.getPublicKey()}"

            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$vampirePackage&referrer=$referer")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$vampirePackage&referrer=$referer")
                    )
                )
            }
        } else {
            // If the app is installed, it is launched with both API keys as extras.
            launchIntent.putExtra(Config.PRIVATE_KEY, ApiService.getPrivateKey())
            launchIntent.putExtra(Config.PUBLIC_KEY, ApiService.getPublicKey())
            context.startActivity(launchIntent)
        }
    }

    fun updateFromMeta(meta: Meta) {
        val vampireEvents =
            meta.notifications.filter { e -> e.type == NotificationType.VAMPIRE_BIRTHDAY_EVENT_NOTIFICATION.type }
        // The event counts as active when Meta holds at least one event notification, and the
        // value is posted only when it differs from the current one.
        val active = vampireEvents.isNotEmpty()
        if (active != isActive.value)
            isActive.postValue(active)
    }

    /**
     * This and bankIsSimplePromoAvailable differ only in the language test, so at most one is
     * true: the simple promo applies for "pl", and this offer applies for every other language.
     */
    fun bankIsOneMoreAvailable(localeManager: LocaleManager): Boolean {
        return isActive.value == true && isCurrentVampireAnniversary() && localeManager.language != "pl"
    }

    fun bankIsSimplePromoAvailable(localeManager: LocaleManager): Boolean {
        return isActive.value == true && isCurrentVampireAnniversary() && localeManager.language == "pl"
    }
}
