/*
 * Reads and writes transaction documents in Firestore, plus the interest-paid date in the app
 * config document. The suspend writes await their Task, except the no-argument bulk delete, and
 * turn any thrown error into false, so callers see success or failure but never the cause. Reads
 * are Flows built with callbackFlow: the live ones attach a snapshot listener that is removed when
 * the collector cancels, and the once variant issues a single get. The public get methods take a
 * mapper, so the repository decides how a QuerySnapshot becomes model objects.
 */
package com.welvafen.budhathokisahakari.data.transaction

import android.util.Log

import com.welvafen.budhathokisahakari.data.model.Transaction
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import java.util.Date

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

private const val FB_APP: String = "app"

internal const val FB_TRANSACTIONS: String = "transactions"

class TransactionDataSource {
    suspend fun addTransaction(
        amount: String,
        type: String,
        month: String,
        year: String,
        title: String,
        userId: String,
        date: Long
    ): Boolean {
        return try {
            Firebase.firestore.collection(FB_TRANSACTIONS).add(
                Transaction(
                    title = title,
                    amount = amount.toDouble(),
                    type = type,
                    date = Timestamp(if (date == 0L) Date() else Date(date)),
                    month = month,
                    year = year,
                    userId = userId
                )
            ).await()
            true
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun addTransactionToTest(transaction: Transaction): Boolean {
        return try {
            Firebase.firestore.collection("test_transactions").add(transaction).await()
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Overwrites the whole document named by transaction.id; when id is null nothing is written
     * and the result is still true.
     */
    suspend fun updateTransaction(transaction: Transaction): Boolean {
        return try {
            transaction.id?.let {
                Firebase.firestore.collection(FB_TRANSACTIONS)
                    .document(it)
                    .set(transaction)
                    .await()
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Does the same write as updateTransaction: the transaction replaces the document with its own
     * id.
     */
    suspend fun copyAllTransaction(transaction: Transaction): Boolean {
        return try {
            transaction.id?.let {
                Firebase.firestore.collection(FB_TRANSACTIONS)
                    .document(it)
                    .set(transaction)
                    .await()
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    suspend fun deleteTransaction(transactionId: String): Boolean {
        return try {
            Firebase.firestore.collection(FB_TRANSACTIONS)
                .document(transactionId)
                .delete()
                .await()
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * update only touches existing documents, so if app/config is missing the call fails and
     * returns false.
     */
    suspend fun updateInterestPaidDate(date: Timestamp): Boolean {
        return try {
            Firebase.firestore.collection(FB_APP).document("config")
                .update("interestPaidDate", date)
                .await()
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Fetches every transaction document and deletes each one inside the success callback. Neither
     * the get nor the deletes are awaited, so true only means the request was started, and later
     * failures never reach the catch.
     */
    suspend fun deleteTransactionBulk(): Boolean {
        return try {
            val firestore = Firebase.firestore
            val previousDateLong = System.currentTimeMillis() - 10 * 60 * 60 * 1000
            val previousDate = Date(previousDateLong)
            val timestamp = Timestamp(previousDate)
            Log.d("TAG", "deleteTransactionBulk: $timestamp")
            firestore.collection(FB_TRANSACTIONS)
                .get()
                .addOnSuccessListener { result ->
                    Log.d("TAG", "deleteTransactionBulk: ${result.documents.size}")
                    for (document in result.documents) {
                        firestore.collection(FB_TRANSACTIONS)
                            .document(document.id)
                            .delete()
                    }
                }
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Deletes one document at a time, awaiting each. Null ids are skipped, and the first failure
     * stops the loop with false, leaving earlier deletes in place.
     */
    suspend fun deleteTransactionBulk(transactions: List<Transaction>): Boolean {
        return try {
            val firestore = Firebase.firestore
            for (transaction in transactions) {
                transaction.id?.let {
                    firestore.collection(FB_TRANSACTIONS)
                        .document(it)
                        .delete()
                        .await()
                }
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Emits a fresh snapshot whenever a matching document changes, newest date first. Filtering on
     * userId while ordering by date needs a Firestore composite index; a listener error is only
     * logged and nothing is sent.
     */
    private fun getQuerySnapshotFlow(userId: String): Flow<QuerySnapshot> {
        return callbackFlow {
            val snapshotListener = Firebase.firestore.collection(FB_TRANSACTIONS)
                .whereEqualTo("userId", userId)
                .orderBy("date", Query.Direction.DESCENDING)
                .addSnapshotListener { snapshot, e ->
                    if (e != null) {
                        Log.d("TAG", "getQuerySnapshotFlow: AWAIT $e")
                        return@addSnapshotListener
                    }
                    trySend(snapshot!!)
                }
            // Runs when the collector cancels and detaches the listener, so no snapshots arrive
            // after collection stops.
            awaitClose {
                Log.d("TAG", "getQuerySnapshotFlow: AWAIT ")
                snapshotListener.remove()
            }
        }
    }

    /**
     * Uses the same live listener as getQuerySnapshotFlow, but over every user's transactions.
     */
    private fun getAllTransactions(): Flow<QuerySnapshot> {
        return callbackFlow {
            val snapshotListener = Firebase.firestore.collection(FB_TRANSACTIONS)
                .orderBy("date", Query.Direction.DESCENDING)
                .addSnapshotListener { snapshot, e ->
                    if (e != null) {
                        Log.d("TAG", "getQuerySnapshotFlow: AWAIT $e")
                        return@addSnapshotListener
                    }
                    trySend(snapshot!!)
                }
            awaitClose {
                Log.d("TAG", "getQuerySnapshotFlow: AWAIT ")
                snapshotListener.remove()
            }
        }
    }

    /**
     * Sends the result of one get at most once. The channel is never closed, so a collector gets
     * one value and then waits until it cancels; a failed get sends nothing.
     */
    private fun getTransactionOnce(userId: String): Flow<QuerySnapshot> {
        return callbackFlow {
            Firebase.firestore.collection(FB_TRANSACTIONS)
                .whereEqualTo("userId", userId)
                .orderBy("date", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener {
                    trySend(it)
                }
            awaitClose {
                Log.d("TAG", "getTransactionOnce: ")
            }
        }
    }

    /**
     * The mapper runs on every emitted snapshot, so each change re-maps the whole result set.
     */
    fun <T> getDataFlow(userId: String, mapper: (QuerySnapshot) -> T): Flow<T> =
        getQuerySnapshotFlow(userId)
            .map { it -> mapper(it) }

    fun <T> getAllDataFlow(mapper: (QuerySnapshot) -> T): Flow<T> =
        getAllTransactions()
            .map { it -> mapper(it) }

    fun <T> getDataFlowOnce(userId: String, mapper: (QuerySnapshot) -> T): Flow<T> =
        getTransactionOnce(userId)
            .map { it -> mapper(it) }
}
