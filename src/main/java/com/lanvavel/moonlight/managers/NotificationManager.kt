package com.lanvavel.moonlight.managers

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
        // Set at once (on the main thread), so several of one type in an answer all arrive
        list.forEach { notificationsOf(it.type).value = Event(it) }
    }

    fun subscribeToNotificationType(owner: LifecycleOwner, type: NotificationType, observer: Observer<Notification>) {
        notificationsOf(type.type).observe(owner, Observer { event ->
            event.contentIfNotHandled?.let { observer.onChanged(it) }
        })
    }

    private fun notificationsOf(type: String) = notifications.getOrPut(type) { MutableLiveData() }
}
