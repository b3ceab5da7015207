/*
 * Exercises both sides of push messaging. MyFirebaseMessagingService handles an incoming message
 * and a new token, and MainViewModel.sendNotification posts to FCM through RetrofitConfig.
 * Incoming messages are built as the intents Firebase delivers and run through deliver. Outgoing
 * ones are read back from fcmServer or, on failure, from the log.
 */
package com.welvafen.budhathokisahakari

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.gson.JsonParser
import com.welvafen.budhathokisahakari.data.notification.RetrofitConfig
import com.welvafen.budhathokisahakari.fcm.MyFirebaseMessagingService
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

class NotificationTest : AppTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun deliver(intent: Intent) {
        // startCommand hands the intent to the service as the system would; idle() then runs the
        // main-thread work it queued.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        idle()
    }

    @Test
    fun aReceivedPushShowsOnTheMainChannelAndOpensSplash() {
        // The gcm.notification extras carry the title and body that the service turns into the
        // notification.
        deliver(
            Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Meeting")
                .putExtra("gcm.notification.body", "Sunday at ten")
                .putExtra("notification_type", "meeting")
        )
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Main", notification.channelId)
        assertEquals("Meeting", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Sunday at ten", notification.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the notification reopens the app at the splash.
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aNewTokenIsStoredOnTheSignedInMember() {
        val uid = signInMember("Ram", role = 0)
        // The service stores this token extra on the signed-in member's document.
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fresh-token"))
        assertEquals("fresh-token", document("users", uid).getString("token"))
    }

    @Test
    fun aSentPushIsPostedToFcm() {
        val mainViewModel = MainViewModelFactory().create(MainViewModel::class.java)
        mainViewModel.sendNotification(context, "Meeting", "Sunday", "", "GLOBAL")
        val request = fcmServer.takeRequest(10, TimeUnit.SECONDS)!!
        // The path and bearer token come from the app's FCM settings.
        assertEquals("/v1/projects/your-project-id/messages:send", request.path)
        assertEquals("Bearer placeholder-fcm-access-token", request.getHeader("Authorization"))
        // The body is parsed as JSON, so field order and spacing do not matter.
        val body = JsonParser().parse(request.body.readUtf8()).asJsonObject
        assertEquals("GLOBAL", body["to"].asString)
        assertEquals("Meeting", body["notification"].asJsonObject["title"].asString)
        assertEquals("Sunday", body["notification"].asJsonObject["body"].asString)
    }

    @Test
    fun aFailedSendIsOnlyLogged() {
        val closed = MockWebServer().apply { start() }
        // The base URL points at a server that has already shut down, so the call fails to
        // connect.
        RetrofitConfig.baseUrl = closed.url("/").toString()
        closed.shutdown()
        MainViewModelFactory().create(MainViewModel::class.java)
            .sendNotification(context, "Meeting", "Sunday", "", "GLOBAL")
        // The send completes off the test thread, so the log is polled every 50 ms for up to ten
        // seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowLog.getLogsForTag("TAG").none { it.msg == "sendNotification failed" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        // sendNotification returns without throwing; the failure shows only as this log line under
        // tag "TAG".
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg == "sendNotification failed" })
    }
}
