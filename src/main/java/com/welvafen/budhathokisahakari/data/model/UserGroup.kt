/*
 * Named group with a nullable id; the name cannot be null.
 */
package com.welvafen.budhathokisahakari.data.model

data class UserGroup(
    val id: String?,
    val name: String
)
