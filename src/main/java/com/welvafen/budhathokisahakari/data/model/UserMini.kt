/*
 * Pairs a nullable sahakariId with a required, non-null name.
 */
package com.welvafen.budhathokisahakari.data.model

data class UserMini(
    val sahakariId: String?,
    val name: String
)
