package com.welvafen.budhathokisahakari.data.model

/**
 * Name, monthlyDepositAmount and role are non-null; every other field may be absent.
 */
data class User(
    val id: String?,
    val sahakariId: String?,
    val name: String,
    val userGroupId: String?,
    val monthlyDepositAmount: Double,
    val role: Int,
    val image: String?,
    val email: String?,
    val token: String?,
    val verified: Boolean?
)
