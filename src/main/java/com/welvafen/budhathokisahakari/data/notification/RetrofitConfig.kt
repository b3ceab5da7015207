package com.welvafen.budhathokisahakari.data.notification

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitConfig {

  /**
   * Where notifications are sent; runs and tests point it at a server on this machine.
   */
  var baseUrl: String = "https://fcm.googleapis.com/"

  /**
   * A custom getter builds a new Retrofit instance on every access, so callers should keep the
   * instance they get.
   */
  val retrofit: Retrofit
    get() = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
