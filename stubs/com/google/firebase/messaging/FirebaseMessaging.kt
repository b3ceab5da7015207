/*
 * Stand-in for Firebase Cloud Messaging (a server that commands other machines; its client needs
 * Google Play services and the FCM servers). FirebaseMessaging gives a token made on this device and
 * keeps the topics subscribed to. FirebaseMessagingService is a plain Service that hands the
 * platform's messaging intents to onMessageReceived and onNewToken; RemoteMessage reads a message
 * from the Bundle that the platform delivers.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    /**
     * A new random token on each process start, unlike FCM, which keeps the same token across
     * launches until it is rotated.
     */
    private val deviceToken = UUID.randomUUID().toString()
    private val subscribedTopics = LinkedHashSet<String>()

    /** The topics this device is subscribed to. */
    val topics: Set<String>
        get() = subscribedTopics

    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    fun subscribeToTopic(topic: String): Task<Void> {
        subscribedTopics.add(topic)
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        subscribedTopics.remove(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.google.firebase.MESSAGING_EVENT" -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            "com.google.firebase.messaging.NEW_TOKEN" -> intent.getStringExtra("token")?.let { onNewToken(it) }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

/** A message as delivered: the notification part under "gcm.notification.*", the data part beside it. */
class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("gcm.") && !it.startsWith("google.") && it != "from" && it != "rawData" }
            .associateWith { bundle.get(it).toString() }

    val rawData: ByteArray?
        get() = bundle.getByteArray("rawData")

    val notification: Notification?
        get() = if (bundle.keySet().any { it.startsWith("gcm.notification.") }) Notification(bundle) else null

    class Notification internal constructor(bundle: Bundle) {
        val title: String? = bundle.getString("gcm.notification.title")
        val body: String? = bundle.getString("gcm.notification.body")
        val imageUrl: Uri? = bundle.getString("gcm.notification.image")?.let(Uri::parse)

        override fun toString() = "Notification(title=$title, body=$body, imageUrl=$imageUrl)"
    }
}
