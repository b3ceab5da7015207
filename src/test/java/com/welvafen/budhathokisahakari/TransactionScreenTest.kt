/*
 * Drives one member's transaction screen as an admin. It covers the list and balance, adding
 * through the dialog, validation in the edit dialog and deletion after confirming. It then checks
 * the interest line under a German locale. memberTransactions reads stored documents as sorted
 * "type amount title" strings, so assertions ignore order.
 */
package com.welvafen.budhathokisahakari

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.Locale

class TransactionScreenTest : AppTest() {
    private fun memberTransactions(userId: String) =
        documents("transactions").filter { it.getString("userId") == userId }
            .map { "${it.getString("type")} ${it.getDouble("amount")} ${it.getString("title")}" }.sorted()

    @Test
    fun adminListsAddsAndDeletesAMembersTransactions() {
        saveConfig()
        signInMember("Admin", role = 2)
        saveTransaction("SHI1", "Saving", 1000.0, daysAgo(10), "Saving of Magh")
        saveTransaction("SHI1", "Interest", 12.5, daysAgo(1), "Interest")
        val main = startMain()
        val screen = main.show(R.id.transactionFragment, bundleOf("userId" to "SHI1", "name" to "Ram"))
        val list = screen.list(R.id.transaction_recycler_view)

        assertEquals("Ram", screen.text(R.id.title))
        assertEquals(listOf("Interest", "Saving of Magh"), list.rowTexts(R.id.title))
        // 1000 saved plus 12.5 interest.
        assertEquals("Rs. 1012.5", screen.text(R.id.balance))

        screen.click(R.id.add_transaction)
        val dialog = latestDialog()
        dialog.type(R.id.amount, "500")
        dialog.type(R.id.type, "Saving")
        dialog.type(R.id.year, "2079")
        dialog.type(R.id.month, "Baishakh")
        dialog.click(R.id.add_transaction)
        // A Saving for an SHI member adds an Expenses entry of 100 as a transfer to kosh, so one
        // add writes two documents.
        assertEquals(
            listOf("Expenses 100.0 Transferred to Kosh of Baishakh", "Interest 12.5 Interest", "Saving 1000.0 Saving of Magh", "Saving 500.0 Saving of Baishakh"),
            memberTransactions("SHI1")
        )

        // Row positions are read once here. The indices stay valid because nothing changes the
        // list until the deletion.
        val rows = list.rowTexts(R.id.title)
        list.getChildAt(rows.indexOf("Saving of Magh")).performClick()
        val edit = latestDialog()
        edit.type(R.id.amount, "")
        edit.click(R.id.update_transaction)
        assertEquals("Enter Valid Amount", edit.findViewById<TextInputLayout>(R.id.amount)!!.error)
        edit.dismiss()

        list.getChildAt(rows.indexOf("Interest")).performLongClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(memberTransactions("SHI1").any { it.startsWith("Interest") })
        // Four rows after the add, less the deleted one.
        assertEquals(3, list.rowTexts(R.id.title).size)
    }

    @Test
    fun interestShowsWhereTheDecimalSeparatorIsAComma() {
        val locale = Locale.getDefault()
        // Locale.GERMANY writes decimals with a comma, so this checks that the interest text keeps
        // a dot.
        Locale.setDefault(Locale.GERMANY)
        try {
            saveConfig(config(interest = 10.0, paidDaysAgo = 73))
            signInMember("Admin", role = 2)
            saveTransaction("SHI1", "Saving", 1000.0, daysAgo(100))
            val screen = startMain().show(R.id.transactionFragment, bundleOf("userId" to "SHI1", "name" to "Ram"))
            // Worked: the saving predates the paid date, so 1000 × 0.1 × 73 / 365 = 20.0, all of
            // it the member's share.
            assertEquals("Total Interest: Rs. 20.0 || Yours:20.0 | Kosh: 0.0", screen.text(R.id.intrest))
        } finally {
            // The default locale is JVM-wide, so it is restored even when the assertion fails.
            Locale.setDefault(locale)
        }
    }
}
