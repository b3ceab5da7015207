/*
 * Holds the current year and month, the interest payment time and the interest value; every field
 * may be null.
 */
package com.welvafen.budhathokisahakari.data.model

import com.google.firebase.Timestamp

data class AppConfig(
    val currentYear: String?,
    val currentMonth: String?,
    val interestPaidDate: Timestamp?,
    val interest: Double?
)
