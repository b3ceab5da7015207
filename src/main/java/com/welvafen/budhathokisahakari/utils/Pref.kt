/*
 * Keeps one lazily created Pref shared across the process.
 */
package com.welvafen.budhathokisahakari.utils

import android.content.Context

class Pref(context: Context) {

    companion object {
        @Volatile private var INSTANCE: Pref? = null

        fun getInstance(context: Context) =
            INSTANCE ?: synchronized(this) {
                // Checks again under the lock, so threads that both saw null still share one
                // instance; contexts passed after the first are ignored.
                INSTANCE ?: Pref(context).also { INSTANCE = it }
            }
    }


}
