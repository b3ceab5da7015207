package com.welvafen.budhathokisahakari.data.notification

import android.content.Context
import com.google.gson.JsonObject
import com.welvafen.budhathokisahakari.R
import retrofit2.Response
import java.io.IOException

/**
 * Posts a message to FCM through Retrofit, on the calling thread.
 */
class NotificationApi {

  /**
   * The Authorization value is the fcm_authorization setting.
   */
  @Throws(IOException::class)
  fun sendNotificationRetrofit(context: Context, fcmModel: FCMModel): Response<JsonObject> =
    RetrofitConfig.retrofit.create(ApiConfig::class.java)
      .sendNotification(context.getString(R.string.fcm_authorization), fcmModel)
      .execute()
}
