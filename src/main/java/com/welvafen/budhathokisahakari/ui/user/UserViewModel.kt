/*
 * Holds the state behind the user list, user selection and add-user screens, and builds interest
 * and closing transactions from a user's transaction history. Fetch methods collect repository
 * flows in viewModelScope and push each emission into LiveData, with allUserList keeping the
 * unfiltered copy that search and filters read while userList holds what is shown. Selection keeps
 * at most two users under the keys "first" and "second", which checkActive and mergeUsers rely on.
 * The interest path runs from getTransactionListFromUserId into calculateInterest, which splits
 * transactions at the configured interest paid date, folds later ones per day, prices each by days
 * elapsed to now and writes two new transactions. Writes launch repository calls; two of them show
 * a toast on success and the rest return nothing to the caller.
 */
package com.welvafen.budhathokisahakari.ui.user

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvafen.budhathokisahakari.data.model.AppConfig
import com.welvafen.budhathokisahakari.data.model.Transaction
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.transaction.TransactionRepository
import com.welvafen.budhathokisahakari.data.user.UserRepository
import com.welvafen.budhathokisahakari.ui.transaction.TransactionType
import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UserViewModel(
    private val userRepository: UserRepository,
    private val transactionRepository: TransactionRepository
): ViewModel() {

    /**
     * Set by addUserDataChanged with either one field error or a valid flag, and reset to null by
     * clearAddUserForm.
     */
    private val _addUserForm = MutableLiveData<AddUserFormState>()
    val addUserFormState: LiveData<AddUserFormState> = _addUserForm

    /**
     * Up to two selected users keyed "first" and "second", changed through setSelectedUser and
     * clearSelectedUser; the value is null until one of them runs.
     */
    private val _selectedUserMap = MutableLiveData<Map<String, User>>()
    val selectedUser: LiveData<Map<String, User>> = _selectedUserMap

    /**
     * A plain list set by setSelectedUsers, kept apart from the two-slot selection map.
     */
    private val _selectedUsers = MutableLiveData<List<User?>>()
    val selectedUsers: LiveData<List<User?>> = _selectedUsers

    /**
     * Written by checkActive: true while at least one selection slot is empty.
     */
    private val _activeCheckBox = MutableLiveData<Boolean>()
    val activeCheckBox: LiveData<Boolean> = _activeCheckBox

    private val _visibleCheckBox = MutableLiveData<Boolean>()
    val visibleCheckBox: LiveData<Boolean> = _visibleCheckBox

    /**
     * The list the screen shows, replaced by every fetch emission and by each search or filter
     * result.
     */
    private val _userList = MutableLiveData<List<User?>>()
    val userList: LiveData<List<User?>> = _userList

    /**
     * Filled only from getUserListWhereGroupIsNull; search and filters never touch it.
     */
    private val _groupUserList = MutableLiveData<List<User?>>()
    val groupUserList: LiveData<List<User?>> = _groupUserList

    /**
     * Unfiltered copy of the last fetched list, so every search or filter starts from the full
     * list rather than narrowing an already narrowed one.
     */
    private val _allUserList = MutableLiveData<List<User?>>()
    private val allUserList: LiveData<List<User?>> = _allUserList

    /**
     * Status true selects and false deselects. A select fills "first" when it is empty, otherwise
     * writes "second" unless the user equals "first", so selecting A, B then C leaves first A and
     * second C. A deselect removes whichever slot holds an equal user.
     */
    fun setSelectedUser(status: Boolean, user: User) {
        Log.d("UserListFragment", "setSelectedUser: $status $user")
        val first = selectedUser.value?.get("first")
        val second = selectedUser.value?.get("second")
        if (status) {
            // The map is replaced with one holding only this user, so a user still in "second" is
            // dropped at this point.
            if (first == null) {
                 // Add first user
                _selectedUserMap.value = hashMapOf(Pair("first", user))
            } else {
                if (first != user) {
                    // Add Second user
                    val hashMap: MutableMap<String, User>? = selectedUser.value?.toMutableMap()
                    hashMap?.put("second", user)
                    _selectedUserMap.value = hashMap!!
                }
            }
        } else {
            // Remove users
            val hashMap: MutableMap<String, User>? = selectedUser.value?.toMutableMap()
            // Deselecting needs the map to have been set once, by a select or clearSelectedUser;
            // with a null map hashMap is null and the !! below throws.
            if (first != null) {
                if (first == user) {
                    hashMap?.remove("first")
                }
            }
            if (second != null) {
                if (second == user) {
                    hashMap?.remove("second")
                }
            }
            _selectedUserMap.value = hashMap!!
        }
    }

    fun setSelectedUsers(userList: List<User>) {
        _selectedUsers.value = userList
    }

    /**
     * Lowercases both sides, so the keyword "AB" matches a name "xaby".
     */
    fun addSearchChanged(keyword: String) {
        val userList = allUserList.value?.filter {
            ((it?.name ?: "").toLowerCase().contains(keyword.toLowerCase()))
        } ?: return
        // Nothing is filtered before the list has loaded, and a user without a name matches only
        // an empty keyword. Filtering always starts from allUserList, so clearing the keyword
        // restores the full list.
        _userList.value = userList
    }

    /**
     * Codes: 1 verified, 2 unverified, 3 unverified with an email, anything else empties the list.
     * A user whose verified is null matches none of them, and codes 1 to 3 need allUserList loaded
     * or the !! throws.
     */
    fun filterUsers(type: Int) {
        when(type) {
            1 -> {
                // Show users with verified true
                val verifiedList = allUserList.value?.filter { it?.verified == true }
                _userList.value = verifiedList!!
            }
            2 -> {
                // Show users with verified false
                val verifiedList = allUserList.value?.filter { it?.verified == false }
                _userList.value = verifiedList!!
            }
            3 -> {
                // Show users with verified false and email is not empty
                val verifiedList = allUserList.value?.filter { it?.verified == false && !it?.email.isNullOrEmpty() }
                _userList.value = verifiedList!!
            }
            else -> _userList.value = arrayListOf()
        }
    }

    /**
     * Sets an empty map rather than null, so a later deselect finds a map to copy, and hides the
     * checkboxes.
     */
    fun clearSelectedUser() {
        _selectedUserMap.value = hashMapOf()
        setCheckboxVisibility(false)
    }

    fun setCheckboxVisibility(value: Boolean) {
        _visibleCheckBox.value = value
    }

    /**
     * Example: only "first" set gives true; both set gives false; a null map also gives true.
     */
    fun checkActive() {
        val first = selectedUser.value?.get("first")
        val second = selectedUser.value?.get("second")
        _activeCheckBox.value = first == null || second == null
    }

    fun getUserListWhereGroupIsNull() {
        // Each call launches its own collector, and each emission replaces groupUserList.
        viewModelScope.launch {
            userRepository.getUserListWhereGroupIsNull().collect {
                _groupUserList.value = it
            }
        }
    }

    fun getUserList() {
        viewModelScope.launch {
            userRepository.getUserList().collect {
                // Writing both lists means any active search or filter is dropped on every
                // emission.
                _userList.value = it
                _allUserList.value = it
            }
        }
    }

    fun getUserListFromGroupId(userGroupId: String) {
        viewModelScope.launch {
            // Same as getUserList but scoped to one group, so allUserList then holds only that
            // group.
            userRepository.getUserListFromGroupId(userGroupId).collect {
                _userList.value = it
                _allUserList.value = it
            }
        }
    }

    fun addUsersToUserGroup(context: Context, id: String, users: List<User?>) {
        viewModelScope.launch {
            // Null entries are dropped first; a failed call shows nothing.
            val success = userRepository.addUsersToUserGroup(id, users.filterNotNull())
            if (success) {
                Toast.makeText(context, "UserGroup Added Successfully!", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun addUser(context: Context, userId: String, name: String) {
        viewModelScope.launch {
            // A toast appears only when addUserAdmin returns true.
            val response = userRepository.addUserAdmin(userId, name)
            if (response) {
                Toast.makeText(context, "User Added Successfully!", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun updateUserProfile(userId: String, name: String) {
        viewModelScope.launch {
            userRepository.updateUserProfile(userId, name)
        }
    }

    fun updateUserAdmin(
        userId: String,
        name: String,
        role: Int,
        sahakariId: String?,
        userGroupId: String?
    ) {
        viewModelScope.launch {
            userRepository.updateUserAdmin(userId, name, role, sahakariId, userGroupId)
        }
    }

    fun updateUserList(userList: List<User?>) {
        viewModelScope.launch {
            // Null entries are dropped before the repository write.
            userRepository.updateUserList(userList.filterNotNull())
        }
    }

    fun mergeUsers(user: User?, user1: User?) {
        viewModelScope.launch {
            // The merge needs both users present; the selection is cleared either way, inside the
            // same coroutine and after the repository call returns.
            if (user != null && user1 != null) {
                userRepository.mergeUsers(user, user1)
            }
            clearSelectedUser()
        }
    }

    fun addUserDataChanged(userId: String, name: String) {
        // The id is checked before the name, so only the first failing field gets an error: id
        // "ab" gives the id error whatever the name holds.
        if (!isTextValid(userId)) {
            _addUserForm.value = AddUserFormState("Id Cannot be empty")
        } else if(!isTextValid(name)) {
            _addUserForm.value = AddUserFormState(null, "Name cannot be empty")
        } else {
            _addUserForm.value = AddUserFormState(null, null, true)
        }
    }

    /** Forgets the last form state, so a new dialog starts with Add disabled. */
    fun clearAddUserForm() {
        _addUserForm.value = null
    }

    fun getTransactionListFromUserId(userId: String, appConfig: AppConfig) {
        viewModelScope.launch {
            // calculateInterest runs once per emission, so every emission writes another pair of
            // interest transactions.
            transactionRepository.getTransactionsOnceFromUserId(userId).collect {
                calculateInterest(it, userId, appConfig)
            }
        }
    }

    fun summarizeTransactionFromUserId(userId: String) {
        viewModelScope.launch {
            // Each emission writes closing entries and then deletes the transactions it carried.
            transactionRepository.getTransactionsOnceFromUserId(userId).collect {
                transactionSummary(it, userId)
            }
        }
    }

    fun updateInterestPaidDate() {
        // The fixed date literal is parsed at midnight in the device's default time zone before
        // being wrapped in a Timestamp.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val startDate = format.parse("2021-07-24")
        viewModelScope.launch {
            transactionRepository.updateInterestPaidDate(
                Timestamp(Date(startDate.time))
            )
        }
    }

    /**
     * Simple interest from the given date to now: amount × rate/100 × days/365. Example: 1000 at
     * 10% held 73 days gives 1000 × 0.1 × 0.2 = 20.
     */
    private fun dayInterestCalculator(date: Timestamp, interestRate: Double, amount: Double): Double {
        val transactionDate = date.toDate()
        val days = getDayDifferences(transactionDate)
        val rate = interestRate / 100
        val years = days.toDouble() / 365
        Log.d("TAG", "dateList: days $days $rate $days $years")
        return (amount) * rate * years
    }

    /**
     * Closing totals: totalSahakari nets Saving and Interest minus Expenses and Withdraw.
     * totalSaving adds Entry_Fee, Saving and Interest less Withdraw. The kosh balance is their
     * difference. For example, Entry_Fee 100, Saving 1000 and Expenses 50 give 1100 - 950 = 150.
     */
    internal fun transactionSummary(transactions: List<Transaction>?, userId: String) {
        var totalSaving = 0.0
        var totalSahakari = 0.0
        transactions?.forEach {
            when(it.type) {
                // A Saving, Interest, Expenses or Withdraw entry with a null amount throws here;
                // entries of other types are not read.
                TransactionType.Saving.type, TransactionType.Interest.type -> totalSahakari += it.amount!!
                TransactionType.Expenses.type, TransactionType.Withdraw.type -> totalSahakari -= it.amount!!
            }
            when(it.type) {
                TransactionType.Entry_Fee.type, TransactionType.Saving.type,
                TransactionType.Interest.type -> totalSaving += it.amount!!
                TransactionType.Withdraw.type -> totalSaving -= it.amount!!
            }

        }
        val koshBalance = totalSaving - totalSahakari
        Log.d("FINAL", "transactionSummary: $userId - $totalSahakari : $koshBalance")
        // Both closing entries are written before the bulk delete, in order within one coroutine.
        // The delete uses the list passed in, so the entries just added are not in it.
        viewModelScope.launch {
            transactionRepository.addTransaction(
                amount = totalSaving.toString(),
                type = TransactionType.Closing.type,
                year = "2078", month = "", userId = userId,
                title = "Total Saving of 2078 ", date = 0)
            transactionRepository.addTransaction(
                amount = koshBalance.toString(),
                type = TransactionType.SahakariClosing.type,
                year = "2078", month = "", userId = userId,
                title = "Saving To Kosh 2078 ", date = 0)
            transactionRepository.deleteTransactionBulk(transactions.orEmpty())
            Log.d("FINAL", "transactionSummary: $userId is down")
        }
    }

    /**
     * Needs appConfig.interest and interestPaidDate to be non-null. Transactions up to the paid
     * date are only summed into opening balances; later ones are folded per day. Each running
     * total earns interest from its own date to now, and the opening balance earns it from the
     * paid date.
     */
    internal fun calculateInterest(transactions: List<Transaction>?, userId: String, appConfig: AppConfig) {
        val rate = appConfig.interest!!
        var totalInterest = 0.0
        var totalSaving = 0.0
        var totalKoshSaving = 0.0

        // Min amount where interest is till date (Unpaid)
        var savingDateList= arrayListOf<Transaction>()
        var koshDateList= arrayListOf<Transaction>()

        transactions?.forEach {
            Log.d("TAG", "calculateInterest ONE: $it $appConfig: ${it.date!! > appConfig.interestPaidDate!!}")
            // A transaction dated exactly on the paid date is not after it, so it counts toward
            // the opening balances.
            if (it.date > appConfig.interestPaidDate) {
                savingDateList = checkDuplicateDateAndOperate(savingDateList, it, false)
                koshDateList = checkDuplicateDateAndOperate(koshDateList, it, true)

            } else {
                when(it.type) {
                    TransactionType.Saving.type, TransactionType.Interest.type  -> totalSaving += it.amount!!
                    TransactionType.Expenses.type, TransactionType.Withdraw.type  -> totalSaving -= it.amount!!
                }
                when(it.type) {
                    TransactionType.Saving.type, TransactionType.Entry_Fee.type,
                    TransactionType.Interest.type  -> totalKoshSaving += it.amount!!
                    TransactionType.Withdraw.type  -> totalKoshSaving -= it.amount!!
                }

            }
        }
        // Saving Interest
        savingDateList.forEach {
            if (it.date != null) {
                totalInterest += dayInterestCalculator(it.date, rate, it.amount!!)
            }
        }
        Log.d("TAG", "PREVBAL calculateInterest: $totalSaving ")
        // The opening saving balance earns interest from the paid date to now.
        totalInterest += dayInterestCalculator(appConfig.interestPaidDate!!, rate, totalSaving)

        // Kosh Interest
        var kInterest = 0.0
        koshDateList.forEach {
            if (it.date != null) {
                kInterest += dayInterestCalculator(it.date, rate, it.amount!!)
            }
        }
        // The kosh opening balance includes Entry_Fee but not Expenses, unlike the saving balance.
        kInterest += dayInterestCalculator(appConfig.interestPaidDate!!, rate, totalKoshSaving)
        // Insert Interests
        val array = doubleArrayOf(totalInterest, kInterest)
        viewModelScope.launch {
            // Example: totalInterest 30 and kInterest 50 write an Interest entry of 50 and an
            // Expenses entry of 20.
            transactionRepository.addTransaction(
                amount = kInterest.toString(),
                type = TransactionType.Interest.type,
                date = 0, title = "Interest",
                month = "", year = "", userId = userId)
            transactionRepository.addTransaction(
                amount = (kInterest - totalInterest).toString(),
                type = TransactionType.Expenses.type,
                date = 0, title = "Interest to Kosh",
                month = "", year = "", userId = userId)
            Log.d("TAG", "ACCURED: $userId : ${array[0]}: ${array[1]}")
        }
    }

    /**
     * Folds transactions dated after the interest paid date into one entry per calendar day,
     * holding that day's net amount. Saving keeps Saving and Interest and subtracts Expenses and
     * Withdraw; kosh keeps Entry_Fee, Saving and Interest and subtracts Withdraw. Other types add 0.0
     * but still create a dated entry.
     */
    private fun checkDuplicateDateAndOperate(dateList: ArrayList<Transaction>, transaction: Transaction, koshData: Boolean): ArrayList<Transaction> {
        // Days are compared in the default time zone. Each day has at most one entry here, so the
        // first match is the only one.
        val result = dateList.find {inner ->
            isSameDay(inner.date?.toDate(), transaction.date?.toDate())
        }
        if (result == null) {
            // If not found
            val amount = if (!koshData) {
                when {
                    transaction.type == TransactionType.Saving.type ->
                        transaction.amount
                    transaction.type == TransactionType.Interest.type ->
                        transaction.amount
                    transaction.type == TransactionType.Expenses.type ->
                        transaction.amount?.times(-1)
                    transaction.type == TransactionType.Withdraw.type ->
                        transaction.amount?.times(-1)
                    else -> 0.0
                }
            } else {
                when {
                    transaction.type == TransactionType.Entry_Fee.type ->
                        transaction.amount
                    transaction.type == TransactionType.Saving.type ->
                        transaction.amount
                    transaction.type == TransactionType.Interest.type ->
                        transaction.amount
                    transaction.type == TransactionType.Withdraw.type ->
                        transaction.amount?.times(-1)
                    else -> 0.0
                }
            }
            // The new entry takes its id, type and userId from the transaction that created it;
            // calculateInterest reads only its date and amount.
            dateList.add(
                Transaction(transaction.id, null, transaction.date, null, null,
                    amount = amount,
                    type = transaction.type, userId = transaction.userId)
            )
            Log.d("TAG", "calculateInterest: NOT FOUND $koshData $transaction")
        } else {
            // If found
            val index = dateList.indexOf(result)
            Log.d("TAG", "calculateInterest: FOUND $transaction ")
            // The same types count as in the not-found branch above.
            val amount = if (!koshData) {
                when {
                    transaction.type == TransactionType.Saving.type ->
                        result.amount?.plus(transaction.amount!!)
                    transaction.type == TransactionType.Interest.type ->
                        result.amount?.plus(transaction.amount!!)
                    transaction.type == TransactionType.Expenses.type ->
                        result.amount?.plus(transaction.amount!! * -1)
                    transaction.type == TransactionType.Withdraw.type ->
                        result.amount?.plus(transaction.amount!! * -1)
                    else -> result.amount
                }
            } else {
                when {
                    transaction.type == TransactionType.Saving.type ->
                        result.amount?.plus(transaction.amount!!)
                    transaction.type == TransactionType.Entry_Fee.type ->
                        result.amount?.plus(transaction.amount!!)
                    transaction.type == TransactionType.Interest.type ->
                        result.amount?.plus(transaction.amount!!)
                    transaction.type == TransactionType.Withdraw.type ->
                        result.amount?.plus(transaction.amount!! * -1)
                    else -> result.amount
                }
            }
            // The replacement carries the latest transaction's id, type and date; the date stays
            // on the same day, so later lookups still match. Example: Saving 500 then Withdraw 200
            // on one day leaves 300.
            dateList[index] = Transaction(
                transaction.id, null, transaction.date, null, null,
                amount = amount,
                type = transaction.type, userId = transaction.userId
            )
        }
        return dateList
    }

    private fun isSameDay(date1: Date?, date2: Date?): Boolean {
        val fmt = SimpleDateFormat("yyyyMMdd")
        // Formats both dates as yyyyMMdd in the default time zone and compares the strings, so
        // times within the same day are ignored.
        return fmt.format(date1) == fmt.format(date2)
    }

    private fun getDayDifferences(date1: Date): Long {
        val date2 = Date()
        //milliseconds
        val different: Long = abs(date1.time - date2.time)
        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24
        // Integer division drops partial days: 47 hours gives 1.
        return different / daysInMilli
    }

    fun copyAllTransactions() {
        viewModelScope.launch {
            // Each emission copies its whole list again through addTransactionTest.
            transactionRepository.getAllTransactions().collect { list ->
                list?.forEach {
                    transactionRepository.addTransactionTest(it)
                }
            }
            // Logged only after the flow completes, not after each emission.
            Log.d("COPY", "copyAllTransactions: Finish")
        }
    }

    private fun isTextValid(text: String): Boolean {
        // Valid means at least three characters, and spaces count toward the length.
        return text.length > 2
    }

}
