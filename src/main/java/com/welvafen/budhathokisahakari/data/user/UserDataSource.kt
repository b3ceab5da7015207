/*
 * Stores user profiles in the Firestore users collection and reads them back as Flows. Writes
 * await their Task and report true, or false on any thrown error, except updateToken, which starts
 * the update without waiting. Documents are keyed either by the Firebase auth uid or, for
 * admin-added users, by the sahakari id, and mergeUsers folds the second kind into the first. A
 * single user is read with a one-shot get, and lists come from live listeners ordered by name,
 * mapped by a caller-supplied function.
 */
package com.welvafen.budhathokisahakari.data.user

import android.util.Log
import com.welvafen.budhathokisahakari.data.model.User
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.tasks.await

private const val FB_USERS: String = "users"

class UserDataSource {
    /**
     * Creates a document keyed by the sahakari id that holds only that id and the name; set
     * replaces any document already under that id.
     */
    suspend fun addUser(
        id: String,
        name: String
    ): Boolean {
        return try {
            val db = Firebase.firestore
            val userData = User(
                sahakariId = id,
                name = name
            )
            db.collection(FB_USERS)
                .document(id)
                .set(userData).await()
            true
        } catch (e: Throwable) {
            e.stackTrace
            false
        }

    }

    /**
     * Keys the document by the auth uid. The name falls back to the email, and if both are null
     * the !! throws and the result is false; a missing photo URL is stored as the text "null" by
     * the string template.
     */
    suspend fun addNewUser(user: FirebaseUser, token: String): Boolean {
        return try {
            val db = Firebase.firestore
            val userData = User(
                id = user.uid,
                name = user.displayName ?: user.email!!.toString(),
                email = user.email,
                image = "${user.photoUrl}",
                token = token
            )
            db.collection(FB_USERS)
                .document(user.uid)
                .set(userData).await()
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * update fails on a missing document, so the token is stored only for users who already have a
     * profile; otherwise the result is false.
     */
    suspend fun updateUserToken(token: String, userId: String): Boolean {
        return try {
            Firebase.firestore.collection(FB_USERS)
                .document(userId)
                .update("token", token).await()
            true
        } catch (e: Throwable) {
            e.stackTrace
            false
        }
    }

    /**
     * A null sahakariId or userGroupId is written as a null field, which is what
     * getUsersFromFirebaseWhereGroupIsNull matches.
     */
    suspend fun updateUserDetails(
        userId: String,
        name: String,
        role: Int,
        sahakariId: String?,
        userGroupId: String?
    ): Boolean {
        return try {
            Firebase.firestore.collection(FB_USERS)
                .document(userId)
                .update(
                    "name", name,
                    "role", role,
                    "sahakariId", sahakariId,
                    "userGroupId", userGroupId
                ).await()
            true
        } catch (e: Throwable) {
            e.stackTrace
            false
        }
    }

    suspend fun updateUserProfile(userId: String, name: String): Boolean {
        return try {
            Firebase.firestore.collection(FB_USERS)
                .document(userId)
                .update("name", name).await()
            true
        } catch (e: Throwable) {
            e.stackTrace
            false
        }
    }

    /**
     * Updates users one by one. A null id throws at !!, and any failure stops the loop with false
     * while earlier updates stay written. The amount is stored as an integer here, whereas
     * mergeUsers stores a double.
     */
    suspend fun updateUsersMonthlyDepositAmount(userList: List<User>): Boolean {
        return try {
            val db = Firebase.firestore
            userList.forEach {
                var depositAmount = 100
                // members whose sahakari id starts with "SHI" deposit 600 a month
                if (it.sahakariId?.startsWith("SHI") == true)
                    depositAmount = 600
                db.collection(FB_USERS)
                    .document(it.id!!)
                    .update("monthlyDepositAmount", depositAmount).await()
            }
            true
        } catch (e: Throwable) {
            e.stackTrace
            false
        }
    }

    /**
     * This is not a suspend function: the update is started but not awaited, so errors from the
     * write itself never reach the catch.
     */
    fun updateToken(token: String, userId: String) {
        try {
            Firebase.firestore.collection(FB_USERS)
                .document(userId)
                .update("token", token)
        } catch (e: Throwable) {
            e.stackTrace
        }
    }

    /**
     * Writes a combined profile under firstUser.id, then deletes the document named after the
     * sahakari id, which is where addUser stores admin-created users.
     */
    suspend fun mergeUsers(toModel: User, fromModel: User): Boolean {
        return try {
            val db = Firebase.firestore
            // If toModel.id has fewer than 10 characters, fromModel supplies the profile and
            // toModel the sahakari id. If it has more than 10, toModel supplies the profile and
            // fromModel the sahakari id.
            val firstUser = if (toModel.id!!.length < 10) fromModel else toModel
            val secondUser = if (toModel.id!!.length > 10) fromModel else toModel
            // Only the sahakari id comes from secondUser; the deposit amount is derived from it
            // the same way as in updateUsersMonthlyDepositAmount, e.g. "SHI12" gives 600.0 and anything
            // else or null gives 100.0.
            val newUser = User(
                id = firstUser.id,
                sahakariId = secondUser.sahakariId,
                name = firstUser.name,
                role = firstUser.role,
                email = firstUser.email,
                image = firstUser.image,
                token = firstUser.token,
                monthlyDepositAmount = if (secondUser.sahakariId?.startsWith("SHI") == true) 600.0 else 100.0,
                isDeleted = true
            )

            // set replaces the whole document, so fields not set on newUser, such as userGroupId
            // and verified, take User's defaults.
            if (newUser.id != null) {
                db.collection(FB_USERS)
                    .document(newUser.id!!)
                    .set(newUser).await()
            }
            // With no sahakari id there is no admin-created document to remove, so the merge ends
            // after the write.
            if (newUser.sahakariId == null) {
                return true
            } else {
                db.collection(FB_USERS)
                    .document(newUser.sahakariId!!)
                    .delete().await()
            }
            true
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Fetches the user once. A document that does not exist still succeeds with an empty snapshot,
     * so the mapper sees null fields, and a failed get is only logged. The channel is not closed,
     * so collectors wait after the single value until they cancel.
     */
    private fun getQuerySnapshotFlow(userId: String): Flow<DocumentSnapshot> {
        return callbackFlow {
            val userDoc = Firebase.firestore.collection(FB_USERS)
                .document(userId)
            userDoc.get()
                .addOnSuccessListener {
                    trySend(it)
                }
                .addOnFailureListener { e ->
                    e.stackTrace
                    Log.d("TAG", "getQuerySnapshotFlow: $e")

                }
            awaitClose {
                Log.d("TAG", "getQuerySnapshotFlow: ")
            }
        }
    }

    /**
     * Sets userGroupId on each user in turn. A failure or a null id stops the loop with false, and
     * users already updated keep the new group.
     */
    suspend fun addUsersToUserGroup(
        groupFirebaseId: String,
        userList: List<User>
    ): Boolean {
        return try {
            val db = Firebase.firestore
            userList.forEach {
                db.collection(FB_USERS)
                    .document(it.id!!)
                    .update("userGroupId", groupFirebaseId).await()
            }
            true
        } catch (e: Throwable) {
            e.stackTrace
            false
        }
    }

    fun <T> getUserFromId(userId: String, mapper: (DocumentSnapshot) -> T): Flow<T> {
        return getQuerySnapshotFlow(userId).map {
            mapper(it)
        }
    }

    fun <T> getUserListFromGroupId(userGroupId: String, mapper: (QuerySnapshot) -> T): Flow<T> {
        return getUsersFromUserGroupId(userGroupId).map {
            mapper(it)
        }
    }

    fun <T> getUserList(mapper: (QuerySnapshot) -> T): Flow<T> {
        return getUsersFromFirebase().map {
            mapper(it)
        }
    }

    fun <T> getUserListWhereGroupIsNull(mapper: (QuerySnapshot) -> T): Flow<T> {
        return getUsersFromFirebaseWhereGroupIsNull().map {
            mapper(it)
        }
    }

    // listens to the users belonging to the given group, ordered by name
    private fun getUsersFromUserGroupId(userGroupId: String): Flow<QuerySnapshot> {
        return callbackFlow {
            val listenerRegistration = Firebase.firestore.collection(FB_USERS)
                .whereEqualTo("userGroupId", userGroupId)
                .orderBy("name")
                .addSnapshotListener { snapshotData, firebaseFirestoreException ->
                    when {
                        // Listener errors are logged and not sent, so collectors see no further
                        // values rather than an exception.
                        firebaseFirestoreException != null -> {
                            Log.d("TAG", "getQuerySnapshotFlow: AWAIT $firebaseFirestoreException")
                        }
                        else -> {
                            trySend(snapshotData!!)
                        }
                    }
                }
            awaitClose {
                Log.d("TAG", "getQuerySnapshotFlow: AWAIT ")
                listenerRegistration.remove()
            }
        }
    }

    /**
     * Firestore leaves out documents that lack a name field when ordering by it, so such users are
     * missing from this list.
     */
    private fun getUsersFromFirebase(): Flow<QuerySnapshot> {
        return callbackFlow {
            val listenerRegistration = Firebase.firestore.collection(FB_USERS)
                .orderBy("name")
                .addSnapshotListener { snapshotData, firebaseFirestoreException ->
                    when {
                        firebaseFirestoreException != null -> {
                            Log.d("TAG", "getQuerySnapshotFlow: AWAIT $firebaseFirestoreException")
                        }
                        else -> {
                            trySend(snapshotData!!)
                        }
                    }
                }
            awaitClose {
                Log.d("TAG", "getQuerySnapshotFlow: AWAIT ")
                listenerRegistration.remove()
            }
        }
    }

    private fun getUsersFromFirebaseWhereGroupIsNull(): Flow<QuerySnapshot> {
        return callbackFlow {
            // whereEqualTo with null matches only documents whose userGroupId is stored as null,
            // not documents that lack the field.
            val listenerRegistration = Firebase.firestore.collection(FB_USERS)
                .whereEqualTo("userGroupId", null)
                .orderBy("name")
                .addSnapshotListener { snapshotData, firebaseFirestoreException ->
                    when {
                        firebaseFirestoreException != null -> {
                            Log.d("TAG", "getQuerySnapshotFlow: AWAIT $firebaseFirestoreException")
                        }
                        else -> {
                            trySend(snapshotData!!)
                        }
                    }
                }
            awaitClose {
                Log.d("TAG", "getQuerySnapshotFlow: AWAIT ")
                listenerRegistration.remove()
            }
        }
    }
}
