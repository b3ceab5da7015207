package com.welvafen.budhathokisahakari.ui.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvafen.budhathokisahakari.data.transaction.TransactionDataSource
import com.welvafen.budhathokisahakari.data.transaction.TransactionRepository

/**
 * Builds SummaryViewModel with what its constructor asks for, so screens can create it with no arguments.
 */
class SummaryViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. The cast holds only when SummaryViewModel is the class asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SummaryViewModel(TransactionRepository(TransactionDataSource())) as T
}
