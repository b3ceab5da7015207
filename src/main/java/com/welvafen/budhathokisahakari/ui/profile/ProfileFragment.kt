/*
 * Shows the signed-in user's photo and name, opens EditUserProfileDialog for renaming, and signs
 * out. MainViewModel and UserViewModel come from the activity, so the dialog works on the same
 * instances and its reload of the user flows back into this screen's observer. Both this observer
 * and the dialog's are tied to viewLifecycleOwner, so they stop when this view is destroyed.
 */
package com.welvafen.budhathokisahakari.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welvafen.budhathokisahakari.databinding.FragmentProfileBinding
import com.welvafen.budhathokisahakari.ui.login.LoginActivity
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.ui.user.UserViewModelFactory
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth

class ProfileFragment : Fragment() {

    private lateinit var binding: FragmentProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentUser = FirebaseAuth.getInstance().currentUser
        Glide.with(this)
            .load(currentUser?.photoUrl)
            .into(binding.profileImage)
        // Scoping to requireActivity() rather than this fragment shares both ViewModels with
        // anything else in the same activity, including the dialog opened below.
        val mainViewModel = ViewModelProvider(requireActivity(), MainViewModelFactory())
            .get(MainViewModel::class.java)
        val userViewModel = ViewModelProvider(requireActivity(), UserViewModelFactory())
            .get(UserViewModel::class.java)
        mainViewModel.user.observe(viewLifecycleOwner) { user ->
            binding.username.setText(user.name)
            // Set again on each user emission; every tap builds a new dialog, and until the first
            // user arrives the button has no listener.
            binding.editDetails.setOnClickListener {
                EditUserProfileDialog(
                    requireContext(),
                    mainViewModel,
                    userViewModel,
                    viewLifecycleOwner
                ).show()
            }

        }
        binding.logout.setOnClickListener {
            // Sign out before opening the login screen so it sees no current user; this fragment's
            // activity finishes, so Back cannot return to the signed-in screens.
            FirebaseAuth.getInstance().signOut()
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            requireActivity().finish()
        }
    }
}
