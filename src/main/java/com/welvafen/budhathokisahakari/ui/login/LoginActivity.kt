/*
 * Signs a user in with a Google account, then with Firebase Auth, then records the device's
 * messaging token on the user's record through LoginViewModel. onCreate builds the Google sign-in
 * client and makes the button launch its intent through the googleSignIn launcher. That launcher's
 * callback hands the returned intent to signIn, which awaits each step in a coroutine tied to the
 * activity. On success signIn opens MainActivity and closes this screen. The file also holds an
 * EditText extension that other screens use to react to typed text.
 */
package com.welvafen.budhathokisahakari.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.welvafen.budhathokisahakari.MainActivity
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.databinding.ActivityLoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Created in onCreate, before the button can be clicked, so it is already set when signIn uses
     * it.
     */
    private lateinit var loginViewModel: LoginViewModel

    // The account picker answers the sign-in intent with the chosen Google account.
    private val googleSignIn =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            signIn(result.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loginViewModel =
            ViewModelProvider(this, LoginViewModelFactory()).get(LoginViewModel::class.java)

        // Requesting an ID token with the web client id is what gives account.idToken a value for
        // the Firebase credential built in signIn.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(this, options)
        binding.googleLoginButton.setOnClickListener {
            // The spinner shown here is hidden again only in signIn's catch block; on success the
            // activity finishes with it still showing.
            binding.loading.visibility = View.VISIBLE
            googleSignIn.launch(googleSignInClient.signInIntent)
        }
    }

    /**
     * Google account, then Firebase Auth with its credential, then the FCM token. A failed or
     * cancelled step leaves the screen as it was.
     */
    private fun signIn(data: Intent?) {
        lifecycleScope.launch {
            try {
                // await turns each Task into a suspending call, and a failed or cancelled Task
                // throws, so every failure from here on lands in the catch below.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).await()
                val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                val authResult = FirebaseAuth.getInstance().signInWithCredential(credential).await()
                val token = Firebase.messaging.token.await()
                // Only a first sign-in writes the user, so a returning one keeps its role and
                // sahakariId.
                if (authResult.additionalUserInfo?.isNewUser == true) {
                    loginViewModel.addNewUser(authResult.user, token)
                } else {
                    loginViewModel.updateUserToken(token, authResult.user!!.uid)
                }
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            } catch (e: Exception) {
                Log.d("TAG", "signIn: $e")
                // Only the spinner is reset here. The button was never disabled, so the user can
                // tap it again to retry.
                binding.loading.visibility = View.GONE
            }
        }
    }
}

/**
 * Hands the text to [afterTextChanged] after every change.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    // Each call adds another watcher, so calling this twice on one field runs both callbacks on
    // every change.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable reaches the callback as the string "null", because Kotlin's toString
            // on a null receiver returns that text.
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}
