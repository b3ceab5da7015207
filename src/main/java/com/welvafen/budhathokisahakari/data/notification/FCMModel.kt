package com.welvafen.budhathokisahakari.data.notification

/**
 * The message posted to FCM: the notification and its target, a topic or a device token.
 */
data class FCMModel(
  var notification: NotificationModel? = null,
  var to: String? = null
)
