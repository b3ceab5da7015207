package com.welvafen.budhathokisahakari.ui.login

/**
 * What LoginViewModel.loginResult carries; sign-in itself ends in LoginActivity.
 */
class LoginResult
