package com.welvafen.budhathokisahakari.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvafen.budhathokisahakari.data.login.LoginRepository
import com.welvafen.budhathokisahakari.data.user.UserDataSource
import com.welvafen.budhathokisahakari.data.user.UserRepository

/**
 * Builds LoginViewModel with what its constructor asks for, so screens can create it with no arguments.
 */
class LoginViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never checked. Asking this factory for any class other than LoginViewModel
     * fails at the cast where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LoginViewModel(LoginRepository(), UserRepository(UserDataSource())) as T
}
