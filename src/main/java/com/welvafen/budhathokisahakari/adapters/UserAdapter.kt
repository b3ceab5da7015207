package com.welvafen.budhathokisahakari.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.databinding.RecyclerUserBinding
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.user.AddUserDialog
import com.welvafen.budhathokisahakari.ui.user.UserListFragmentDirections
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.ui.usergroup.GroupUsersFragmentDirections
import com.welvafen.budhathokisahakari.ui.usergroup.UserGroupViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class UserAdapter(
    private val activity: Activity,
    private val fragmentFrom: String,
    private val userViewModel: UserViewModel,
    private val userGroupViewModel: UserGroupViewModel,
    private var viewLifecycleOwner: LifecycleOwner,
    private val mainViewModel: MainViewModel
):
    RecyclerView.Adapter<UserAdapter.MyViewHolder>(){

    private var mUsers: ArrayList<User>? = null
    private lateinit var context: Context

    fun setUsers(users: ArrayList<User>?) {
        mUsers = users
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_user, parent, false))
    }

    /**
     * Observes for one holder: the observer that the holder's previous bind added goes first, so a
     * recycled holder keeps one observer, for the position it shows now.
     */
    private fun <T> LiveData<T>.observeFor(holder: MyViewHolder, observer: Observer<T>) {
        stopObservingFor(holder)
        holder.observers[this] = observer
        observe(viewLifecycleOwner, observer)
    }

    /** Removes the observer that the holder's last bind added to this LiveData, if any. */
    private fun <T> LiveData<T>.stopObservingFor(holder: MyViewHolder) {
        @Suppress("UNCHECKED_CAST")
        (holder.observers.remove(this) as Observer<T>?)?.let { removeObserver(it) }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The listener of the position that a recycled holder showed before goes first, so the
        // observers below cannot tick or untick that position's user.
        holder.binding.checkbox.setOnCheckedChangeListener(null)

        mUsers?.get(position)?.let { holder.bind(it) }

        // Registered again on every bind, in place of the holder's observer for its earlier
        // position; it re-derives the checkbox from the captured position.
        userViewModel.selectedUser.observeFor(holder, Observer {
            userViewModel.checkActive()
            Log.d("TAG", "onBindViewHolder: $it")
            try {
                if (mUsers?.get(position) != null) {

                    // A user matching "first" is checked and the observer returns early, so
                    // "second" is only consulted when "first" does not match.
                    if (it.get("first") != null){
                        if (it.get("first")?.id == mUsers?.get(position)?.id) {
                            holder.binding.checkbox.isChecked = true
                            return@Observer
                        }
                    }
                    if (it.get("second") != null) {
                        holder.binding.checkbox.isChecked =
                            it.get("second")?.id == mUsers?.get(position)?.id
                    } else {
                        holder.binding.checkbox.isChecked = false
                    }
                }
            }catch (e:IndexOutOfBoundsException){
                e.stackTrace
                // Only this holder's observer goes; its next bind adds one again.
                userViewModel.selectedUser.stopObservingFor(holder)
            }
        })

        // Only users missing an email or a sahakari id can be picked for merging
        userViewModel.visibleCheckBox.observeFor(holder, Observer {
            // Each bind replaces the holder's observer on the view lifecycle; the size check
            // guards against positions that no longer exist after setUsers shrinks the list, and a
            // null list throws here.
            if (mUsers?.size!! > position) {
                Log.d("TAG", "onBindViewHolder: ${mUsers!![position]}")
                if (mUsers!![position].email.isNullOrEmpty() || mUsers!![position].sahakariId.isNullOrEmpty()){
                    holder.binding.checkbox.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        })

        userViewModel.activeCheckBox.observeFor(holder, Observer {
            if (mUsers?.size!! > position) {
                holder.binding.checkbox.isEnabled = it
            }
        })

        // The long-press menu is attached only for role above 1; a null user or role throws here,
        // and holders bound before a role change keep or lack the listener.
        if (mainViewModel.user.value?.role!! > 1) {
            holder.itemView.setOnLongClickListener {
                val options = arrayOf(
                    "Edit",
                    "Merge User"
                )
                MaterialAlertDialogBuilder(context)
                    .setTitle("User Options")
                    .setItems(options) { _, which ->
                        when (which) {
                            // The index in which matches the order of the options array, so
                            // reordering the labels needs this when to change too.
                            0 -> {
                                AddUserDialog(activity, userViewModel, userGroupViewModel, viewLifecycleOwner, mUsers?.get(position)).show()
                            }
                            1 -> {
                                userViewModel.setCheckboxVisibility(true)
                            }
                        }
                    }
                    .show()
                true
            }
        }

        // Setting isChecked from the selectedUser observer also fires this listener, feeding the
        // same state back into setSelectedUser for the same position.
        holder.binding.checkbox.setOnCheckedChangeListener { _, b ->
            mUsers?.get(position)?.let { userViewModel.setSelectedUser(b, it) }
        }
        holder.itemView.setOnClickListener { view ->
            val action:NavDirections
            // Any fragmentFrom other than "userlist" uses the group-users route.
            if (fragmentFrom == "userlist") {
                action =
                    UserListFragmentDirections.actionUserListFragmentToTransactionFragment(
                        (mUsers!![position].sahakariId ?: mUsers!![position].id)!!, mUsers!![position].name
                    )
            }else{
                action =
                    GroupUsersFragmentDirections.actionGroupUsersFragmentToTransactionFragment(
                        (mUsers!![position].sahakariId ?: mUsers!![position].id)!!, mUsers!![position].name
                    )

            }
            Navigation.findNavController(view).navigate(action, navOptions {
                anim {
                    enter = android.R.animator.fade_in
                    exit = android.R.animator.fade_out
                }
            })
        }
    }

    /**
     * A null list reads as empty, so no rows are bound before setUsers.
     */
    override fun getItemCount() = mUsers?.size ?: 0

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding = RecyclerUserBinding.bind(itemView)
        // The observers that this holder's current bind added, by what they observe
        val observers = HashMap<LiveData<*>, Observer<*>>()

        fun bind(user: User){
            binding.date.text = user.sahakariId ?: user.id
            binding.name.text = user.name
            // The checkbox is hidden on every bind; the visibleCheckBox observer shows it again
            // only for users missing an email or a sahakari id.
            binding.checkbox.visibility = View.GONE
        }
    }
}
