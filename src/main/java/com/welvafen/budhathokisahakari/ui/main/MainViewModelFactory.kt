/*
 * Creates the main view model with three repositories: users, app data and notifications. Each
 * repository wraps a newly built data source or notification API object.
 */
package com.welvafen.budhathokisahakari.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvafen.budhathokisahakari.data.app.AppDataSource
import com.welvafen.budhathokisahakari.data.app.AppRepository
import com.welvafen.budhathokisahakari.data.notification.NotificationApi
import com.welvafen.budhathokisahakari.data.notification.NotificationRepository
import com.welvafen.budhathokisahakari.data.user.UserDataSource
import com.welvafen.budhathokisahakari.data.user.UserRepository

/**
 * Builds MainViewModel with what its constructor asks for, so screens can create it with no arguments.
 */
class MainViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create ignores modelClass and always returns a MainViewModel.
     * A request for any other class fails only where the result is used as that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainViewModel(
            UserRepository(UserDataSource()),
            AppRepository(AppDataSource()),
            NotificationRepository(NotificationApi())
        ) as T
}
