/*
 * Forwards each notification send to NotificationApi unchanged; any IOException it raises reaches
 * the caller, as the Throws annotation declares to Java.
 */
package com.welvafen.budhathokisahakari.data.notification

import android.content.Context
import java.io.IOException

class NotificationRepository(private val notificationApi: NotificationApi) {

  @Throws(IOException::class)
  fun sendNotification(context: Context, fcmModel: FCMModel) = notificationApi.sendNotificationRetrofit(context, fcmModel)

}
