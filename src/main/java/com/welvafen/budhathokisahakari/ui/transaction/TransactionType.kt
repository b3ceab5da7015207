package com.welvafen.budhathokisahakari.ui.transaction

/**
 * Lists the transaction kinds, each paired with a string, where only Entry_Fee's string differs
 * from its constant name.
 */
enum class TransactionType(val type: String) {
    Expenses("Expenses"),
    Saving("Saving"),
    Entry_Fee("Entry Fee"),
    Withdraw("Withdraw"),
    Interest("Interest"),
    SahakariClosing("SahakariClosing"),
    Closing("Closing"),
    OtherExpenses("OtherExpenses"),
    OtherCollections("OtherCollections"),
}
