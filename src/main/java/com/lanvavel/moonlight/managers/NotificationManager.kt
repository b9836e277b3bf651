package com.lanvavel.moonlight.managers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.models.entities.Notification
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.utils.Event

/**
 * Hands the notifications of the server's answers (meta) to the screens that subscribe to their
 * type. Each notification is handled once; one stored while no subscriber is active waits for one.
 */
object NotificationManager {
    private val notifications = HashMap<String, MutableLiveData<Event<Notification>>>()

    fun storeNotifications(list: List<Notification>) {
        // Each is set by its own main-thread task: several of one type in an answer all arrive, and
        // after the values their sender posted before them (a model cleared to be fetched again).
        list.forEach { Handler(Looper.getMainLooper()).post { notificationsOf(it.type).value = Event(it) } }
    }

    fun subscribeToNotificationType(owner: LifecycleOwner, type: NotificationType, observer: Observer<Notification>) {
        notificationsOf(type.type).observe(owner, Observer { event ->
            event.contentIfNotHandled?.let { observer.onChanged(it) }
        })
    }

    private fun notificationsOf(type: String) = notifications.getOrPut(type) { MutableLiveData() }
}
