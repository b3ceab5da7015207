package com.welvafen.budhathokisahakari

import com.google.firebase.Timestamp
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

/**
 * Interest is simple interest at the config's rate up to today: what was booked before
 * interestPaidDate earns from that date, later days earn from their own date, and the share and
 * kosh figures count different types.
 */
class InterestRulesTest : AppTest() {
    /**
     * The title is the type plus " entry", so titles never equal types; every entry belongs to
     * SHI1.
     */
    private fun entry(type: String, amount: Double, date: Timestamp) =
        Transaction(null, "$type entry", date, "Baishakh", "2079", amount, type, "SHI1")

    // Before the paid date (73 days ago): Saving 1000 and Withdraw 100. Thirty-six days ago, on one
    // day: Saving 500, Expenses 50, Entry Fee 100, Interest 40 and Withdraw 30. Twenty days ago, alone
    // on its day: Withdraw 200.
    private val ledger
        get() = listOf(
            entry("Saving", 1000.0, daysAgo(200)),
            entry("Withdraw", 100.0, daysAgo(150)),
            entry("Saving", 500.0, daysAgo(36)),
            entry("Expenses", 50.0, daysAgo(36)),
            entry("Entry Fee", 100.0, daysAgo(36)),
            entry("Interest", 40.0, daysAgo(36)),
            entry("Withdraw", 30.0, daysAgo(36)),
            entry("Withdraw", 200.0, daysAgo(20))
        )
    /**
     * Share interest, worked through. The balance before the paid date is 900 (1000 - 100), which
     * earns for 73 days: 900 * 0.1 * 73 / 365 = 18. The day 36 days ago nets 460 (Saving 500 +
     * Interest 40 - Withdraw 30 - Expenses 50), which earns for 36 days. The lone Withdraw earns
     * negatively for 20 days. About 21.44 in all.
     */
    private val share = 900 * 0.1 * 73 / 365 + 460 * 0.1 * 36 / 365 - 200 * 0.1 * 20 / 365
    /**
     * Kosh interest also counts the Entry Fee and does not deduct Expenses: 610 = 500 + 100 + 40 -
     * 30. That gives about 22.92, roughly 1.48 above the share.
     */
    private val kosh = 900 * 0.1 * 73 / 365 + 610 * 0.1 * 36 / 365 - 200 * 0.1 * 20 / 365

    @Test
    fun memberScreenInterestSplitsShareAndKosh() {
        val viewModel = TransactionViewModelFactory().create(TransactionViewModel::class.java)
        viewModel._transactionList.value = ledger
        // The paid date is 73 days ago, so the two entries dated 200 and 150 days ago earn only
        // from that date.
        viewModel.calculateInterest(config(interest = 10.0, paidDaysAgo = 73))
        assertArrayEquals(doubleArrayOf(share, kosh), viewModel.interestAmount.value, 1e-9)
    }

    @Test
    fun koshSummaryInterestSplitsSavingsAndCash() {
        val viewModel = SummaryViewModelFactory().create(SummaryViewModel::class.java)
        viewModel._transactionList.value = ledger
        viewModel.calculateInterest(config(interest = 10.0, paidDaysAgo = 73))
        assertArrayEquals(doubleArrayOf(share, kosh), viewModel.interestAmount.value, 1e-9)
    }

    @Test
    fun postingInterestWritesTheKoshInterestAndTheKoshShareAsFractions() {
        val viewModel = UserViewModelFactory().create(UserViewModel::class.java)
        viewModel.calculateInterest(ledger, "SHI1", config(interest = 10.0, paidDaysAgo = 73))
        // The writes land asynchronously and are only visible after idling.
        idle()
        val posted = documents("transactions").associate { it.getString("title") to it.getDouble("amount")!! }
        // The posted "Interest" is the kosh figure, not the member's share.
        assertEquals(kosh, posted["Interest"]!!, 1e-9)
        // "Interest to Kosh" is the difference between the two, about 1.48, so the sum credited to
        // the member stays at the share.
        assertEquals(kosh - share, posted["Interest to Kosh"]!!, 1e-9)
    }
}
