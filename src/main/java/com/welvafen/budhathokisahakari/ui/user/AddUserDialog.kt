/*
 * Shows a form that either creates a user or edits the one passed in, depending on whether a User
 * was given. The user view model's form state drives the submit button and field errors, and text
 * edits on id and name feed new values back into it, closing the loop. The group view model's list
 * fills the group dropdown and, when editing, preselects the user's group. Both observers are
 * bound to a DialogLifecycleOwner built from the host's owner, which onStop ends.
 */
package com.welvafen.budhathokisahakari.ui.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.application.MyApplication
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.model.UserGroup
import com.welvafen.budhathokisahakari.databinding.DialogAddUserBinding
import com.welvafen.budhathokisahakari.ui.login.afterTextChanged
import com.welvafen.budhathokisahakari.ui.usergroup.UserGroupViewModel
import com.welvafen.budhathokisahakari.utils.DialogLifecycleOwner

class AddUserDialog(
    context: Context,
    private var userViewModel: UserViewModel,
    private var userGroupViewModel: UserGroupViewModel,
    private var viewLifecycleOwner: LifecycleOwner,
    private val user: User?

) : Dialog(context) {
    private lateinit var binding: DialogAddUserBinding
    private lateinit var userGroupList: List<UserGroup>
    private lateinit var observerOwner: DialogLifecycleOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Add starts disabled until a form state reports valid data; editing mode re-enables it
        // below.
        binding.addUser.isEnabled = false
        // A state left by an earlier dialog would enable Add on this one's empty form
        userViewModel.clearAddUserForm()
        // Observers are bound to this owner rather than to the host's owner directly, so the
        // dialog can end it itself in onStop.
        observerOwner = DialogLifecycleOwner(viewLifecycleOwner)
        //Obeserve UserFormState
        userViewModel.addUserFormState.observe(observerOwner)
        {
            // Null states are skipped, and errors are only ever set here, so a shown error stays
            // until another state replaces it.
            val state = it ?: return@observe
            binding.addUser.isEnabled = state.isDataValid
            if (state.userIdError != null) {
                binding.id.error = state.userIdError
            }
            if (state.nameError != null) {
                binding.name.error = state.nameError
            }
        }

        // The text listeners are attached later in onCreate, so these setText calls produce no
        // form state, and Update must be enabled by hand.
        if (user!=null){
            binding.addUser.text = "Update Details"
            Log.d("TAG", "onCreate: $user")
            binding.name.editText?.setText(user.name)
            binding.id.editText?.setText(user.sahakariId)
            binding.role.editText?.setText("${user.role}")
            binding.addUser.isEnabled = true
        }
        // The observer also fills userGroupList, which checkUserGroupAndReturnId reads when an
        // update is saved.
        userGroupViewModel.fetchUserGroupList()
        userGroupViewModel.userGroupList.observe(observerOwner){
            userGroupList = it
            Toast.makeText(context, userGroupList.size.toString(), Toast.LENGTH_LONG).show()
            if (user!=null){
                // When editing, the user's group is found by id, so the dropdown shows the name of
                // the group the user already has.
                val userGroup = userGroupList.firstOrNull { it.id == user.userGroupId }
                binding.userGroup.editText?.setText(userGroup?.name.toString())
            }

            val userGroupAdapter = ArrayAdapter(context, R.layout.list_item,
                it.map { it.name }.toList())
            (binding.userGroup.editText as? AutoCompleteTextView)?.setAdapter(userGroupAdapter)
        }

        // The role values are plain strings, and updateUser parses the chosen one as an integer.
        val items = (listOf("0","1","2"))
        val adapter = ArrayAdapter(context, R.layout.list_item, items)
        (binding.role.editText as? AutoCompleteTextView)?.setAdapter(adapter)

        // Each field listener sends both current values, so the view model always validates id and
        // name together.
        binding.id.editText?.afterTextChanged {
            userViewModel.addUserDataChanged(
                binding.id.editText?.text.toString(),
                binding.name.editText?.text.toString()
            )
        }
        binding.name.editText?.afterTextChanged {
            userViewModel.addUserDataChanged(
                binding.id.editText?.text.toString(),
                binding.name.editText?.text.toString()
            )
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
        // One button serves both modes, and a null user means a new user is created.
        binding.addUser.setOnClickListener {
            MyApplication.hideKeyboardFrom(context, binding.root)
            if (user==null) {
                addUserToFirebase()
            } else{
                updateUser()
            }
        }
    }



    /**
     * When a user is created, only the id and name are sent, and the role and group fields are not
     * read.
     */
    private fun addUserToFirebase() {
        val sahakariId = binding.id.editText!!.text.toString()
        val name = binding.name.editText!!.text.toString()
        userViewModel.addUser(context, sahakariId, name)
        dismiss()
    }


    /**
     * Groups are matched by display name, so the first group with that name wins; no match gives
     * null. Before the group list has arrived the user keeps the group it has, if any.
     */
    private fun checkUserGroupAndReturnId():String?{
        if (!::userGroupList.isInitialized) return user?.userGroupId?.takeIf { it.isNotEmpty() }
        val userGroup = userGroupList.firstOrNull{
            it.name == binding.userGroup.editText?.text.toString()
        }
        return userGroup?.id
    }

    private fun updateUser() {
        // If the user has no id, its sahakariId is used as the key instead.
        val userId = user?.id ?: user?.sahakariId!!
        val name = binding.name.editText!!.text.toString()
        // The role text must parse as an integer: "2" gives 2, and empty text throws
        // NumberFormatException.
        val role = Integer.parseInt(binding.role.editText!!.text.toString())
        userViewModel.updateUserAdmin(userId, name, role, user?.sahakariId, checkUserGroupAndReturnId())
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Ends the owner that both onCreate observers were bound to.
        observerOwner.end()
    }

}
