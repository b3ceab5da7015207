package com.welvafen.budhathokisahakari.ui.transaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvafen.budhathokisahakari.data.transaction.TransactionDataSource
import com.welvafen.budhathokisahakari.data.transaction.TransactionRepository

/**
 * Builds TransactionViewModel with what its constructor asks for, so screens can create it with no arguments.
 */
class TransactionViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. The cast holds only when TransactionViewModel is the class asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TransactionViewModel(TransactionRepository(TransactionDataSource())) as T
}
