/*
 * Wraps Firestore access for user groups: suspending writes that create or rename group documents
 * and assign users to a group, and read flows built with callbackFlow. Each write returns true on
 * success and false when anything is thrown, so callers never see the exception. The list flow
 * keeps a live listener on the group collection, ordered by name, until the collector stops. The
 * single-group flow fetches one document once. Both flows pass raw snapshots through a mapper that
 * the caller supplies.
 */
package com.welvafen.budhathokisahakari.data.usergroup

import android.util.Log
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.model.UserGroup
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

private const val FB_USERS = "users"
private const val FB_USER_GROUP = "user_group"

class UserGroupDataSource {

    suspend fun addUserGroup(name: String): Boolean {
        try {
            // The id is null, so Firestore generates the document ID when add runs.
            val userGroup = UserGroup(null, name)
            Firebase.firestore.collection(FB_USER_GROUP).add(userGroup).await()
            return true
        } catch (e: Throwable) {
           e.stackTrace
        }
        return false
    }

    suspend fun updateUserGroup(id: String, name: String): Boolean {
        try {
            Firebase.firestore.collection(FB_USER_GROUP)
                .document(id).update("name", name).await()
            return true
        } catch (e: Throwable) {
           e.stackTrace
        }
        return false
    }

    suspend fun addUsersToUserGroup(userGroupId: String, userList: List<User>): Boolean {
        try {
            val db = Firebase.firestore
            // Users are updated one at a time, each awaited in turn; a failure partway leaves
            // earlier users already moved and later ones untouched, yet returns false.
            userList.forEach {
                // A user with a null id throws here and is caught like any other failure.
                db.collection(FB_USERS).document(it.id!!).update("userGroupId", userGroupId)
                    .await()
            }
            return true
        } catch (e: Throwable) {
            e.stackTrace
        }
        return false
    }

    /**
     * Returns the user group list as a flow mapped with the given mapper
     */

    fun <T> getUserGroupList(mapper: (QuerySnapshot) -> T): Flow<T> {
        // The mapper runs again on every snapshot the listener delivers, not just the first.
        return getUserGroupsFromFirebase().map { mapper(it) }
    }

    fun <T> getUserGroup(id: String, mapper: (DocumentSnapshot) -> T): Flow<T> {
        return getUserGroupFromId(id).map { mapper(it) }
    }

    /**
     * This method returns data flow of type QuerySnapshot  from firebase
     */
    private fun getUserGroupsFromFirebase(): Flow<QuerySnapshot> {
        return callbackFlow {
            val query = Firebase.firestore.collection(FB_USER_GROUP)
                .orderBy("name")

            val snapshotListener = query.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.d("TAG", "getQuerySnapshotFlow: AWAIT $error")
                    // A failed listen delivers nothing more, so the flow ends with its error
                    close(error)
                    return@addSnapshotListener
                }
                // Firestore passes a non-null snapshot whenever error is null, which this
                // assertion relies on.
                trySend(snapshot!!)
            }
            // Suspends until the collector cancels or close is called; removing the listener then
            // stops further Firestore callbacks.
            awaitClose {
                Log.d("TAG", "getQuerySnapshotFlow: AWAIT ")
                snapshotListener.remove()
            }
        }
    }

    /**
     * Emits the user group document once it has been fetched
     */
    private fun getUserGroupFromId(id: String): Flow<DocumentSnapshot> {
        return callbackFlow {
            val query = Firebase.firestore.collection(FB_USER_GROUP)
                .document(id)

            // get() fetches once, so this flow emits at most one value, or ends with the error.
            query.get().addOnSuccessListener {
                trySend(it)
            }.addOnFailureListener {
                close(it)
            }
            awaitClose {
                Log.d("TAG", "getQuerySnapshotFlow: AWAIT ")
            }
        }
    }


}
