/*
 * Shows each user group as a row with its name, and a tap on a row opens that group's users screen
 * with a fade animation. The adapter holds the list passed to setUserGroups by reference and
 * redraws every row when it is replaced.
 */
package com.welvafen.budhathokisahakari.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.data.model.UserGroup
import com.welvafen.budhathokisahakari.databinding.RecyclerUserGroupBinding
import com.welvafen.budhathokisahakari.ui.usergroup.UserGroupListFragmentDirections

class UserGroupAdapter(private val activity: Activity):
    RecyclerView.Adapter<UserGroupAdapter.MyViewHolder>(){

    private var mUserGroups: ArrayList<UserGroup>? = null
    private lateinit var context: Context

    fun setUserGroups(userGroups: ArrayList<UserGroup>?) {
        mUserGroups = userGroups
        // No finer change is known, so every visible row is bound again.
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_user_group, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mUserGroups?.get(position)?.let { userGroup ->
            holder.bind(userGroup)

            // The listener captures this bind's group, so a recycled holder gets a new listener
            // for its new position on its next bind.
            holder.itemView.setOnClickListener { view ->
                val action = UserGroupListFragmentDirections.actionUserGroupListFragmentToGroupUsersFragment(userGroup.id!!)
                Navigation.findNavController(view).navigate(action, navOptions {
                    anim {
                        enter = android.R.animator.fade_in
                        exit = android.R.animator.fade_out
                    }
                })
            }
        }
    }

    /**
     * With no list set this reports zero rows, so onBindViewHolder is not called.
     */
    override fun getItemCount() = mUserGroups?.size ?: 0

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding = RecyclerUserGroupBinding.bind(itemView)

        fun bind(userGroup: UserGroup){
            binding.name.text = userGroup.name
        }
    }

}
