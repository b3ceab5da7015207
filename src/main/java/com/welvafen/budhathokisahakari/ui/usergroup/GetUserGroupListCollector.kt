/*
 * Publishes each list the flow emits straight to the view model's group LiveData, replacing
 * whatever list was shown before.
 */
package com.welvafen.budhathokisahakari.ui.usergroup

import com.welvafen.budhathokisahakari.data.model.UserGroup
import kotlinx.coroutines.flow.FlowCollector

class GetUserGroupListCollector(private val userGroupViewModel: UserGroupViewModel) :
FlowCollector<List<UserGroup>> {
override suspend fun emit(value: List<UserGroup>) {
  userGroupViewModel._userGroupList.value = value
}
}
