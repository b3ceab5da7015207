package com.welvafen.budhathokisahakari.data.notification

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * Holds one Volley request queue shared across the app.
 */
class VolleySingleton(context: Context) {
  /**
   * request queue used for the network calls
   */
  val requestQueue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

  companion object {
    /**
     * instance of volley singleton
     */
    private var mInstance: VolleySingleton? = null

    /**
     * returns the singleton implementation of the volley
     *
     * @param context app context
     * @return instance of the class
     */
    @Synchronized
    fun getInstance(context: Context): VolleySingleton {

      // Only the first caller's context is used; later contexts are ignored.
      if (mInstance == null) {
        mInstance = VolleySingleton(context)
      }

      return mInstance!!
    }
  }
}
