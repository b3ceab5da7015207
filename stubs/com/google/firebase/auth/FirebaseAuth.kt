/*
 * Stand-in for Firebase Auth, a sign-in service that is not rebuilt here. It signs in the Google
 * account that a credential names (as the Google Sign-In stand-in read it back from the account
 * picker's answer), tells whether that account is new, keeps the current user, signs out, and calls
 * its state listeners on the main thread when they are added and whenever the user changes.
 */
package com.google.firebase.auth

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    /**
     * Held in memory only, so it is null after a restart, unlike Firebase Auth, which keeps the
     * signed-in user across app launches.
     */
    var currentUser: FirebaseUser? = null
        private set
    private val uids = HashMap<String, String>()
    private val listeners = ArrayList<AuthStateListener>()
    private val mainThread = Handler(Looper.getMainLooper())

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = GoogleSignIn.accountWithIdToken(credential.idToken)
            ?: return Tasks.forException(FirebaseException("The credential names no signed-in Google account"))
        val isNewUser = account.id !in uids
        val uid = uids.getOrPut(account.id) { UUID.randomUUID().toString().replace("-", "").take(28) }
        val user = FirebaseUser(uid, account.displayName, account.email, account.photoUrl)
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user, AdditionalUserInfo(isNewUser)))
    }

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        mainThread.post { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        listeners.toList().forEach { mainThread.post { it.onAuthStateChanged(this) } }
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class FirebaseUser internal constructor(
    val uid: String,
    val displayName: String?,
    val email: String?,
    val photoUrl: Uri?
)

class AdditionalUserInfo internal constructor(val isNewUser: Boolean)

class AuthResult internal constructor(val user: FirebaseUser?, val additionalUserInfo: AdditionalUserInfo?)

class AuthCredential internal constructor(internal val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}
