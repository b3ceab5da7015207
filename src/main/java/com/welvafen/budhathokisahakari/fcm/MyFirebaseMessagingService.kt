/*
 * Handles Firebase Cloud Messaging events. When a message carries a notification payload,
 * onMessageReceived passes its title, body and image URL to sendNotification. That method tries to
 * download the image, builds a high-priority notification on the app's main channel and posts it.
 * Tapping the notification opens SplashActivity in a fresh task. Data payloads are only logged.
 * onNewToken saves a refreshed device token for the signed-in user and does nothing when no user
 * is signed in.
 */
package com.welvafen.budhathokisahakari.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.SplashActivity
import com.welvafen.budhathokisahakari.application.MyApplication
import com.welvafen.budhathokisahakari.data.user.UserDataSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private var count = 0
    private val notificationIcon: Int = R.drawable.ic_baseline_person

    override fun onCreate() {
        super.onCreate()
        notificationManager = NotificationManagerCompat.from(this)
    }

    private var notificationManager: NotificationManagerCompat? = null
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(
            TAG,
            "Remote Data : " + remoteMessage.data + " " + remoteMessage.notification + " " + remoteMessage.rawData
        )
        val data: Map<String, String> = remoteMessage.data
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "onMessageReceived: $remoteMessage")
            Log.d(TAG, "onMessageReceived: " + data["notification_type"])
        }
        // Only the notification payload leads to a visible notification; a data-only message ends
        // after logging.
        val notification = remoteMessage.notification
        if (notification != null) {
            sendNotification(
                notification.title,
                notification.body,
                "${notification.imageUrl}"
            )
            Log.d(
                TAG,
                "Message Notification Body: " + notification.body + " " + notification.title + " " + notification.imageUrl
            )
        }
    }

    private fun sendNotification(title: String?, body: String?, imageUrl: String?) {
        val intent = Intent(this, SplashActivity::class.java)
        // Clearing the task makes the tap start SplashActivity fresh instead of returning to
        // whatever screen was open.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val requestCode = 0
        val pendingIntent = PendingIntent.getActivity(
            this, requestCode, intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        var bmp: Bitmap? = null
        try {
            // The image is read with a blocking network call on the calling thread. Any
            // IOException only leaves bmp null, so the notification still posts without a picture.
            URL(imageUrl).openConnection().getInputStream().use { `in` ->
                bmp = BitmapFactory.decodeStream(`in`)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        try {
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // With no bitmap, the body is shown as expandable BigTextStyle text. With a bitmap,
            // BigPictureStyle shows the image, and the same bitmap becomes the large icon.
            val mBuilder = NotificationCompat.Builder(this, MyApplication.CHANNEL_MAIN_ID)
                .setSmallIcon(notificationIcon)
                .setStyle(
                    if (bmp == null) NotificationCompat.BigTextStyle()
                        .bigText(body) else NotificationCompat.BigPictureStyle()
                        .bigPicture(bmp)
                )
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setLargeIcon(bmp)
                .setAutoCancel(true)
            // The fixed id 0 makes each new notification replace the one already shown instead of
            // stacking.
            notificationManager.notify(0, mBuilder.build())
        } catch (e: Exception) {
            e.stackTrace
            Log.d("FCM", "231 - FBMessagingService - $e")
        }
    }

    override fun onNewToken(refreshedToken: String) {
        // Without a signed-in user there is no id to store the token under, so the token is
        // dropped.
        val userId = FirebaseAuth.getInstance().currentUser?.uid
        val userDataSource = UserDataSource();
        if (userId != null) {
            userDataSource.updateToken(refreshedToken, userId);
        }
    }

    companion object {
        private const val TAG = "PushNotification"
    }
}
