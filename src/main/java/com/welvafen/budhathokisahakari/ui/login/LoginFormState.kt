package com.welvafen.budhathokisahakari.ui.login

/**
 * Errors are string resource ids; a null error means that field is fine.
 */
data class LoginFormState(
    val usernameError: Int? = null,
    val passwordError: Int? = null,
    val isDataValid: Boolean = false
)
