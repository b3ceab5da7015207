/*
 * Shows user groups in a list and, based on the signed-in user's role held in the activity-shared
 * MainViewModel, loads either every group or only the user's own. Loaded groups reach the adapter
 * through UserGroupViewModel's LiveData, and the add button opens AddUserGroupDialog with that
 * same view model.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvafen.budhathokisahakari.adapters.UserGroupAdapter
import com.welvafen.budhathokisahakari.data.model.UserGroup
import com.welvafen.budhathokisahakari.databinding.FragmentUserGroupListBinding
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory

class UserGroupListFragment : Fragment() {

  private lateinit var binding: FragmentUserGroupListBinding

  private lateinit var userGroupAdapter: UserGroupAdapter

  private lateinit var userGroupViewModel: UserGroupViewModel
  private lateinit var mainViewModel: MainViewModel

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentUserGroupListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to this fragment, so the group list lives and dies with it; the main view model below
    // is scoped to the activity so its user is shared across screens.
    userGroupViewModel = ViewModelProvider(
      this,
      UserGroupViewModelFactory()
    )[UserGroupViewModel::class.java]
    userGroupAdapter = UserGroupAdapter(requireActivity())
    binding.userRecyclerView.adapter = userGroupAdapter
    binding.userRecyclerView.layoutManager = LinearLayoutManager(context)
    mainViewModel = ViewModelProvider(
      requireActivity(),
      MainViewModelFactory()
    )[MainViewModel::class.java]

    // Users with a role of at least 1 see every group, others only their own group
    if (mainViewModel.user.value?.role!! >= 1) {
      userGroupViewModel.fetchUserGroupList()
    } else {
      // A null group id skips loading entirely, and an empty one is toasted but not fetched, so
      // the list stays empty.
      mainViewModel.user.value?.userGroupId?.let {
        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        if (it.isNotEmpty()) {
          userGroupViewModel.getUserGroup(it)
        }
      }
    }

    // Tied to the view lifecycle so updates stop when the view is destroyed; each posted list
    // replaces the adapter's content.
    userGroupViewModel.userGroupList.observe(viewLifecycleOwner) { userGroups ->
      userGroupAdapter.setUserGroups(userGroups as ArrayList<UserGroup>)
    }

    // Adding needs a role above 1: role 1 sees all groups but gets no add button, and role 0 gets
    // neither.
    if (mainViewModel.user.value?.role!! > 1) {
      binding.addUserGroupButton.visibility = View.VISIBLE
    } else {
      binding.addUserGroupButton.visibility = View.GONE
    }

    binding.addUserGroupButton.setOnClickListener {
      // activity is null once the fragment is detached, in which case no dialog is shown.
      val addUserGroupDialog =
        activity?.let {
          AddUserGroupDialog(
            it, userGroupViewModel,
            viewLifecycleOwner, null
          )
        }
      addUserGroupDialog?.show()
    }
  }
}
