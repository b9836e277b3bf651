/*
 * Runs queued intents one at a time on a background HandlerThread, using a thread priority the
 * subclass chooses, while the service shows a foreground notification. Each start makes sure the
 * notification channel exists, posts the notification, enters the foreground and then passes the
 * intent and its startId to ServiceHandler. The handler calls the subclass's onHandleIntent,
 * leaves the foreground and calls stopSelf with that startId. notifyProgress reuses the same
 * notification id, so a subclass can replace the shown notification with a progress bar while its
 * work runs.
 */
package com.lanvavel.moonlight.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

abstract class PriorityIntentService(
    val name: String,
    private val priority: Int = 0,
) : Service() {
    /**
     * Set in onCreate, which the system runs before any onStartCommand, and read later from
     * onStartCommand and onDestroy.
     */
    @Volatile
    private lateinit var mServiceLooper: Looper

    @Volatile
    private lateinit var mServiceHandler: ServiceHandler

    /**
     * Runs on the HandlerThread's looper, so messages, and with them intents, are handled one
     * after another in the order they arrive.
     */
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // A null or non-Intent obj skips the work but still leaves the foreground and stops
            // that start, as happens when START_STICKY restarts the service with a null intent.
            if (msg.obj != null)
                if (msg.obj is Intent)
                    onHandleIntent(msg.obj as Intent)
            stopForeground(true)
            // Stops only once the last intent started is handled, as IntentService does
            stopSelf(msg.arg1)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The priority becomes the thread's scheduling priority; the default 0 leaves it at normal
        // priority.
        val thread = HandlerThread("IntentService[$name]", priority)
        thread.start()

        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!isNotificationChannelEnabled())
            createNotificationChannel()

        val smallIconId: Int = resources.getIdentifier(
            "img_avatar_neil_xml",
            "drawable",
            packageName
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Assets Download")
            .setSmallIcon(smallIconId)
            .build()

        val notificationManager = NotificationManagerCompat.from(this)

        notificationManager.notify(NOTIFICATION_ID, notification)
        startForeground(NOTIFICATION_ID, notification)

        // Sent once in the foreground, so the handler's stopForeground comes after startForeground
        val msg = mServiceHandler.obtainMessage()
        msg.arg1 = startId
        msg.obj = intent
        mServiceHandler.sendMessage(msg)

        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand may then receive a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        // Ends the handler thread's loop, and any messages still queued are dropped.
        mServiceLooper.quit()
    }

    protected abstract fun onHandleIntent(intent: Intent)
    fun notifyProgress(progress: Int, message: String) {
        val smallIconId: Int = resources.getIdentifier(
            "img_avatar_neil_xml",
            "drawable",
            packageName
        )
        // Uses the same channel and NOTIFICATION_ID as the start notification, so this replaces it
        // instead of adding a second one, and setOnlyAlertOnce keeps the updates silent after the
        // first alert.
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(message)
            .setContentText("$progress%")
            .setSmallIcon(smallIconId)
            .setVibrate(null)
            .setOnlyAlertOnce(true)

        val notificationManager = NotificationManagerCompat.from(this)

        // A max of 100 makes progress a percentage: for example, 40 fills 40% of the bar, which
        // matches the "40%" text.
        notificationBuilder.setProgress(100, progress, false)

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound, and the id also serves as the
            // channel name the user sees.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW).apply {
                description = "Notifications for internal services"
            }
            val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun isNotificationChannelEnabled(): Boolean {
        // On Android O and later the channel must exist and must not be set to IMPORTANCE_NONE;
        // before O only the app-wide notification switch counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(CHANNEL_ID)) {
                val notificationManager: NotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID)
                notificationChannel != null && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
            } else {
                false
            }
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    }

    companion object {
        private const val CHANNEL_ID = "Service Notifications"
        private const val NOTIFICATION_ID = 1
    }
}
