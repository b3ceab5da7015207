/*
 * Covers the splash routing and a date helper. After the splash's two-second wait it starts login
 * when no one is signed in and the main screen otherwise, and a null date formats to null.
 */
package com.welvafen.budhathokisahakari

import android.os.Looper
import com.welvafen.budhathokisahakari.application.MyApplication
import com.welvafen.budhathokisahakari.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LaunchTest : AppTest() {
    @Test
    fun splashOpensLoginAfterTwoSecondsWhenNobodyIsSignedIn() {
        val splash = start(SplashActivity::class.java)
        // idleFor moves the main looper's clock ahead, so the splash's delayed step runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The splash finishes itself after handing over.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashOpensMainScreenForTheSignedInMember() {
        signIn("account-1", "Ram")
        val splash = start(SplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun noDateFormatsAsNoDate() {
        assertNull(MyApplication.getFormattedDate(null))
    }
}
