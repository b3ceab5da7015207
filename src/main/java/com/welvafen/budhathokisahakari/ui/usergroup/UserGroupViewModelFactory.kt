package com.welvafen.budhathokisahakari.ui.usergroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvafen.budhathokisahakari.data.usergroup.UserGroupDataSource
import com.welvafen.budhathokisahakari.data.usergroup.UserGroupRepository

/**
 * Builds UserGroupViewModel with what its constructor asks for, so screens can create it with no arguments.
 */
class UserGroupViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. The cast holds only when UserGroupViewModel is the class asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserGroupViewModel(UserGroupRepository(UserGroupDataSource())) as T
}
