/*
 * Builds the navigation action that goes from a group's member list to one member's transactions.
 * It packs userId, name and token into the argument bundle.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welvafen.budhathokisahakari.R

/**
 * Navigation directions from a group's members; reached only through the companion factory.
 */
class GroupUsersFragmentDirections private constructor() {
  /**
   * Private, so callers only ever see the NavDirections interface. Being a data class, two actions
   * with the same arguments are equal.
   */
  private data class ActionGroupUsersFragmentToTransactionFragment(
    val userId: String,
    val name: String,
    val token: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_groupUsersFragment_to_transactionFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("userId", this.userId)
      result.putString("name", this.name)
      // The token key is always written, with an empty string by default, so the destination never
      // finds it missing.
      result.putString("token", this.token)
      return result
    }
  }

  companion object {
    fun actionGroupUsersFragmentToTransactionFragment(
      userId: String,
      name: String,
      token: String = ""
    ): NavDirections = ActionGroupUsersFragmentToTransactionFragment(userId, name, token)
  }
}
