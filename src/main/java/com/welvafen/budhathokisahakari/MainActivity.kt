package com.welvafen.budhathokisahakari

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.welvafen.budhathokisahakari.data.notification.Topics
import com.welvafen.budhathokisahakari.databinding.ActivityMainBinding
import com.welvafen.budhathokisahakari.ui.login.LoginActivity
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    private lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the nav host fragment the rest of setup is skipped, so the view model is never
        // created and the role menu never built.
        val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as NavHostFragment? ?: return
        val navController = navHostFragment.navController
        binding.bottomNavView.setupWithNavController(navController)
        mainViewModel =
            ViewModelProvider(this, MainViewModelFactory()).get(MainViewModel::class.java)

        // Read once here; the observer below reuses this list for every user update.
        var roleList = mainViewModel.getRoleList()
        // The user is only requested when someone is signed in; with no uid, user never emits and
        // the bottom menu keeps its initial items.
        FirebaseAuth.getInstance().currentUser?.uid?.let { mainViewModel.getUserFromId(it) }
        mainViewModel.getAppConfig()
        // Each emission subscribes to the topic for the new role (0 to 2, in this list's order)
        // and leaves the other roles' topics; a role outside 0 to 2 subscribes to none.
        mainViewModel.user.observe(this) { user ->
            listOf(Topics.user, Topics.moderator, Topics.admin).forEachIndexed { role, topic ->
                if (role == user.role) Firebase.messaging.subscribeToTopic(topic)
                else Firebase.messaging.unsubscribeFromTopic(topic)
            }
            // Rebuild the bottom navigation with the entries allowed for this role
            val menu = binding.bottomNavView.menu
            // Cleared before adding so repeated emissions do not duplicate entries; if roleList is
            // null the menu stays empty.
            menu.clear()
            roleList?.forEach { roleList ->
                if (roleList.role.contains(user.role))
                    menu.add(
                        Menu.NONE,
                        roleList.id,
                        Menu.NONE,
                        roleList.title
                    ).setIcon(roleList.icon)
            }
        }
        // Registered below, so signing out leads back to the login screen, unless this activity
        // has already finished (a logout from the profile opens that screen itself).
        val authStateListener = FirebaseAuth.AuthStateListener {
            Toast.makeText(this, "${it.currentUser}", Toast.LENGTH_LONG).show()
            if (it.currentUser == null && !isFinishing) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener)
    }

    override fun onStart() {
        super.onStart()
    }
}
