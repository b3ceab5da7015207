/*
 * Holds the group list that the list fragment observes and runs each repository call in
 * viewModelScope, so work is cancelled when the view model is cleared. Reads go through collectors
 * that write into _userGroupList, while adds and updates only show a toast on success.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvafen.budhathokisahakari.data.model.UserGroup
import com.welvafen.budhathokisahakari.data.usergroup.UserGroupRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UserGroupViewModel(private val userGroupRepository: UserGroupRepository) : ViewModel() {

  /**
   * Internal rather than private so the collectors in this package can post to it, while the
   * public property below stays read-only.
   */
  internal val _userGroupList = MutableLiveData<List<UserGroup>>()
  val userGroupList: LiveData<List<UserGroup>> get() = _userGroupList

  fun fetchUserGroupList() {
    viewModelScope.launch {
      // Collects for as long as the flow emits, so each new list replaces the shown one until the
      // view model is cleared or the read fails, which is logged.
      userGroupRepository.getUserGroupList().catch { Log.e("TAG", "fetchUserGroupList failed", it) }
        .collect(GetUserGroupListCollector(this@UserGroupViewModel))
    }
  }

  /**
   * Collects a single-group flow; each emission replaces the list with just that group, and
   * failures are only logged.
   */
  fun getUserGroup(id: String) {
    viewModelScope.launch {
      userGroupRepository.getUserGroup(id).catch { Log.e("TAG", "getUserGroup failed", it) }
        .collect(GetUserGroupCollector(this@UserGroupViewModel))
    }
  }

  /**
   * A false result from the repository shows nothing, and the list is not refreshed here after a
   * successful add.
   */
  fun addUserGroup(context: Context, name: String) {
    viewModelScope.launch {
      val isAdded = userGroupRepository.addUserGroupAdmin(name)
      if (isAdded) {
        Toast.makeText(context, "UserGroup Added Successfully!", Toast.LENGTH_LONG).show()
      }
    }
  }

  fun updateUserGroup(context: Context, id: String, name: String) {
    viewModelScope.launch {
      val isUpdated = userGroupRepository.updateUserGroupAdmin(id, name)
      if (isUpdated) {
        Toast.makeText(context, "UserGroup Updated Successfully!", Toast.LENGTH_LONG).show()
      }
    }
  }
}
