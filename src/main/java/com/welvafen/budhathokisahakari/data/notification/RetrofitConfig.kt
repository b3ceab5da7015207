package com.welvafen.budhathokisahakari.data.notification

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitConfig {

  /**
   * A custom getter builds a new Retrofit instance on every access, so callers should keep the
   * instance they get.
   */
  val retrofit: Retrofit
    get() = Retrofit.Builder()
        .baseUrl("https://fcm.googleapis.com/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
