/*
 * Validates the phone-number and password fields into a LoginFormState that the screen observes,
 * and hands new users and token updates to the user repository in coroutines bound to this
 * ViewModel's lifetime.
 */
package com.welvafen.budhathokisahakari.ui.login

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.data.login.LoginRepository
import com.welvafen.budhathokisahakari.data.user.UserRepository
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginRepository: LoginRepository,
    val userRepository: UserRepository
) : ViewModel() {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    /**
     * A null user still launches a coroutine that then does nothing; the save runs in
     * viewModelScope, so it is cancelled if the ViewModel is cleared before it finishes.
     */
    fun addNewUser(user: FirebaseUser?, token:String) {
        viewModelScope.launch {
            if (user !=null) userRepository.addNewUser(user, token)
        }
    }

    fun updateUserToken(token: String, uid: String){
        viewModelScope.launch {
            userRepository.updateUserToken(token, uid)
        }
    }

    /**
     * Checks run in order and only the first failure is posted, so a bad username hides a bad
     * password: a valid phone with "12345" gives passwordError, because 5 is not above 5.
     */
    fun loginDataChanged(username: String, password: String) {
        if (!isUserNameValid(username)) {
            _loginForm.value = LoginFormState(usernameError = R.string.invalid_username)
        } else if (!isPasswordValid(password)) {
            _loginForm.value = LoginFormState(passwordError = R.string.invalid_password)
        } else {
            _loginForm.value = LoginFormState(isDataValid = true)
        }
    }

    // The username must be a phone number
    private fun isUserNameValid(username: String): Boolean {
        return Patterns.PHONE.matcher(username).matches()
    }

    // The password must be longer than five characters
    private fun isPasswordValid(password: String): Boolean {
        return password.length > 5
    }
}
