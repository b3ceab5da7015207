package com.welvafen.budhathokisahakari.data.login

/**
 * Sign-in itself runs through Google Sign-In and Firebase Auth in LoginActivity; LoginViewModel
 * only holds this.
 */
class LoginRepository
