/*
 * Turns any Firebase message that carries a notification payload into a local system notification.
 * onMessageReceived passes the payload to sendNotification. sendNotification first makes sure the
 * channel exists, then posts a notification that opens LauncherActivity when tapped. onNewToken
 * logs the token and subscribes to the PUSH_REMOTE_CONFIG topic.
 */
package com.lanvavel.moonlight.services.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.LauncherActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MLFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "MLMessagingService"
        /**
         * Used both when the channel is created and when each notification is built, so the two
         * must stay the same.
         */
        private const val CHANNEL_ID = "All updates"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification

        // Data-only messages have a null notification, so they produce nothing here.
        notification?.let { sendNotification(it) }
    }

    override fun onDeletedMessages() {
        Log.d(TAG, "Message deleted")
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        // Runs on every token refresh, so the topic subscription is sent again each time.
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_REMOTE_CONFIG")
    }

    private fun sendNotification(notification: RemoteMessage.Notification) {
        // On Android O and later the builder's channel ID must refer to an existing channel, so
        // the channel is created before building.
        createNotificationChannel()

        val intent = Intent(this, LauncherActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT lets the intent fire only once, and FLAG_IMMUTABLE stops receivers from
        // changing it.
        val pendingIntent = PendingIntent.getActivity(
                this, R.string.messaging_service_request_code, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val smallIconId = resources.getIdentifier("img_avatar_neil_xml", "drawable", this.packageName)

        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(smallIconId)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Because the ID is fixed, each new notification replaces the one already shown instead of
        // stacking.
        val notificationId = 1

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Updates"

            val descriptionText = "Subscribed to all push notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
