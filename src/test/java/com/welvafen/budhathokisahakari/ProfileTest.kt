/*
 * Walks the profile tab for a plain member. The tab shows the stored name. The edit dialog writes
 * a new name to the user's document, and the screen shows it at once. Logout clears the Firebase
 * user and opens login.
 */
package com.welvafen.budhathokisahakari

import com.welvafen.budhathokisahakari.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileTest : AppTest() {
    @Test
    fun renamesTheMemberAndLogsOut() {
        val uid = signInMember("Ram", role = 0)
        val main = startMain()
        val profile = main.show(R.id.profileFragment)
        assertEquals("Ram", profile.text(R.id.username))

        profile.click(R.id.edit_details)
        val dialog = latestDialog()
        dialog.type(R.id.name, "Ram Bahadur")
        dialog.click(R.id.update)
        assertEquals("Ram Bahadur", document("users", uid).getString("name"))
        assertEquals("Ram Bahadur", profile.text(R.id.username))

        profile.click(R.id.logout)
        // idle() lets the sign-out listener start the login screen.
        idle()
        assertNull(auth.currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
