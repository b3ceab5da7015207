/*
 * Drives the kosh summary screen as an admin. Four seeded transactions set the balance, the kosh
 * figure and the category rows: three belong to members and one sits under userId "0". The
 * screen's two dialogs then add a kosh transaction and send a notification. Each dialog step is
 * checked against the stored documents or the request captured by fcmServer, not against the UI.
 */
package com.welvafen.budhathokisahakari

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class KoshSummaryTest : AppTest() {
    @Test
    fun summarisesAllTransactionsAndSendsANotification() {
        saveConfig()
        signInMember("Admin", role = 2)
        saveTransaction("SHI1", "Saving", 1000.0, daysAgo(100))
        saveTransaction("SHI2", "Saving", 500.0, daysAgo(100))
        saveTransaction("SHI1", "Entry Fee", 100.0, daysAgo(100))
        saveTransaction("0", "OtherExpenses", 50.0, daysAgo(100))
        val kosh = startMain().show(R.id.koshSummaryFragment)

        // The figures fit the cash rule in LedgerRulesTest, 1000 + 500 + 100 − 50 = 1550. The kosh
        // figure is that less the 1500 saved.
        assertEquals("Balance: Rs. 1550.0 ", kosh.text(R.id.total_balance))
        assertEquals("Kosh: Rs. 50.0 ", kosh.text(R.id.kosh_balance))
        // Rows are sorted before comparing, so only the set of titles is checked: one per type
        // plus the month.
        assertEquals(
            listOf("Baishakh", "Entry Fee", "OtherExpenses", "Saving"),
            kosh.list(R.id.summary_recycler_view).rowTexts(R.id.title).sorted()
        )

        kosh.click(R.id.add_transaction)
        val transaction = latestDialog()
        transaction.type(R.id.amount, "75")
        transaction.type(R.id.type, "OtherCollections")
        transaction.type(R.id.year, "2079")
        transaction.type(R.id.month, "Jestha")
        transaction.click(R.id.add_transaction)
        // Written under userId "0", the same id the seeded kosh expense uses.
        assertTrue(documents("transactions").any { it.getString("userId") == "0" && it.getDouble("amount") == 75.0 })

        kosh.click(R.id.send_notification)
        val notification = latestDialog()
        notification.type(R.id.topic, "GLOBAL")
        notification.type(R.id.title, "Meeting")
        notification.type(R.id.content, "Meeting on Sunday")
        // The send button is enabled only once topic, title and content are all filled.
        assertTrue(notification.findViewById<View>(R.id.send_notification)!!.isEnabled)
        notification.click(R.id.send_notification)
        val request = fcmServer.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(request, request.contains("\"to\":\"GLOBAL\"") && request.contains("Meeting on Sunday"))
    }
}
