/*
 * Pairs a non-null User with a non-null Double amount.
 */
package com.welvafen.budhathokisahakari.data.model

data class UserTransaction(
    val user: User,
    val amount: Double
)
