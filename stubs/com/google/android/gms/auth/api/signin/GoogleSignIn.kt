/*
 * Stand-in for Google Sign-In, a sign-in service that is not rebuilt here. The account picker is
 * the host's part: the app starts the sign-in intent, and the host answers it with the chosen
 * account as the activity result (extras "id", "idToken", "email", "displayName", "photoUrl").
 * This stand-in reads the account back from that answer and makes none up by itself.
 */
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    private val accounts = HashMap<String, GoogleSignInAccount>()

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient()

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val id = data?.getStringExtra("id")
        val idToken = data?.getStringExtra("idToken")
        // Failure here is a plain Exception, unlike Google Sign-In, whose task fails with an
        // ApiException that carries a status code.
        if (id == null || idToken == null) return Tasks.forException(Exception("Google sign-in was cancelled"))
        val account = GoogleSignInAccount(
            id, idToken, data.getStringExtra("email"), data.getStringExtra("displayName"),
            data.getStringExtra("photoUrl")?.let(Uri::parse)
        )
        accounts[idToken] = account
        return Tasks.forResult(account)
    }

    /** The account that the picker answered with under this id token, for the Firebase Auth stand-in. */
    internal fun accountWithIdToken(idToken: String?): GoogleSignInAccount? = accounts[idToken]
}

class GoogleSignInClient internal constructor() {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
}

class GoogleSignInAccount internal constructor(
    val id: String,
    val idToken: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?
)

class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestIdToken(serverClientId: String): Builder = this
        fun requestEmail(): Builder = this
        fun build(): GoogleSignInOptions = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}
