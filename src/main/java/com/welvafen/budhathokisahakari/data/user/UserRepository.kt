/*
 * Wraps UserDataSource, passing writes through and converting Firestore snapshots into User
 * objects with getUserFromSnapshot. A single-user read yields one User, and each list read yields
 * a new list every time the underlying listener fires.
 */
package com.welvafen.budhathokisahakari.data.user

import com.welvafen.budhathokisahakari.data.model.User
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.flow.Flow

class UserRepository(private val dataSource: UserDataSource) {

  /**
   * The id given here is the sahakari id, and it becomes the document id.
   */
  suspend fun addUserAdmin(
    id: String,
    name: String
  ): Boolean {
    return dataSource.addUser(id, name)
  }

  suspend fun updateUserAdmin(
    id: String,
    name: String,
    role: Int,
    sahakariId: String?,
    userGroupId: String?
  ): Boolean {
    return dataSource.updateUserDetails(id, name, role, sahakariId, userGroupId)
  }

  suspend fun updateUserProfile(
    id: String,
    name: String
  ): Boolean {
    return dataSource.updateUserProfile(id, name)
  }

  suspend fun addNewUser(user: FirebaseUser, token: String): Boolean {
    return dataSource.addNewUser(user, token)
  }

  suspend fun updateUserToken(token: String, userId: String): Boolean {
    return dataSource.updateUserToken(token, userId)
  }

  suspend fun updateUserList(userList: List<User>): Boolean {
    return dataSource.updateUsersMonthlyDepositAmount(userList)
  }

  /**
   * oldUser is passed as toModel and newUser as fromModel, so which one keeps its profile depends
   * on the length of oldUser's id.
   */
  suspend fun mergeUsers(oldUser: User, newUser: User): Boolean {
    return dataSource.mergeUsers(oldUser, newUser)
  }

  suspend fun addUsersToUserGroup(id: String, userList: List<User>): Boolean {
    return dataSource.addUsersToUserGroup(id, userList)
  }

  /**
   * A user id with no document still produces a User with that id and default fields, because
   * every read tolerates null.
   */
  fun getUserFromId(userId: String): Flow<User> {
    return dataSource.getUserFromId(userId) { documentSnapshot ->
      return@getUserFromId getUserFromSnapshot(documentSnapshot)
    }
  }

  fun getUserList(): Flow<List<User>> {
    return dataSource.getUserList { querySnapshot ->
      querySnapshot?.documents?.map { documentSnapshot -> getUserFromSnapshot(documentSnapshot) } ?: listOf()
    }
  }

  fun getUserListWhereGroupIsNull(): Flow<List<User>> {
    return dataSource.getUserListWhereGroupIsNull { querySnapshot ->
      querySnapshot?.documents?.map { documentSnapshot -> getUserFromSnapshot(documentSnapshot) } ?: listOf()
    }
  }

  fun getUserListFromGroupId(userGroupId: String): Flow<List<User>> {
    return dataSource.getUserListFromGroupId(userGroupId) { querySnapshot ->
      querySnapshot?.documents?.map { documentSnapshot -> getUserFromSnapshot(documentSnapshot) } ?: listOf()
    }
  }

  /**
   * Missing fields fall back to empty text, 0, 0.0 or false, while sahakariId and token stay null.
   * A missing or null userGroupId becomes "", so a mapped User never carries a null group id. role
   * is read as a number and truncated: a stored 2 becomes 2.0, then 2.
   */
  private fun getUserFromSnapshot(documentSnapshot: DocumentSnapshot?): User {
    return User(
      id = documentSnapshot?.id,
      sahakariId = documentSnapshot?.getString("sahakariId"),
      name = documentSnapshot?.getString("name") ?: "",
      userGroupId = documentSnapshot?.getString("userGroupId") ?: "",
      monthlyDepositAmount = documentSnapshot?.getDouble("monthlyDepositAmount") ?: 0.0,
      role = documentSnapshot?.getDouble("role")?.toInt() ?: 0,
      image = documentSnapshot?.getString("image") ?: "",
      email = documentSnapshot?.getString("email") ?: "",
      token = documentSnapshot?.getString("token"),
      verified = documentSnapshot?.getBoolean("verified") ?: false
    )
  }
}
