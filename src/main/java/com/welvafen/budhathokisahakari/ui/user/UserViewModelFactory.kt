package com.welvafen.budhathokisahakari.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvafen.budhathokisahakari.data.transaction.TransactionDataSource
import com.welvafen.budhathokisahakari.data.transaction.TransactionRepository
import com.welvafen.budhathokisahakari.data.user.UserDataSource
import com.welvafen.budhathokisahakari.data.user.UserRepository

/**
 * Builds UserViewModel with what its constructor asks for, so screens can create it with no arguments.
 */
class UserViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. Each created UserViewModel gets its own user and transaction
     * repositories, which it does not share with other screens.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserViewModel(
            UserRepository(UserDataSource()),
            TransactionRepository(TransactionDataSource())
        ) as T
}
