/*
 * Shows the cooperative's members in a searchable, filterable list and offers bulk admin actions
 * over that list. View-model outputs (user list, checkbox visibility, selected pair) drive the UI
 * through observers, while button taps call back into the view models. A floating-button menu
 * appears only when the logged-in user's role exceeds 1, and its open or closed state lives in
 * isAllFabVisible, which only hideFabs and showFabs change. Merging two selected users also sends
 * each of them a push notification, and the interest and year-close actions loop over whatever
 * list is currently loaded.
 */
package com.welvafen.budhathokisahakari.ui.user

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvafen.budhathokisahakari.adapters.UserAdapter
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.databinding.FragmentUserListBinding
import com.welvafen.budhathokisahakari.ui.login.afterTextChanged
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModel
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModelFactory
import com.welvafen.budhathokisahakari.ui.usergroup.UserGroupViewModel
import com.welvafen.budhathokisahakari.ui.usergroup.UserGroupViewModelFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

private const val TAG = "UserListFragment"

/**
 * The binding is assigned in onCreateView, so every view access in onViewCreated and the helpers
 * relies on that having run first.
 */
class UserListFragment : Fragment() {

    private lateinit var binding : FragmentUserListBinding
    private lateinit var userViewModel: UserViewModel
    private lateinit var transactionViewModel: TransactionViewModel
    private lateinit var mainViewModel: MainViewModel
    private lateinit var db : FirebaseFirestore
    private lateinit var userAdapter: UserAdapter

    private lateinit var userGroupViewModel: UserGroupViewModel


    /**
     * Tracks whether the admin buttons are expanded, so moreOption can act as a toggle.
     */
    private var isAllFabVisible = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        db = Firebase.firestore
        userViewModel = ViewModelProvider(this, UserViewModelFactory())[UserViewModel::class.java]

        transactionViewModel =
                ViewModelProvider(this, TransactionViewModelFactory())[TransactionViewModel::class.java]

        // Scoped to the activity rather than this fragment, so the logged-in user and app config
        // are shared with the host; the other view models live only as long as this fragment.
        mainViewModel =
                ViewModelProvider(requireActivity(), MainViewModelFactory())[MainViewModel::class.java]

        userGroupViewModel =
                ViewModelProvider(this, UserGroupViewModelFactory())[UserGroupViewModel::class.java]

        userAdapter =
                UserAdapter(
                        requireActivity(),
                        "userlist",
                        userViewModel,
                        userGroupViewModel,
                        viewLifecycleOwner,
                        mainViewModel
                )

        binding.userRecyclerView.adapter = userAdapter
        binding.userRecyclerView.layoutManager = LinearLayoutManager(context)

        binding.addUserButton.setOnClickListener {
            // If the fragment is detached, activity is null and the tap does nothing; the trailing
            // null is passed to AddUserDialog as is.
            activity?.let { hostActivity ->
                AddUserDialog(
                        hostActivity,
                        userViewModel,
                        userGroupViewModel,
                        viewLifecycleOwner, null
                ).show()
            }
        }

        // Collapsing first makes the buttons match isAllFabVisible = false, so the first
        // moreOption tap expands them.
        hideFabs()

        // Role gating: role 2 or higher shows the menu button, while role 1 or lower leaves it
        // gone.
        if (mainViewModel.user.value?.role!! > 1) {
            binding.moreOption.visibility = View.VISIBLE
            binding.moreOption.setOnClickListener {
                if (!isAllFabVisible) {
                    showFabs()
                } else {
                    hideFabs()
                }

            }
            binding.calculateInterest.setOnClickListener {
                Toast.makeText(context, "Calculate Interest", Toast.LENGTH_LONG).show()
                // The toast appears on every tap; the bulk calculation runs only after the dialog
                // is confirmed.
                MaterialAlertDialogBuilder(requireContext())
                        .setTitle("Calculate Intrest for all User")
                        .setMessage("Sure want to calculate interest for all user")
                        .setNegativeButton("Cancel") { di, _ ->
                            di.cancel()
                        }
                        .setPositiveButton("Yes") { _, _ ->
                            calculateInterestOfUsers()
                        }
                        .show()

            }
        } else {
            binding.moreOption.visibility = View.GONE
        }

        // Only a false value acts here, bringing the merge button back; true leaves the visibility
        // unchanged.
        userViewModel.activeCheckBox.observe(viewLifecycleOwner){
            if (it == false){
                binding.merge.visibility = View.VISIBLE
            }
        }

        // When selection mode is on, the merge/cancel bar replaces the merge button and the action
        // menu. The menu comes back only for users who passed the role check.
        userViewModel.visibleCheckBox.observe(viewLifecycleOwner){
            binding.mergeLayout.visibility = if (it) View.VISIBLE else View.GONE
            binding.merge.visibility = if (it) View.GONE else View.VISIBLE
            // Repeats the role rule so that leaving selection mode never exposes the menu to role
            // 1 or lower.
            binding.moreOption.visibility = if (it || mainViewModel.user.value?.role!! <= 1) View.GONE else View.VISIBLE
        }

        binding.merge.setOnClickListener {
            // The selection is read from a map under the keys "first" and "second"; either entry
            // may be null, and both are passed to mergeUsers unchecked.
            val user1 = userViewModel.selectedUser.value?.get("first")
            val user2 = userViewModel.selectedUser.value?.get("second")
            Log.d(TAG, "onViewCreated: $user1 $user2")
            userViewModel.mergeUsers(user1,user2)
            // Only users with a push token can be notified
            user1?.token?.let { sendMergeNotification(user1, it) }
            user2?.token?.let { sendMergeNotification(user2, it) }
        }

        binding.cancel.setOnClickListener {
            userViewModel.clearSelectedUser()
        }


        // Each text change is forwarded to the view model; the filtered result reaches the screen
        // through the userList observer below.
        binding.searchBar.editText?.afterTextChanged {
            userViewModel.addSearchChanged(it)
        }



        // Triggers the load; the observer registered next receives the result and any later
        // updates, including search and filter changes.
        userViewModel.getUserList()

        userViewModel.userList.observe(viewLifecycleOwner) {
            // The adapter takes an ArrayList, so the observed list is cast before it is handed
            // over.
            userAdapter.setUsers(it as ArrayList<User>)
        }

        binding.filterUsers.setOnClickListener {
            FilterUserDialog(requireContext(), userViewModel).show()
        }
        binding.summarizeData.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Summary/Close Year")
                    .setMessage("Sure want to close transaction this year?")
                    .setNegativeButton("Cancel") { di, _ ->
                        di.cancel()
                    }
                    .setPositiveButton("Yes") { _, _ ->
                        summaryOfUsers()
                    }
                    .show()
        }


    }

    private fun sendMergeNotification(user : User,token : String){
        // Each merged user receives the same account-activated text, personalised only with their
        // name.
        val message = "Dear ${user.name}, Your account has been verified and you can use all feature of the app like view transactions and balance enquiry"
        mainViewModel.sendNotification(requireContext(),"Account Activated",
        message,"",token)
    }

    /**
     * Works over the list snapshot currently held in userList, so search or filter changes also
     * narrow which users are processed.
     */
    private fun calculateInterestOfUsers() {
        userViewModel.userList.value?.forEach {
            if (it?.sahakariId != null) {
                Log.d(TAG, "calculateInterestOfUsers: ${it.sahakariId}")
                // Transactions are only fetched while the app config is loaded, and only then is
                // the interest-paid date updated.
                if (mainViewModel.appConfig.value != null) {
                    userViewModel.getTransactionListFromUserId(
                            it.sahakariId,
                            mainViewModel.appConfig.value!!
                    )
                    // Called once per qualifying user inside the loop, immediately after that
                    // user's transaction request.
                    userViewModel.updateInterestPaidDate()

                }
            }
        }

    }

    /**
     * Asks the view model to summarise transactions for every listed user who has a sahakariId;
     * entries without one are skipped.
     */
    private fun summaryOfUsers() {
        userViewModel.userList.value?.forEach {
            if (it?.sahakariId != null) {
                userViewModel.summarizeTransactionFromUserId(it.sahakariId)
            }
        }
        // Logged once the loop has issued a call for every qualifying user.
        Log.d("FINAL", "summaryOfUsers: Finish")
    }

    private fun copyTransactionToTest() {
        userViewModel.copyAllTransactions()
    }

    /**
     * Add user is hidden along with the admin buttons, so for role 1 or lower it stays hidden,
     * because moreOption never appears for them.
     */
    private fun hideFabs() {
        binding.addUserButton.hide()
        binding.calculateInterest.hide()
        binding.filterUsers.hide()
        binding.summarizeData.hide()
        isAllFabVisible = false //updating the state to isAllFabVisible :false (closed)
    }
    private fun showFabs() {
        binding.addUserButton.show()
        binding.calculateInterest.show()
        binding.filterUsers.show()
        binding.summarizeData.show()
        isAllFabVisible = true //updating the state to isAllFabVisible :true (opened)
    }
}
