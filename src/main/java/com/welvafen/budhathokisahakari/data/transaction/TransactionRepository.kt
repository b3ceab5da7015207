/*
 * Wraps TransactionDataSource, passing writes straight through and turning each QuerySnapshot into
 * a list of Transaction via getTransactionFromSnapshot. The three read methods differ only in the
 * query behind them: one user's live transactions, all live transactions, or one user's
 * transactions fetched once.
 */
package com.welvafen.budhathokisahakari.data.transaction

import com.welvafen.budhathokisahakari.data.model.Transaction
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.flow.Flow

class TransactionRepository(private val dataSource: TransactionDataSource) {

  /**
   * Takes year before month, while the data source takes month before year; the call swaps them
   * back, so keep both orders in mind when editing either signature.
   */
  suspend fun addTransaction(
    amount: String,
    type: String,
    year: String,
    month: String,
    userId: String,
    title: String,
    date: Long
  ): Boolean {
    return dataSource.addTransaction(amount, type, month, year, title, userId, date)
  }

  suspend fun addTransactionTest(transaction: Transaction): Boolean {
    return dataSource.addTransactionToTest(transaction)
  }

  suspend fun updateTransaction(transaction: Transaction): Boolean {
    return dataSource.updateTransaction(transaction)
  }

  suspend fun deleteTransaction(transactionId: String): Boolean {
    return dataSource.deleteTransaction(transactionId)
  }

  suspend fun updateInterestPaidDate(date: Timestamp): Boolean {
    return dataSource.updateInterestPaidDate(date)
  }

  suspend fun deleteTransactionBulk(): Boolean {
    return dataSource.deleteTransactionBulk()
  }

  suspend fun deleteTransactionBulk(transactions: List<Transaction>): Boolean {
    return dataSource.deleteTransactionBulk(transactions)
  }

  /**
   * A document missing a required field makes the mapper throw, which ends the flow with that
   * exception instead of emitting a list.
   */
  fun getTransactionsFromUserId(userId: String): Flow<List<Transaction>> {
    return dataSource.getDataFlow(userId) { querySnapshot ->
      querySnapshot?.documents?.map { documentSnapshot -> getTransactionFromSnapshot(documentSnapshot) } ?: listOf()
    }
  }

  fun getAllTransactions(): Flow<List<Transaction>> {
    return dataSource.getAllDataFlow { querySnapshot ->
      querySnapshot?.documents?.map { documentSnapshot -> getTransactionFromSnapshot(documentSnapshot) } ?: listOf()
    }
  }

  /**
   * Emits at most one list, built from a single get.
   */
  fun getTransactionsOnceFromUserId(userId: String): Flow<List<Transaction>> {
    return dataSource.getDataFlowOnce(userId) { querySnapshot ->
      querySnapshot?.documents?.map { documentSnapshot -> getTransactionFromSnapshot(documentSnapshot) } ?: listOf()
    }
  }

  /**
   * Any missing field except month throws a NullPointerException, and month falls back to "".
   * Amount is read as a Double, so fractional amounts such as posted interest stay whole.
   */
  private fun getTransactionFromSnapshot(documentSnapshot: DocumentSnapshot): Transaction {
    // The id comes from the document name, not a stored field, so it is always present.
    return Transaction(
      id = documentSnapshot.id,
      title = documentSnapshot.getString("title")!!,
      type = documentSnapshot.getString("type")!!,
      amount = documentSnapshot.getDouble("amount")!!,
      date = documentSnapshot.getTimestamp("date")!!,
      userId = documentSnapshot.getString("userId")!!,
      year = documentSnapshot.getString("year")!!,
      month = documentSnapshot.getString("month") ?: ""
    )
  }
}
