/*
 * Loads transactions from TransactionRepository into LiveData and derives totals, per-type and
 * per-month sums, and simple interest from that list, publishing each result through its own
 * LiveData. getAllTransactions fills the list. calculateTotalAmount and calculateInterest each
 * read the current list value once, so they only reflect data that has already arrived, and with
 * no list yet they publish zero totals and an empty map. calculateInterest splits the list at the
 * configured interest paid date. Older entries form one opening balance, while newer ones are
 * merged per calendar day through checkDuplicateDateAndOperate, and every part earns simple
 * interest up to the present. New transactions are written through addTransaction inside
 * viewModelScope.
 */
package com.welvafen.budhathokisahakari.ui.summary

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welvafen.budhathokisahakari.data.model.AppConfig
import com.welvafen.budhathokisahakari.data.model.Transaction
import com.welvafen.budhathokisahakari.data.transaction.TransactionRepository
import com.welvafen.budhathokisahakari.ui.transaction.TransactionType
import com.google.firebase.Timestamp

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class SummaryViewModel(private val transactionRepository: TransactionRepository): ViewModel() {

    /**
     * Written only by getAllTransactions in the shown code and read by both calculation methods;
     * it is public, so outside code can also replace the list they read.
     */
    val _transactionList = MutableLiveData<List<Transaction>>()
    val transactionList: LiveData<List<Transaction>> = _transactionList

    // 0 -> totalAmount
    // 1 -> totalCash
    private val _totalAmount = MutableLiveData<DoubleArray>()
    val totalAmount: LiveData<DoubleArray> = _totalAmount

    // 0 -> SavingInterest
    // 1 -> CashInterest
    private val _interestAmount = MutableLiveData<DoubleArray>()
    val interestAmount: LiveData<DoubleArray> = _interestAmount

    /**
     * Keys mix transaction type names with month values, because saving amounts are added under
     * their type and again under their month; a month value equal to a type name would merge both
     * sums.
     */
    private val _categoryTotal = MutableLiveData<Map<String,Double>>()
    val categoryTotal : LiveData<Map<String, Double>> = _categoryTotal

    /**
     * Recomputes everything from scratch on each call and sets LiveData values directly, so it
     * must be called on the main thread.
     */
    fun calculateTotalAmount(){
        var totalAmount = 0.0
        var totalCash = 0.0
        val categoryMap = HashMap<String,Double>()
        // A transaction with a null type or amount throws here; a null list skips the loop and
        // publishes zeros.
        _transactionList.value?.forEach { transaction ->
            if(categoryMap[transaction.type!!] == null){
                categoryMap[transaction.type!!] = transaction.amount!!
            }else{
                categoryMap[transaction.type!!] = categoryMap[transaction.type!!]!! + transaction.amount!!
            }

            // Saving amounts also go into a per-month bucket in the same map, so one saving counts
            // once under its type key and once under its month key.
            if(transaction.type == TransactionType.Saving.type){
                if(categoryMap[transaction.month!!] == null){
                    categoryMap[transaction.month!!] = transaction.amount!!
                }else{
                    categoryMap[transaction.month!!] = categoryMap[transaction.month!!]!! + transaction.amount!!
                }

            }

            // totalAmount and totalCash count different type sets. Withdraw lowers both, Expenses
            // lowers only the amount, while other types are left out of the totals they are not
            // listed in.
            if(transaction.type == TransactionType.Saving.type || transaction.type == TransactionType.Interest.type || transaction.type == TransactionType.Closing.type){
                totalAmount += transaction.amount!!
            }else if(transaction.type == TransactionType.Expenses.type || transaction.type == TransactionType.Withdraw.type || transaction.type == TransactionType.SahakariClosing.type){
                totalAmount -= transaction.amount!!
            }

            if(transaction.type == TransactionType.Saving.type || transaction.type == TransactionType.Interest.type || transaction.type == TransactionType.Entry_Fee.type || transaction.type == TransactionType.OtherCollections.type || transaction.type == TransactionType.Closing.type){
                totalCash += transaction.amount!!
            }else if(transaction.type == TransactionType.Withdraw.type || transaction.type == TransactionType.OtherExpenses.type){
                totalCash -= transaction.amount!!
            }
        }
        // Example: Saving 500, Withdraw 200 and Entry_Fee 50 give 300.0 and 350.0, since Entry_Fee
        // counts only toward cash.
        _totalAmount.value = doubleArrayOf(totalAmount,totalCash)
        _categoryTotal.value = categoryMap
    }

    /**
     * appConfig.interest and interestPaidDate must be non-null, as must each transaction's date,
     * or this throws.
     */
    fun calculateInterest(appConfig: AppConfig) {
        val interestPercentage = appConfig.interest!!
        var savingsTotal = 0.0
        var cashTotal = 0.0
        var intermediateDateListSavings: ArrayList<Transaction> = ArrayList()
        var intermediateDateListCash: ArrayList<Transaction> = ArrayList()

        _transactionList.value?.forEach { transaction ->
            Log.d("TAG", "calculateInterest ONE: $transaction $appConfig: ${transaction.date!! >  appConfig.interestPaidDate!!}")
           // The comparison is strict, so an entry stamped exactly at interestPaidDate joins the
           // opening balance rather than a daily bucket.
           if(transaction.date!! > appConfig.interestPaidDate!!){
               // Both lists take every later transaction but apply different signs: the savings
               // list subtracts Expenses, while the cash list ignores Expenses and adds Entry_Fee.
               intermediateDateListSavings = checkDuplicateDateAndOperate(intermediateDateListSavings, transaction, false)
               intermediateDateListCash = checkDuplicateDateAndOperate(intermediateDateListCash, transaction, true)
           }else{
               // The opening balances use narrower type sets than calculateTotalAmount: Closing,
               // SahakariClosing and OtherCollections are left out, and cash subtracts only
               // Withdraw.
               if(transaction.type == TransactionType.Saving.type || transaction.type == TransactionType.Interest.type){
                   savingsTotal += transaction.amount!!
               }else if(transaction.type == TransactionType.Expenses.type || transaction.type == TransactionType.Withdraw.type)
               {
                   savingsTotal -= transaction.amount!!
               }

               if(transaction.type == TransactionType.Saving.type || transaction.type == TransactionType.Entry_Fee.type || transaction.type == TransactionType.Interest.type ){
                   cashTotal += transaction.amount!!
               }else if(transaction.type == TransactionType.Withdraw.type)
               {
                   cashTotal -= transaction.amount!!
               }
           }
        }

        var dateInterestSavings = 0.0
        intermediateDateListSavings.forEach { transaction ->
            if(transaction.date != null){
                dateInterestSavings += dayInterestCalculator(transaction.date!!, interestPercentage, transaction.amount!!)
            }
        }
        Log.d("TAG", "PREVBAL calculateInterest: $savingsTotal ")
        // The opening balance earns interest from interestPaidDate to now. Example: savingsTotal
        // 1000 at interest 12 with the paid date 100 days back gives 1000 × 0.12 × 100/365 ≈
        // 32.88, to which the per-day amounts are added.
        val interestCollectionSavings = dateInterestSavings + dayInterestCalculator(appConfig.interestPaidDate!!, interestPercentage, savingsTotal)

        var dateInterestCash = 0.0
        intermediateDateListCash.forEach { transaction ->
            if(transaction.date != null){
                dateInterestCash += dayInterestCalculator(transaction.date!!, interestPercentage, transaction.amount!!)
            }
        }
        val interestCollectionCash = dateInterestCash + dayInterestCalculator(appConfig.interestPaidDate!!, interestPercentage, cashTotal)
        _interestAmount.value = doubleArrayOf(interestCollectionSavings,interestCollectionCash)
    }

    /**
     * Mutates dateList in place and returns that same list, so reassigning the result at the
     * caller only keeps the reference. Each entry holds one calendar day's signed net, and
     * koshData switches from the savings sign rules to the cash ones.
     */
    private fun checkDuplicateDateAndOperate(dateList: ArrayList<Transaction>, transaction: Transaction, koshData:Boolean): ArrayList<Transaction> {

        // Matching is by calendar day, not exact timestamp, so all entries from one day share a
        // single interest period.
        val existingTransaction = dateList.firstOrNull{ isSameDay(it.date?.toDate(), transaction.date?.toDate())}

        if(existingTransaction == null){
            if(!koshData){
                dateList.add(Transaction(transaction.id,date = transaction.date, amount = when{
                    transaction.type == TransactionType.Saving.type -> {transaction.amount}
                    transaction.type == TransactionType.Interest.type -> {transaction.amount}
                    transaction.type == TransactionType.Expenses.type -> {transaction.amount?.times(-1)}
                    transaction.type == TransactionType.Withdraw.type -> {transaction.amount?.times(-1)}
                    else->{0.0} }, type =transaction.type, userId = transaction.userId )
                )
            }else{
                // Cash entries count Entry_Fee, Saving and Interest less Withdraw, on the first hit
                // for a day and on a merge alike.
                dateList.add(Transaction(transaction.id,date = transaction.date, amount = when{
                    transaction.type == TransactionType.Entry_Fee.type -> {transaction.amount}
                    transaction.type == TransactionType.Saving.type -> {transaction.amount}
                    transaction.type == TransactionType.Interest.type -> {transaction.amount}
                    transaction.type == TransactionType.Withdraw.type -> {transaction.amount?.times(-1)}
                    else->{0.0} }, type =transaction.type, userId = transaction.userId )
                )
            }

            Log.d("TAG", "calculateInterest: NOT FOUND $koshData $transaction")
        }else{
            val index = dateList.indexOf(existingTransaction)
            Log.d("TAG", "calculateInterest: FOUND $transaction ")
            if(!koshData){
                // The replacement takes id, date, type and userId from the incoming transaction,
                // so only the amount carries the earlier entries, and types outside the list leave
                // it unchanged. For example, Saving 300 then Withdraw 100 on one day end as a
                // single entry of 200 typed Withdraw.
                dateList[index] = Transaction(transaction.id,date = transaction.date, amount = when{
                    transaction.type == TransactionType.Saving.type -> {existingTransaction.amount?.plus(transaction.amount!!)}
                    transaction.type == TransactionType.Interest.type -> {existingTransaction.amount?.plus(transaction.amount!!)}
                    // Expenses and Withdraw subtract from the day's savings base here, matching the
                    // negated amount used when the day is first added.
                    transaction.type == TransactionType.Expenses.type -> {existingTransaction.amount?.plus(transaction.amount!!.times(-1))}
                    transaction.type == TransactionType.Withdraw.type -> {existingTransaction.amount?.plus(transaction.amount!!.times(-1))}
                    else->{existingTransaction.amount} }, type =transaction.type, userId = transaction.userId )
            }else{
                dateList[index] = Transaction(transaction.id,date = transaction.date, amount = when{
                    transaction.type == TransactionType.Entry_Fee.type -> {existingTransaction.amount?.plus(transaction.amount!!)}
                    transaction.type == TransactionType.Saving.type -> {existingTransaction.amount?.plus(transaction.amount!!)}
                    transaction.type == TransactionType.Interest.type -> {existingTransaction.amount?.plus(transaction.amount!!)}
                    transaction.type == TransactionType.Withdraw.type -> {existingTransaction.amount?.plus(transaction.amount!!.times(-1))}
                    else->{existingTransaction.amount} }, type =transaction.type, userId = transaction.userId )
            }

        }
        return dateList
    }

    /**
     * Simple interest with no compounding: amount × rate/100 × days/365, where days are counted
     * between customDate and now.
     */
    private fun dayInterestCalculator(customDate: Timestamp, userInterest: Double, amount: Double): Double{
        val date = customDate.toDate()
        val days = getDayDifferences(date)
        val interestRate = userInterest.div(100)
        val year = days.toDouble().div(365)
        Log.d("TAG", "dateList: days $days $interestRate $year")
        return amount*interestRate*year
    }

    /**
     * Both dates are formatted as yyyyMMdd in the device's default time zone, so which day an
     * entry falls on depends on that zone.
     */
    private fun isSameDay(date1: Date?, date2: Date?): Boolean {
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        val stringDate = dateFormat.format(date1)
        return (stringDate).equals(dateFormat.format(date2))
    }

    private fun getDayDifferences(date: Date): Long {
        val todayDate = Date()
        // abs makes future dates count forward as well. Integer division drops partial days, so 36
        // hours gives 1 day and anything under 24 hours gives 0.
        val difference: Long = abs(date.getTime() - todayDate.getTime())
        return difference / (24 * 60 * 60 * 1000)
    }

    fun addTransaction(userId: String, amount: String, type: String, year: String, month: String, date: Long, title: String?) {
        viewModelScope.launch {
            // amount is passed on as the given string. With no title, a Saving for month 5 is
            // titled "Saving of 5".
            transactionRepository.addTransaction(
                amount,
                type,
                year,
                month,
                userId,
                title = (title ?: (type + " of " + month)),
                date
            )
            // Savings of "SHI" accounts also record a fixed transfer to Kosh
            if(userId.startsWith("SHI") && type == TransactionType.Saving.type){
                // Runs after the first call in the same coroutine, so the transfer is issued only
                // once the saving call has returned; its amount is always the string 100, whatever
                // was saved.
                transactionRepository.addTransaction(
                    amount = "100",
                    type = TransactionType.Expenses.type,
                    year,
                    month,
                    userId,
                    title = "Transferred to Kosh of $month",
                    date
                )
            }
        }
    }

    fun getAllTransactions(){
        viewModelScope.launch {
            // collect keeps running for the life of viewModelScope and replaces the list on every
            // emission. Totals and interest are not recomputed here, so callers must rerun the
            // calculations after an update.
            transactionRepository.getAllTransactions().collect{ transactions ->
                _transactionList.value = transactions
            }
        }
    }

    fun copyAllTransactions(){
        viewModelScope.launch {
                // Every emission writes the whole emitted list through addTransactionTest again,
                // for as long as the scope is active.
                transactionRepository.getAllTransactions().collect{ transactions ->
                    transactions.forEach { transaction ->  transactionRepository.addTransactionTest(transaction)}
            }
        }
    }
}
