/*
 * Immutable money entry; date, amount, type and userId have no defaults, so callers must pass
 * them, even as null.
 */
package com.welvafen.budhathokisahakari.data.model

import com.google.firebase.Timestamp

data class Transaction(
    val id: String? = null,
    val title: String? = null,
    val date: Timestamp?,
    val month: String? = null,
    val year: String? = null,
    val amount: Double?,
    val type: String?,
    val userId: String?
)
