/*
 * Checks the home screen of an unverified member. The balance, deposit and interest lines come
 * from that member's own transactions and the config. The notify-admin button sends one
 * notification request to the ADMIN topic and then disables itself.
 */
package com.welvafen.budhathokisahakari

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class DashboardTest : AppTest() {
    @Test
    fun showsTheMembersBalanceInterestAndNotVerifiedBanner() {
        saveConfig(config(interest = 10.0, paidDaysAgo = 73))
        signInMember("Ram", role = 0, sahakariId = "SHI7", verified = false)
        saveTransaction("SHI7", "Saving", 1000.0, daysAgo(100))
        saveTransaction("SHI7", "Expenses", 100.0, daysAgo(100))
        // This saving belongs to another member, so none of the figures below may include it.
        saveTransaction("SHI1", "Saving", 5000.0, daysAgo(100))
        val home = startMain().shown()

        assertEquals("Hi, Ram", home.text(R.id.username))
        // 1000 saved minus 100 of expenses gives 900.
        assertEquals("Rs. 900.0", home.text(R.id.balance))
        assertEquals("Total Deposit: Rs. 1000.0", home.text(R.id.total_deposit))
        // 20.0 equals 1000 × 0.10 × 73 ÷ 365, and 18.0 and 2.0 split it 90 to 10.
        assertEquals("Total Interest: Rs. 20.0 || Yours:18.0 || Kosh: 2.0", home.text(R.id.intrest))
        // Only Ram's two transactions are listed, not SHI1's.
        assertEquals(2, home.list(R.id.transaction_recycler_view).adapter!!.itemCount)

        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.not_verified_layout)!!.visibility)
        home.click(R.id.notify_admin)
        assertFalse(home.requireView().findViewById<View>(R.id.notify_admin)!!.isEnabled)
        // Waits up to ten seconds for the request. A null result fails the test at the !!.
        val request = fcmServer.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(request, request.contains("New User Ram Request!!") && request.contains("\"to\":\"ADMIN\""))
    }
}
