/*
 * Declares a Retrofit call that posts an FCMModel to the FCM v1 send endpoint, passing the
 * Authorization header through and returning raw JSON.
 */
package com.welvafen.budhathokisahakari.data.notification

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiConfig {

    @POST("v1/projects/your-project-id/messages:send")
    fun sendNotification(@Header("Authorization") authorization: String,
                         @Body params: FCMModel
    ): Call<JsonObject>
}
