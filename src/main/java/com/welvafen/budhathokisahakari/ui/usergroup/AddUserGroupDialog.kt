/*
 * Shows a dialog with one name field that either creates a user group or renames an existing one,
 * depending on whether a group was passed in. onCreate fills the field and relabels the button for
 * the edit case. The confirm button then hides the keyboard and hands the name to the view model.
 * An empty name leaves the dialog open, and cancel just dismisses it.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.welvafen.budhathokisahakari.application.MyApplication
import com.welvafen.budhathokisahakari.data.model.UserGroup
import com.welvafen.budhathokisahakari.databinding.DialogAddUserGroupBinding

class AddUserGroupDialog(
    context: Context,
    private var userGroupViewModel: UserGroupViewModel,
    private var viewLifecycleOwner: LifecycleOwner,
    private val userGroup: UserGroup?
) : Dialog(context) {

    private lateinit var binding: DialogAddUserGroupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddUserGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A non-null group means edit mode, so the button label and the name field are prefilled
        // from that group.
        if (userGroup != null) {
            binding.addUserGroup.text = "Update Details"
            Log.d("TAG", "onCreate: $userGroup")
            binding.name.editText?.setText(userGroup.name)
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.addUserGroup.setOnClickListener {
            MyApplication.hideKeyboardFrom(context, binding.root)
            // The same button serves both modes, and the group passed to the constructor decides
            // which view model call runs.
            if (userGroup == null) {
                addUserGroupToFirebase()
            } else {
                updateUserGroup()
            }

        }
    }

    private fun addUserGroupToFirebase() {
        val name = binding.name.editText!!
        // An empty field skips both the view model call and dismiss, so the user stays in the
        // dialog to type a name.
        if (name.text.toString() != "") {
            userGroupViewModel.addUserGroup(context, name.text.toString())
            dismiss()
        }
    }

    private fun updateUserGroup() {
        val name = binding.name.editText!!
        if (name.text.toString() != "") {
            // The group's own id is passed, so the update targets the group this dialog was opened
            // with.
            userGroupViewModel.updateUserGroup(
                context,
                userGroup?.id!!,
                name.text.toString()
            )
            dismiss()
        }
    }
}
