/*
 * Lets the user pick users who have no group and add them to the group named by userGroupId.
 * onCreate asks the user view model to load ungrouped users. It observes groupUserList through a
 * DialogLifecycleOwner built from the host's lifecycle owner and passes each update to the
 * adapter, which shares the same view model and owner. Confirming reads selectedUsers from the
 * view model, passes them on and dismisses the dialog. onStop calls end on that owner.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvafen.budhathokisahakari.adapters.AddToGroupUserAdapter
import com.welvafen.budhathokisahakari.application.MyApplication
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.databinding.DialogAddUsersToUserGroupBinding
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.utils.DialogLifecycleOwner

class AddUsersToUserGroupDialog(
    private var activity: Activity,
    private var mainViewModel: MainViewModel,
    private var userViewModel: UserViewModel,
    private var viewLifecycleOwner: LifecycleOwner,
    private val userGroupId: String?
) : Dialog(activity) {

    private lateinit var binding: DialogAddUsersToUserGroupBinding
    private lateinit var userAdapter: AddToGroupUserAdapter
    private lateinit var observerOwner: DialogLifecycleOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddUsersToUserGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The load starts before the observer is attached, and the list reaches the adapter
        // through the groupUserList observer below.
        userViewModel.getUserListWhereGroupIsNull()

        binding.cancel.setOnClickListener {
            dismiss()
        }

        // The owner has to exist before the adapter is built, because the adapter takes it as its
        // observer owner.
        observerOwner = DialogLifecycleOwner(viewLifecycleOwner)
        userAdapter = AddToGroupUserAdapter(userViewModel, observerOwner)
        binding.userRecyclerView.adapter = userAdapter
        binding.userRecyclerView.layoutManager = LinearLayoutManager(context)
        userViewModel.groupUserList.observe(observerOwner) {
            userAdapter.setUsers(it as ArrayList<User>)
        }

        binding.addUserGroup.setOnClickListener {
            MyApplication.hideKeyboardFrom(context, binding.root)
            addUsersToUserGroup()
        }
    }

    private fun addUsersToUserGroup() {
        val selectedUsers = userViewModel.selectedUsers.value
        // When selectedUsers holds no value, no add call is made, but the dialog still closes.
        selectedUsers?.let {
            userViewModel.addUsersToUserGroup(context, userGroupId!!, it)
        }
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Ends the dialog's own lifecycle owner, which both this observer and the adapter were
        // given.
        observerOwner.end()
    }
}
