/*
 * Holds the transaction screen's navigation arguments and converts them to and from a Bundle under
 * the keys userId, name and token. userId and name are required and non-null, while token defaults
 * to an empty string. fromBundle reads exactly the keys toBundle writes.
 */
package com.welvafen.budhathokisahakari.ui.transaction

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class TransactionFragmentArgs(
        val userId: String,
        val name: String,
        val token: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("name", this.name)
        result.putString("token", this.token)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(TransactionFragmentArgs::class.java.classLoader)
            val __userId : String
            if (bundle.containsKey("userId")) {
                // A key that is present but holds null is rejected, not just a missing key.
                __userId = bundle.getString("userId") ?: throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __name : String
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name") ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __token : String
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token") ?: throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
            } else {
                // A missing token becomes an empty string, matching the constructor default.
                __token = ""
            }
            return TransactionFragmentArgs(__userId, __name, __token)
        }
    }
}
