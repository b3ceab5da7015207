/*
 * Builds the navigation action from the user list screen to the transaction screen, packing a user
 * id, a name and a token into a Bundle. The class and its data class are private, so callers get
 * the action only through the companion factory.
 */
package com.welvafen.budhathokisahakari.ui.user

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welvafen.budhathokisahakari.R

class UserListFragmentDirections private constructor() {
  private data class ActionUserListFragmentToTransactionFragment(
    val userId: String,
    val name: String,
    val token: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_userListFragment_to_transactionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("name", this.name)
        // The token key is written even when the caller leaves the token out.
        result.putString("token", this.token)
        return result
    }
  }

  companion object {
    fun actionUserListFragmentToTransactionFragment(
      userId: String,
      name: String,
      token: String = ""
    ): NavDirections = ActionUserListFragmentToTransactionFragment(userId, name, token)
  }
}
