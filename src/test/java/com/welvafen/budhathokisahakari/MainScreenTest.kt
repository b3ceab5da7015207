/*
 * Checks that the main screen builds its bottom tabs from the member's role and subscribes
 * moderators to their topic. It also checks that the saved config loads into MainViewModel and
 * that signing out returns to login.
 */
package com.welvafen.budhathokisahakari

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.welvafen.budhathokisahakari.ui.login.LoginActivity
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTest() {
    /**
     * Reads the tab titles in menu order.
     */
    private fun MainActivity.menuTitles(): List<String> {
        val menu = findViewById<BottomNavigationView>(R.id.bottomNavView)!!.menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    @Test
    fun buildsTheModeratorsScreenAndLeavesOnSignOut() {
        saveConfig(config(interest = 9.5))
        signInMember("Gita", role = 1)
        val main = startMain()

        assertEquals(listOf("Home", "Users", "Kosh", "Group", "Profile"), main.menuTitles())
        assertTrue("MODERATOR" in FirebaseMessaging.getInstance().topics)
        // ViewModelProvider on the activity reaches the instance kept in its store, so appConfig
        // is the config the screen loaded.
        val mainViewModel = ViewModelProvider(main, MainViewModelFactory())[MainViewModel::class.java]
        assertEquals(9.5, mainViewModel.appConfig.value!!.interest!!, 0.0)

        // Signing out from outside the screen must still send it to login once idle() runs the
        // listeners.
        auth.signOut()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aMemberSeesOnlyHomeGroupAndProfile() {
        signInMember("Mina", role = 0)
        // Role 0 loses the Users and Kosh tabs.
        assertEquals(listOf("Home", "Group", "Profile"), startMain().menuTitles())
    }
}
