/*
 * Carries per-field validation errors for a transaction form plus an overall validity flag.
 */
package com.welvafen.budhathokisahakari.ui.transaction

data class AddTransactionFormState(
    val typeError: String? = null,
    val amountError: String? = null,
    val yearError: String? = null,
    val monthError: String? = null,
    val isDataValid: Boolean = false
)
