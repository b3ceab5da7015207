/*
 * Runs Google sign-in through the login screen, then checks the users collection and which screen
 * opens. signInThroughScreen clicks the button, takes the intent the screen started for a result
 * and feeds back the given answer and result code. Each test therefore only chooses that answer.
 */
package com.welvafen.budhathokisahakari

import android.app.Activity
import android.view.View
import com.google.firebase.messaging.FirebaseMessaging
import com.welvafen.budhathokisahakari.databinding.ActivityLoginBinding
import com.welvafen.budhathokisahakari.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {
    private fun signInThroughScreen(answer: android.content.Intent?, resultCode: Int = Activity.RESULT_OK): LoginActivity {
        val login = start(LoginActivity::class.java)
        val binding = ActivityLoginBinding.bind(login.findViewById(R.id.container))
        binding.googleLoginButton.performClick()
        assertEquals(View.VISIBLE, binding.loading.visibility)
        val request = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(request, shadowOf(login).nextStartedActivity)
        shadowOf(login).receiveResult(request, resultCode, answer)
        // idle() lets the Firebase sign-in and the user write finish before the caller checks
        // them.
        idle()
        return login
    }

    @Test
    fun firstSignInWritesTheUserAndOpensMainScreen() {
        val login = signInThroughScreen(googleAccount("g-1", "Sita"))
        val uid = auth.currentUser!!.uid
        val user = document("users", uid)
        assertEquals("Sita", user.getString("name"))
        assertEquals("g-1@example.com", user.getString("email"))
        // The token is whatever FirebaseMessaging reports at sign-in.
        assertEquals(FirebaseMessaging.getInstance().token.result, user.getString("token"))
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun returningSignInOnlyUpdatesTheToken() {
        signInThroughScreen(googleAccount("g-2", "Hari"))
        val uid = auth.currentUser!!.uid
        // Role, sahakariId and a stale token are set by hand, so the second sign-in shows which
        // fields it leaves alone.
        db.collection("users").document(uid).update("role", 2, "sahakariId", "SHI4", "token", "old")
        auth.signOut()

        signInThroughScreen(googleAccount("g-2", "Hari"))
        val user = document("users", uid)
        // role comes back as a Long because Firestore stores whole numbers as 64-bit integers.
        assertEquals(2L, user.getLong("role"))
        assertEquals("SHI4", user.getString("sahakariId"))
        assertEquals(FirebaseMessaging.getInstance().token.result, user.getString("token"))
    }

    @Test
    fun cancelledSignInLeavesTheScreenAsItWas() {
        val login = signInThroughScreen(null, Activity.RESULT_CANCELED)
        assertNull(auth.currentUser)
        // The spinner shown on click is hidden again when sign-in is cancelled.
        assertEquals(View.GONE, login.findViewById<View>(R.id.loading)!!.visibility)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }
}
