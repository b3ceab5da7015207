/*
 * Wraps UserGroupDataSource for user-group records. Writes pass straight through and return the
 * data source's Boolean result. Reads hand the data source a mapper that turns Firestore snapshots
 * into UserGroup objects, so the returned flows emit model objects rather than raw documents.
 */
package com.welvafen.budhathokisahakari.data.usergroup

import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.model.UserGroup
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.flow.Flow

class UserGroupRepository(private val dataSource: UserGroupDataSource) {

    suspend fun addUserGroupAdmin(
        name: String
    ): Boolean {
        return dataSource.addUserGroup(name)
    }

    suspend fun updateUserGroupAdmin(id:String, name: String): Boolean {
        return dataSource.updateUserGroup(id,name)
    }

    suspend fun addUsersToUserGroup(id:String, userList: List<User>): Boolean{
        return dataSource.addUsersToUserGroup(id, userList)
    }

    fun getUserGroupList(): Flow<List<UserGroup>> =
        dataSource.getUserGroupList {
            // A null query snapshot becomes an empty list, so collectors always receive a list.
            it?.documents?.map { document ->
                getUserGroupFromSnapshot(document)
            } ?: emptyList()
        }

    fun getUserGroup(userGroupId: String): Flow<UserGroup> =
        dataSource.getUserGroup(userGroupId){
            getUserGroupFromSnapshot(it!!)
        }

    /**
     * A null snapshot maps to UserGroup(null, ""), and a document without a "name" field gets an
     * empty name.
     */
    private fun getUserGroupFromSnapshot(documentSnapshot: DocumentSnapshot?): UserGroup {
        return UserGroup(
            documentSnapshot?.id,
            documentSnapshot?.getString("name") ?: ""
        )
    }
}
