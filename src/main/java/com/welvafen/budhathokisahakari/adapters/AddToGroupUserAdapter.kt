package com.welvafen.budhathokisahakari.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.databinding.RecyclerUserBinding
import com.welvafen.budhathokisahakari.ui.user.UserViewModel

/**
 * Lists users with checkboxes and mirrors the checked ones into userViewModel.selectedUsers.
 */
class AddToGroupUserAdapter(
    private val userViewModel: UserViewModel,
    private var viewLifecycleOwner: LifecycleOwner
) :
    RecyclerView.Adapter<AddToGroupUserAdapter.MyViewHolder>() {
    private var mUsers: ArrayList<User>? = null
    private var mSelectedUsers: ArrayList<User> = ArrayList()
    private lateinit var context: Context

    init {
        // Observed once for the adapter; each value replaces mSelectedUsers with the shared list,
        // so adds and removes below act on the view model's current selection.
        userViewModel.selectedUsers.observe(viewLifecycleOwner) {
            mSelectedUsers = it as ArrayList<User>
        }
    }

    /**
     * A null list shows zero rows through getItemCount.
     */
    fun setUsers(users: ArrayList<User>?) {
        mUsers = users
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        val itemView: View = LayoutInflater.from(context)
            .inflate(R.layout.recycler_user, parent, false)
        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A recycled row keeps the listener and tick of the row it showed before: the listener
        // goes first, so that ticking only the selected users leaves the selection as it is.
        holder.binding.checkbox.setOnCheckedChangeListener(null)
        mUsers?.get(position)?.let { holder.bind(it) }
        holder.binding.checkbox.isChecked = mUsers?.get(position) in mSelectedUsers
        // Selection follows object equality of User, so remove drops the first equal entry; the
        // listener reads position captured at bind time.
        holder.binding.checkbox.setOnCheckedChangeListener { _, b ->
            if (b) {
                mSelectedUsers.add(mUsers?.get(position)!!)
                userViewModel.setSelectedUsers(mSelectedUsers)
            } else {
                mSelectedUsers.remove(mUsers?.get(position)!!)
                userViewModel.setSelectedUsers(mSelectedUsers)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return mUsers?.size?:0
    }

    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding: RecyclerUserBinding = RecyclerUserBinding.bind(itemView)
        fun bind(user: User) {
            // Falls back to the user id when sahakariId is null.
            binding.date.text = user.sahakariId?:user.id
            binding.name.text = user.name
            binding.checkbox.visibility = View.VISIBLE
        }

    }

}
