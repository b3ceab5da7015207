/*
 * Renames the signed-in user: the dialog fills its name field from MainViewModel.user, sends the
 * edited name through UserViewModel and then asks MainViewModel to reload that user. The observer
 * is registered on a DialogLifecycleOwner created in onCreate and ended in onStop, so the name
 * field and Update handler follow the latest user only while the dialog is open.
 */
package com.welvafen.budhathokisahakari.ui.profile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.welvafen.budhathokisahakari.databinding.DialogEditUserProfileBinding
import com.welvafen.budhathokisahakari.ui.login.afterTextChanged
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.utils.DialogLifecycleOwner
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth

/**
 * Dialog for renaming the signed-in user; its observer follows the fragment's view lifecycle
 * owner and stops with that view or when the dialog is dismissed, whichever comes first.
 */
class EditUserProfileDialog(
    context: Context,
    private val mainViewModel: MainViewModel,
    private val userViewModel: UserViewModel,
    private val viewLifecycleOwner: LifecycleOwner
): Dialog(context) {

    private lateinit var binding: DialogEditUserProfileBinding
    private lateinit var observerOwner: DialogLifecycleOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogEditUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Width fills the screen while height only wraps the form.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val currentUser = FirebaseAuth.getInstance().currentUser
        Glide.with(context)
            .load(currentUser?.photoUrl)
            .into(binding.profileImage)

        observerOwner = DialogLifecycleOwner(viewLifecycleOwner)
        mainViewModel.user.observe(observerOwner) { user ->
            binding.name.editText?.setText(user.name)
            // The listener is replaced on every emission, so Update always uses the id and name of
            // the most recently delivered user; user.id must be non-null here or the click throws.
            binding.update.setOnClickListener {
                userViewModel.updateUserProfile(user.id!!, binding.name.editText?.text.toString())
                mainViewModel.getUserFromId(user.id)
                Toast.makeText(context, "User name updated Successfully!", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
        // Update stays disabled while the field is empty, so a blank name cannot be submitted.
        binding.name.editText?.afterTextChanged { text ->
            binding.update.isEnabled = text.isNotEmpty()
        }
    }

    override fun onStop() {
        super.onStop()
        observerOwner.end()
    }
}
