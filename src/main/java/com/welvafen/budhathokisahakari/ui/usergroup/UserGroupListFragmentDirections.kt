/*
 * Builds the navigation action from the group list to the group's users screen, carrying the
 * chosen group id as a bundle argument.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welvafen.budhathokisahakari.R

class UserGroupListFragmentDirections private constructor() {
  private data class ActionUserGroupListFragmentToGroupUsersFragment(val userGroupId: String) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_userGroupListFragment_to_groupUsersFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The destination reads its argument under this key, so the two names must match.
      result.putString("userGroupId", this.userGroupId)
      return result
    }
  }

  companion object {
    fun actionUserGroupListFragmentToGroupUsersFragment(userGroupId: String):
      NavDirections = ActionUserGroupListFragmentToGroupUsersFragment(userGroupId)
  }
}
