/*
 * Feeds single-group flow emissions into the view model's shared list LiveData.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import com.welvafen.budhathokisahakari.data.model.UserGroup
import kotlinx.coroutines.flow.FlowCollector

class GetUserGroupCollector(private val userGroupViewModel: UserGroupViewModel) :
  FlowCollector<UserGroup> {
  override suspend fun emit(value: UserGroup) {
    // A new list is built per emission, so each group replaces the previous one rather than
    // joining it.
    val userGroupList :ArrayList<UserGroup> = arrayListOf()
    userGroupList.add(value)
    userGroupViewModel._userGroupList.value = userGroupList
  }
}
