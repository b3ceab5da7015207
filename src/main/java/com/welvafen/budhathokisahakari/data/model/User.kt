/*
 * Immutable user record where only name is required; the deposit amount defaults to 0.0 and role
 * to 0.
 */
package com.welvafen.budhathokisahakari.data.model

data class User(
    val id: String? = null,
    val sahakariId: String? = null,
    val name: String,
    val userGroupId: String? = null,
    val monthlyDepositAmount: Double = 0.0,
    val role: Int = 0,
    val image: String? = null,
    val email: String? = null,
    val token: String? = null,
    val verified: Boolean? = null,
    val isDeleted: Boolean? = null
)
