/*
 * Holds one member's transactions and turns them into totals and interest, publishing each result
 * as LiveData for the UI. getTransactionListFromUserId collects a repository flow into
 * _transactionList. calculateTotalAmount and calculateInterest read that list's current value, so
 * they see nothing until the flow has emitted. calculateInterest splits transactions at the
 * config's interestPaidDate: earlier ones fold into opening balances, and later ones fold into
 * per-day net amounts. Each of those earns simple interest for its whole days up to now. Form
 * validation is separate, and repository writes run in viewModelScope coroutines.
 */
package com.welvafen.budhathokisahakari.ui.transaction

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welvafen.budhathokisahakari.data.model.AppConfig
import com.welvafen.budhathokisahakari.data.model.Transaction
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.model.UserTransaction
import com.welvafen.budhathokisahakari.data.transaction.TransactionRepository
import com.google.firebase.Timestamp

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TransactionViewModel(private val transactionRepository: TransactionRepository) :
	ViewModel() {
	private val _addTransactionForm = MutableLiveData<AddTransactionFormState>()
	val addTransactionFormState: LiveData<AddTransactionFormState> = _addTransactionForm

	private val _userTransactionList = MutableLiveData<List<UserTransaction>>()
	val userTransactionList: LiveData<List<UserTransaction>> = _userTransactionList

	private val _totalTransactionAmount = MutableLiveData<Double>()
	val totalTransactionAmount: LiveData<Double> = _totalTransactionAmount

	/**
	 * Internal, so code elsewhere in the module can set the list directly, as well as the flow
	 * collector.
	 */
	internal val _transactionList = MutableLiveData<List<Transaction>>()
	val transactionList: LiveData<List<Transaction>> = _transactionList

	/**
	 * Holds two values: the share balance at index 0 and the other-collections sum at index 1.
	 */
	private val _totalAmount = MutableLiveData<DoubleArray>()
	val totalAmount: LiveData<DoubleArray> = _totalAmount

	private val _interestAmount = MutableLiveData<DoubleArray>()
	val interestAmount: LiveData<DoubleArray> = _interestAmount

	/**
	 * The share balance adds Saving, Interest and Closing and subtracts Expenses, Withdraw and
	 * SahakariClosing. The second sum only adds Saving, Interest, Entry_Fee, OtherCollections and
	 * Closing. For example, Saving 500, Expenses 100 and Entry_Fee 50 give [400, 550]. A null list
	 * gives [0, 0], and a counted type with a null amount throws.
	 */
	fun calculateTotalAmount() {
		var shareAmount = 0.0
		var otherAmount = 0.0
		_transactionList.value?.forEach {
			if (it.type == TransactionType.Saving.type || it.type == TransactionType.Interest.type || it.type == TransactionType.Closing.type) {
				shareAmount += it.amount!!
			} else if (it.type == TransactionType.Expenses.type || it.type == TransactionType.Withdraw.type || it.type == TransactionType.SahakariClosing.type) {
				shareAmount -= it.amount!!
			}
			if (it.type == TransactionType.Saving.type || it.type == TransactionType.Interest.type || it.type == TransactionType.Entry_Fee.type || it.type == TransactionType.OtherCollections.type || it.type == TransactionType.Closing.type) {
				otherAmount += it.amount!!
			}
		}
		_totalAmount.value = doubleArrayOf(shareAmount, otherAmount)
	}

	/**
	 * Requires a non-null interest rate and interestPaidDate in appConfig, and a non-null date on
	 * every transaction; otherwise the !! operators throw.
	 */
	fun calculateInterest(appConfig: AppConfig) {
		val annualInterest = appConfig.interest!!


		var shareBal = 0.0
		var koshBal = 0.0

		val shareDateList = ArrayList<Transaction>()
		val koshDateList = ArrayList<Transaction>()
		_transactionList.value?.forEach { transaction ->
			Log.d("TAG", "calculateInterest ONE: $transaction $appConfig: ${transaction.date!! > appConfig.interestPaidDate!!}")
			// A transaction strictly after the paid date goes into the day lists; one on or before
			// it goes into the opening balances.
			if (transaction.date!! > appConfig.interestPaidDate!!) {
				checkDuplicateDateAndOperate(shareDateList, transaction, false)
				checkDuplicateDateAndOperate(koshDateList, transaction, true)
			} else {
				// The share opening balance uses the same type rules as calculateTotalAmount.
				if (transaction.type == TransactionType.Saving.type || transaction.type == TransactionType.Interest.type || transaction.type == TransactionType.Closing.type) {
					shareBal += transaction.amount!!
				} else if (transaction.type == TransactionType.Expenses.type || transaction.type == TransactionType.Withdraw.type || transaction.type == TransactionType.SahakariClosing.type) {
					shareBal -= transaction.amount!!
				}
				// The kosh balance differs from the share balance: it adds Entry_Fee and does not
				// subtract Expenses.
				if (transaction.type == TransactionType.Saving.type || transaction.type == TransactionType.Entry_Fee.type || transaction.type == TransactionType.Interest.type || transaction.type == TransactionType.Closing.type) {
					koshBal += transaction.amount!!
				} else if (transaction.type == TransactionType.Withdraw.type || transaction.type == TransactionType.SahakariClosing.type) {
					koshBal -= transaction.amount!!
				}
			}
		}

		var shareInterest = 0.0
		shareDateList.forEach { dayTotal ->
			if (dayTotal.date != null) {
				// Each day's net amount earns interest from that day until now.
				shareInterest += dayInterestCalculator(dayTotal.date, annualInterest, dayTotal.amount!!)
			}
		}
		Log.d("TAG", "PREVBAL calculateInterest: $shareBal ")
		// The opening balance earns interest from interestPaidDate until now. For example, 10000
		// at 12% over 73 days gives 10000 × 0.12 × 0.2 = 240.
		shareInterest += dayInterestCalculator(appConfig.interestPaidDate!!, annualInterest, shareBal)

		var koshInterest = 0.0
		koshDateList.forEach { dayTotal ->
			if (dayTotal.date != null) {
				koshInterest += dayInterestCalculator(dayTotal.date, annualInterest, dayTotal.amount!!)
			}
		}
		koshInterest += dayInterestCalculator(appConfig.interestPaidDate!!, annualInterest, koshBal)

		// Publishes share interest at index 0 and kosh interest at index 1.
		_interestAmount.value = doubleArrayOf(shareInterest, koshInterest)
	}


	/**
	 * Keeps at most one entry per calendar day in dateList, changing the list in place. On a
	 * merge, the entry takes the id and type of the latest transaction and keeps the summed
	 * amount. The share list counts Saving, Interest, Expenses (negated) and Withdraw (negated).
	 * The kosh list counts Entry_Fee, Saving, Interest and Withdraw (negated). Other types keep the
	 * earlier day's sum.
	 */
	private fun checkDuplicateDateAndOperate(
		dateList: ArrayList<Transaction>,
		transaction: Transaction,
		koshData: Boolean
	): ArrayList<Transaction> {

		// Days are matched by their formatted calendar date, not by timestamp, so two transactions
		// hours apart on one day merge.
		val dateExists: Transaction? = dateList.find {
			isSameDay(it.date?.toDate(), transaction.date?.toDate())
		}

		// A type outside the list's rules still creates a day entry, with amount 0.0, so later
		// transactions that day can add to it.
		if (dateExists == null) {
			if(!koshData) {
				dateList.add(
					Transaction(
						transaction.id, null, transaction.date, null, null,
						if (transaction.type == TransactionType.Saving.type) {
							transaction.amount
						} else if (transaction.type == TransactionType.Interest.type) {
							transaction.amount
						} else if (transaction.type == TransactionType.Expenses.type) {
							transaction.amount?.times(-1)
						} else if (transaction.type == TransactionType.Withdraw.type) {
							transaction.amount?.times(-1)
						} else 0.0, transaction.type, transaction.userId
					)
				)
			} else {
				dateList.add(
					Transaction(
						transaction.id, null, transaction.date, null, null,
						if (transaction.type == TransactionType.Entry_Fee.type) {
							transaction.amount
						} else if (transaction.type == TransactionType.Saving.type) {
							transaction.amount
						} else if (transaction.type == TransactionType.Interest.type) {
							transaction.amount
						} else if (transaction.type == TransactionType.Withdraw.type) {
							transaction.amount?.times(-1)
						} else 0.0, transaction.type, transaction.userId
					)
				)
			}
			Log.d("TAG", "calculateInterest: NOT FOUND $koshData $transaction")
		} else {
			// Replacing at the same index keeps the list in first-seen day order.
			val indexOfExistDate = dateList.indexOf(dateExists)
			Log.d("TAG", "calculateInterest: FOUND ${transaction} ")
			if(!koshData) {
				dateList[indexOfExistDate] = Transaction(
					transaction.id, null, transaction.date, null, null,
					if (transaction.type == TransactionType.Saving.type) {
						dateExists.amount?.plus(transaction.amount!!)
					} else if (transaction.type == TransactionType.Interest.type) {
						dateExists.amount?.plus(transaction.amount!!)
					} else if (transaction.type == TransactionType.Expenses.type) {
						dateExists.amount?.plus(-1 * transaction.amount!!)
					} else if (transaction.type == TransactionType.Withdraw.type) {
						dateExists.amount?.plus(-1 * transaction.amount!!)
					} else {
						dateExists.amount
					}, transaction.type, transaction.userId
				)
			} else {
				dateList[indexOfExistDate] = Transaction(
					transaction.id, null, transaction.date, null, null,
					if (transaction.type == TransactionType.Saving.type) {
						dateExists.amount?.plus(transaction.amount!!)
					} else if (transaction.type == TransactionType.Entry_Fee.type) {
						dateExists.amount?.plus(transaction.amount!!)
					} else if (transaction.type == TransactionType.Interest.type) {
						dateExists.amount?.plus(transaction.amount!!)
					} else if (transaction.type == TransactionType.Withdraw.type) {
						dateExists.amount?.plus(-1 * transaction.amount!!)
					} else {
						dateExists.amount
					}, transaction.type, transaction.userId
				)
			}
		}
		// calculateInterest ignores this return value and relies on the in-place change.
		return dateList

	}


	/**
	 * Simple interest: amount × rate/100 × days/365. For example, 5000 at 10% for 146 days gives
	 * 5000 × 0.1 × 0.4 = 200. A negative day net gives negative interest.
	 */
	private fun dayInterestCalculator(date: Timestamp, annualInterest: Double, amount: Double): Double {
		val transactionDate = date.toDate()
		val diff = getDayDifferences(transactionDate)
		val percentage = annualInterest / 100
		// The 365.0 literal forces floating division; dividing by an integer would truncate the
		// Long day count to 0 for any span under a year.
		val days = diff / 365.0

		Log.d("TAG", "dateList: days $diff $percentage $days")

		return (amount) * percentage * days
	}


	private fun isSameDay(date1: Date?, date2: Date?): Boolean {
		// A new SimpleDateFormat is created per call because instances are not thread-safe. Both
		// dates are formatted in the default time zone.
		val fmt = SimpleDateFormat("yyyyMMdd")
		return fmt.format(date1) == fmt.format(date2)
	}

	/**
	 * abs makes future dates count the same as past ones. Integer division drops partial days, so
	 * 36 hours counts as 1 day.
	 */
	private fun getDayDifferences(date1: Date): Long {
		val currentDate = Date()
		val different: Long = date1.time - currentDate.time
		return abs(different) / (24 * 60 * 60 * 1000)
	}

	/**
	 * Seeds each user's entry with their monthlyDepositAmount as the starting amount.
	 */
	fun setUserTransaction(userList: List<User>) {
		val tempUserTransactionList = ArrayList<UserTransaction>()
		userList.forEach {
			tempUserTransactionList.add(
				UserTransaction(
					it,
					it.monthlyDepositAmount
				)
			)
		}
		_userTransactionList.value = tempUserTransactionList
	}

	/**
	 * An empty list yields 0.0.
	 */
	fun calculateUserTransactionAmount(userTransactionList: List<UserTransaction>) {
		var totalAmount = 0.0
		userTransactionList.forEach {
			Log.d("TAGG", "calculateUserTransactionAmount: $totalAmount")
			totalAmount += it.amount
		}
		_totalTransactionAmount.value = totalAmount
	}

	/**
	 * This overload replaces the list as given, without seeding amounts from users.
	 */
	fun setUserTransaction(userList: ArrayList<UserTransaction>) {
		_userTransactionList.value = userList
	}


	fun addTransaction(
		userId: String,
		amount: String,
		type: String,
		year: String,
		month: String,
		date: Long,
		title: String?
	) {
		// The launch is cancelled if the ViewModel is cleared. When no title is given, it defaults
		// to "<type> of <month>".
		viewModelScope.launch {
			transactionRepository.addTransaction(
				amount,
				type,
				year,
				month,
				userId,
				title ?: "$type of $month",
				date
			)
			// Only for user ids starting with "SHI" and Saving transactions. After the first write
			// returns, a fixed "100" Expenses entry with the same date and period is written,
			// titled as a transfer to Kosh.
			if (userId.startsWith("SHI") && type == TransactionType.Saving.type){
				transactionRepository.addTransaction(
					"100",
					TransactionType.Expenses.type,
					year,
					month,
					userId,
					"Transferred to Kosh of $month",
					date
				)
			}
		}
	}

	fun updateTransaction(context: Context, transaction: Transaction) {
		viewModelScope.launch {
			transactionRepository.updateTransaction(transaction)
		}
	}

	fun deleteTransaction(transactionId: String) {
		viewModelScope.launch {
			transactionRepository.deleteTransaction(transactionId)
		}
	}

	fun deleteTransactionBulk() {
		viewModelScope.launch {
			transactionRepository.deleteTransactionBulk()
		}
	}


	/**
	 * Each call starts another collector. It replaces _transactionList on every emission while
	 * viewModelScope lives, so totals and interest must be recalculated after new data arrives.
	 */
	fun getTransactionListFromUserId(userId: String) {
		viewModelScope.launch {
			transactionRepository.getTransactionsFromUserId(userId).collect { transactions ->
				_transactionList.value = transactions
			}
		}
	}


	/**
	 * Checks run in order: amount, year, month, then type. The first failure sets only its own
	 * error field, and the form is valid only when all four pass. The constructor takes the type
	 * error first and the amount error second.
	 */
	fun addTransactionDataChanged(
		amount: String,
		year: String,
		month: String,
		type: String
	) {
		if (!isValidAmount(amount)) {
			_addTransactionForm.value = AddTransactionFormState(
				null,
				"Enter Valid Amount",
				null,null,
				false
			)
		} else if (!isTextValid(year)) {
			_addTransactionForm.value =
				AddTransactionFormState(null, null, "Year cannot be empty",null, false)
		} else if (!isTextValid(month)) {
			_addTransactionForm.value =
				AddTransactionFormState(null,null, null, "Month cannot be empty", false)
		} else if (!isTextValid(type)) {
			_addTransactionForm.value =
				AddTransactionFormState("Type cannot be empty", null,null,null, false)
		} else {
			_addTransactionForm.value = AddTransactionFormState(null,null, null, null, true)
		}
	}

	/** Forgets the last form state, so a new dialog starts with Add disabled. */
	fun clearAddTransactionForm() {
		_addTransactionForm.value = null
	}


	private fun isTextValid(text: String): Boolean {
		// Requires more than two characters, so "Jan" passes and "12" fails.
		return text.length > 2
	}

	private fun isValidAmount(number: String): Boolean {
		Log.d("TAG", "$number isValidAmount: ${number.toIntOrNull()}")
		// toIntOrNull rejects empty text, decimals such as "10.5" and values outside the Int
		// range, but it accepts negatives such as "-5".
		return number.toIntOrNull() != null
	}
}
