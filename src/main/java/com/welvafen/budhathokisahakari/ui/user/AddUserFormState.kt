/*
 * Holds a validation result for the add-user form: error texts for each field plus a
 * submit-enabled flag.
 */
package com.welvafen.budhathokisahakari.ui.user

data class AddUserFormState(
    val userIdError: String? = null,
    val nameError: String? = null,
    val isDataValid: Boolean = false
)
