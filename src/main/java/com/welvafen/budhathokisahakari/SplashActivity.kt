/*
 * Shows the logo and title with one shared animation, then after two seconds opens the login
 * screen when no Firebase user is signed in, or the main screen otherwise.
 */
package com.welvafen.budhathokisahakari

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.welvafen.budhathokisahakari.databinding.ActivitySplashBinding
import com.welvafen.budhathokisahakari.ui.login.LoginActivity
import com.google.firebase.auth.FirebaseAuth

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val animation = AnimationUtils.loadAnimation(this, R.anim.image_animation)
        binding.logo.startAnimation(animation)
        binding.title.startAnimation(animation)
        // A main-looper handler runs the delayed block on the UI thread, where starting an
        // activity is done.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // The signed-in check runs when the delay ends, not at creation, so a sign-in change
            // within the two seconds is seen.
            val intent: Intent = if (FirebaseAuth.getInstance().currentUser == null) {
                Intent(this, LoginActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
            startActivity(intent)
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish()
        }, 2000)
    }
}
