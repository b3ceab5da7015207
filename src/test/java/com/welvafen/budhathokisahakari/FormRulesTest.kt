/*
 * Checks the validation of four forms by calling their view models directly, with no screen:
 * login, add user, add transaction and send notification. Each case calls the form's data-changed
 * method and then reads its form-state LiveData. The whole state object is compared, so exactly
 * one error, or isDataValid alone, may be set.
 */
package com.welvafen.budhathokisahakari

import com.welvafen.budhathokisahakari.ui.login.LoginFormState
import com.welvafen.budhathokisahakari.ui.login.LoginViewModel
import com.welvafen.budhathokisahakari.ui.login.LoginViewModelFactory
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import com.welvafen.budhathokisahakari.ui.summary.SendNotificationFormState
import com.welvafen.budhathokisahakari.ui.transaction.AddTransactionFormState
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModel
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModelFactory
import com.welvafen.budhathokisahakari.ui.user.AddUserFormState
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.ui.user.UserViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** Each form reports only its first invalid field, in its own order. */
class FormRulesTest : AppTest() {
    @Test
    fun loginNeedsAPhoneNumberAndALongerPassword() {
        // Built straight from the factory, without a ViewModelProvider.
        val viewModel = LoginViewModelFactory().create(LoginViewModel::class.java)
        // The state is read right after the call, so the view model must have set it by the time
        // the call returns.
        fun check(username: String, password: String) =
            viewModel.loginDataChanged(username, password).let { viewModel.loginFormState.value }
        // The password "12" is also too short, yet only the username error is expected.
        assertEquals(LoginFormState(usernameError = R.string.invalid_username), check("ram", "12"))
        // A number with a plus sign and a space passes as the username. The five-character
        // password fails, and six characters pass on the next line.
        assertEquals(LoginFormState(passwordError = R.string.invalid_password), check("+977 9841234567", "12345"))
        assertEquals(LoginFormState(isDataValid = true), check("9841234567", "123456"))
    }

    @Test
    fun addUserNeedsIdAndNameOverTwoCharacters() {
        val viewModel = UserViewModelFactory().create(UserViewModel::class.java)
        fun check(id: String, name: String) = viewModel.addUserDataChanged(id, name).let { viewModel.addUserFormState.value }
        // A two-character id fails and "SHI1" passes. Likewise "Ra" fails as a name and "Ram"
        // passes, though the messages say "empty".
        assertEquals(AddUserFormState(userIdError = "Id Cannot be empty"), check("SH", "Ram"))
        assertEquals(AddUserFormState(nameError = "Name cannot be empty"), check("SHI1", "Ra"))
        assertEquals(AddUserFormState(isDataValid = true), check("SHI1", "Ram"))
    }

    @Test
    fun addTransactionNeedsAWholeAmountYearMonthAndType() {
        val viewModel = TransactionViewModelFactory().create(TransactionViewModel::class.java)
        fun check(amount: String, year: String, month: String, type: String) =
            viewModel.addTransactionDataChanged(amount, year, month, type).let { viewModel.addTransactionFormState.value }
        // "12.5" is rejected while "500" passes, so only whole amounts are accepted.
        assertEquals(AddTransactionFormState(amountError = "Enter Valid Amount"), check("12.5", "2079", "Magh", "Saving"))
        // A two-digit year fails and "2079" passes.
        assertEquals(AddTransactionFormState(yearError = "Year cannot be empty"), check("500", "79", "Magh", "Saving"))
        assertEquals(AddTransactionFormState(monthError = "Month cannot be empty"), check("500", "2079", "", "Saving"))
        // Month and type fail only when empty.
        assertEquals(AddTransactionFormState(typeError = "Type cannot be empty"), check("500", "2079", "Magh", ""))
        assertEquals(AddTransactionFormState(isDataValid = true), check("500", "2079", "Magh", "Saving"))
    }

    @Test
    fun sendNotificationNeedsTopicTitleAndContent() {
        val viewModel = MainViewModelFactory().create(MainViewModel::class.java)
        fun check(topic: String, title: String, body: String) =
            viewModel.sendNotificationDataChange(topic, title, body).let { viewModel.sendNotificationForm.value }
        // An empty topic fails. The two-character title "Hi" fails though its message says
        // "empty", and "Meeting" passes.
        assertEquals(SendNotificationFormState(topicError = "Topics Cannot be empty"), check("", "Meeting", "On Sunday"))
        assertEquals(SendNotificationFormState(titleError = "Title cannot be empty"), check("USER", "Hi", "On Sunday"))
        assertEquals(SendNotificationFormState(contentError = "Content cannot be empty"), check("USER", "Meeting", ""))
        assertEquals(SendNotificationFormState(isDataValid = true), check("USER", "Meeting", "On Sunday"))
    }
}
