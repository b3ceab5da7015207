/*
 * Names the topic strings as compile-time constants, so every use inlines the same upper-case
 * value.
 */
package com.welvafen.budhathokisahakari.data.notification

object Topics {
  const val global: String = "GLOBAL"
  const val admin: String = "ADMIN"
  const val moderator: String = "MODERATOR"
  const val user: String = "USER"
  const val android: String = "ANDROID"
}
