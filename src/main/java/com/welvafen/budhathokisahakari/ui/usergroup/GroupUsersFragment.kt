/*
 * Shows the members of one user group, with a search bar. For higher roles it also opens dialogs
 * that add users to the group or add one transaction for every listed member. onViewCreated reads
 * the group id and gets the activity-wide MainViewModel plus three view models scoped to this
 * fragment. It then starts loading the group and its users and connects their LiveData to the
 * title and the list adapter. The signed-in user's role is read once, when the view is created, to
 * decide which buttons appear.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvafen.budhathokisahakari.adapters.UserAdapter
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.databinding.FragmentGroupUsersBinding
import com.welvafen.budhathokisahakari.ui.login.afterTextChanged
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import com.welvafen.budhathokisahakari.ui.transaction.AddBulkTransactionDialog
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModel
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModelFactory
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.ui.user.UserViewModelFactory

/**
 * The members of the group named by the userGroupId argument. Only roles above 1 may add users to
 * it or add one transaction for all of its members.
 */
class GroupUsersFragment : Fragment() {

  /**
   * Set again in onCreateView each time the view is recreated, so it always refers to the current
   * view.
   */
  private lateinit var binding: FragmentGroupUsersBinding

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentGroupUsersBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The argument is required. If it is missing, the !! throws before anything is shown.
    val userGroupId = requireArguments().getString("userGroupId")!!
    // Scoped to the activity, so this is the same instance the main screen uses. Its user value is
    // what the role check below reads.
    val mainViewModel =
      ViewModelProvider(requireActivity(), MainViewModelFactory())[MainViewModel::class.java]
    // Scoped to this fragment, so these view models live as long as the fragment and are not
    // shared with other screens.
    val userViewModel = ViewModelProvider(this, UserViewModelFactory())[UserViewModel::class.java]
    val userGroupViewModel =
      ViewModelProvider(this, UserGroupViewModelFactory())[UserGroupViewModel::class.java]
    val transactionViewModel =
      ViewModelProvider(this, TransactionViewModelFactory())[TransactionViewModel::class.java]

    // Any fragmentFrom other than "userlist" makes a tap open the member's transactions from here.
    val userAdapter = UserAdapter(
      requireActivity(), "groupusers", userViewModel, userGroupViewModel,
      viewLifecycleOwner, mainViewModel
    )
    binding.userRecyclerView.adapter = userAdapter
    binding.userRecyclerView.layoutManager = LinearLayoutManager(context)

    // Starting the load before observing is fine, because LiveData hands its latest value to an
    // observer added later.
    userGroupViewModel.getUserGroup(userGroupId)
    // The title is the first returned group's name. An empty list gives null, which leaves the
    // title blank.
    userGroupViewModel.userGroupList.observe(viewLifecycleOwner) { userGroups ->
      binding.title.text = userGroups.firstOrNull()?.name
    }
    userViewModel.getUserListFromGroupId(userGroupId)
    // Each emitted list replaces the adapter's rows as a whole.
    userViewModel.userList.observe(viewLifecycleOwner) {
      userAdapter.setUsers(it as ArrayList<User>)
    }
    // If the search bar has no edit text, the safe call skips this and the search is never wired
    // up.
    binding.searchBar.editText?.afterTextChanged {
      userViewModel.addSearchChanged(it)
    }

    // For example, role 2 shows both buttons, while roles 0 and 1 hide them. The value is read
    // once, so a later change of role does not update it.
    val visibility = if (mainViewModel.user.value?.role!! > 1) View.VISIBLE else View.GONE
    binding.addUsers.visibility = visibility
    binding.addTransactions.visibility = visibility
    binding.addUsers.setOnClickListener {
      AddUsersToUserGroupDialog(
        requireActivity(), mainViewModel, userViewModel, viewLifecycleOwner, userGroupId
      ).show()
    }
    binding.addTransactions.setOnClickListener {
      // Takes the list exactly as it stands when the button is clicked, with null entries dropped.
      // If nothing has loaded yet, the list is empty.
      transactionViewModel.setUserTransaction(userViewModel.userList.value.orEmpty().filterNotNull())
      AddBulkTransactionDialog(
        requireContext(), transactionViewModel, mainViewModel, viewLifecycleOwner,
        parentFragmentManager
      ).show()
    }
  }
}
