/*
 * Checks the money rules against fixed ledgers: kosh and member totals, closing a member's year,
 * and the kosh transfer added to SHI savings. The totals tests set _transactionList directly and
 * call the calculation, so nothing is read from the database. The other tests write through
 * saveTransaction or addTransaction and wait with idle().
 */
package com.welvafen.budhathokisahakari

import com.welvafen.budhathokisahakari.data.model.Transaction
import com.welvafen.budhathokisahakari.ui.summary.SummaryViewModel
import com.welvafen.budhathokisahakari.ui.summary.SummaryViewModelFactory
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModel
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModelFactory
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.ui.user.UserViewModelFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class LedgerRulesTest : AppTest() {
    /**
     * Every entry is for SHI1, dated five days ago, with its title equal to its type, so only
     * type, amount and month vary.
     */
    private fun entry(type: String, amount: Double, month: String = "Baishakh") =
        Transaction(null, type, daysAgo(5), month, "2079", amount, type, "SHI1")

    private val ledger = listOf(
        entry("Saving", 1000.0), entry("Saving", 500.0, "Jestha"), entry("Expenses", 100.0),
        entry("Withdraw", 200.0), entry("Entry Fee", 50.0), entry("Interest", 30.0),
        entry("OtherCollections", 20.0), entry("OtherExpenses", 10.0),
        entry("Closing", 400.0), entry("SahakariClosing", 60.0)
    )

    @Test
    fun koshTotalsByTypeAndMonth() {
        val viewModel = SummaryViewModelFactory().create(SummaryViewModel::class.java)
        viewModel._transactionList.value = ledger
        // Worked: 1500 + 30 + 400 − 100 − 200 − 60 = 1570, and 1500 + 30 + 50 + 20 + 400 − 200 −
        // 10 = 1790.
        viewModel.calculateTotalAmount()
        // Amount: Saving, Interest and Closing less Expenses, Withdraw and SahakariClosing; cash:
        // Saving, Interest, Entry Fee, OtherCollections and Closing less Withdraw and OtherExpenses.
        assertArrayEquals(doubleArrayOf(1570.0, 1790.0), viewModel.totalAmount.value, 0.0)
        assertEquals(1500.0, viewModel.categoryTotal.value!!["Saving"]!!, 0.0)
        // Month keys count only Saving: Baishakh holds 1000 though eight other entries share that
        // month.
        assertEquals(1000.0, viewModel.categoryTotal.value!!["Baishakh"]!!, 0.0)
        assertEquals(500.0, viewModel.categoryTotal.value!!["Jestha"]!!, 0.0)
        // Eleven keys: the nine types plus the two months.
        assertEquals(11, viewModel.categoryTotal.value!!.size)
    }

    @Test
    fun memberBalanceAndTotalDeposit() {
        val viewModel = TransactionViewModelFactory().create(TransactionViewModel::class.java)
        viewModel._transactionList.value = ledger
        viewModel.calculateTotalAmount()
        // The member balance follows the same amount rule as the kosh total, 1570.
        assertArrayEquals(doubleArrayOf(1570.0, 2000.0), viewModel.totalAmount.value, 0.0)
    }

    @Test
    fun closingTheYearRecordsClosingAndKoshThenRemovesTheYear() {
        saveTransaction("SHI1", "Entry Fee", 100.0, daysAgo(30))
        saveTransaction("SHI1", "Saving", 1000.0, daysAgo(20))
        saveTransaction("SHI1", "Expenses", 50.0, daysAgo(10))
        saveTransaction("SHI1", "Withdraw", 200.0, daysAgo(5))
        saveTransaction("SHI2", "Saving", 700.0, daysAgo(10))
        UserViewModelFactory().create(UserViewModel::class.java).summarizeTransactionFromUserId("SHI1")
        idle()
        val left = documents("transactions").map { "${it.getString("userId")} ${it.getString("type")} ${it.getDouble("amount")}" }.sorted()
        // The four SHI1 entries are replaced by two, and SHI2 is untouched. Closing fits 1000 +
        // 100 − 200 = 900. SahakariClosing is 900 less the balance 1000 − 50 − 200 = 750, which
        // gives 150.
        assertEquals(listOf("SHI1 Closing 900.0", "SHI1 SahakariClosing 150.0", "SHI2 Saving 700.0"), left)
    }

    @Test
    fun savingsOfShiMembersAlsoTransferToKosh() {
        val viewModel = SummaryViewModelFactory().create(SummaryViewModel::class.java)
        viewModel.addTransaction("SHI3", "600", "Saving", "2079", "Magh", 0, null)
        viewModel.addTransaction("SHI3", "200", "Withdraw", "2079", "Magh", 0, null)
        viewModel.addTransaction("KTM1", "600", "Saving", "2079", "Magh", 0, null)
        idle()
        val written = documents("transactions").map { "${it.getString("userId")} ${it.getString("type")} ${it.getDouble("amount")} ${it.getString("title")}" }.sorted()
        // Only SHI3's Saving gains an Expenses entry of 100 titled as a transfer to kosh. The
        // Withdraw and KTM1's Saving get none, and titles read "<type> of <month>".
        assertEquals(
            listOf(
                "KTM1 Saving 600.0 Saving of Magh", "SHI3 Expenses 100.0 Transferred to Kosh of Magh",
                "SHI3 Saving 600.0 Saving of Magh", "SHI3 Withdraw 200.0 Withdraw of Magh"
            ),
            written
        )
    }
}
