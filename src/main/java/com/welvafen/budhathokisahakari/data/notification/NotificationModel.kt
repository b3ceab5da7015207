package com.welvafen.budhathokisahakari.data.notification

/**
 * The visible part of a push: title, body and an image URL (empty for none).
 */
data class NotificationModel(
  val title: String,
  val body: String,
  val image: String
)
