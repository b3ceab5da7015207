/*
 * Backs the main screen: it streams the current user and the app configuration from repository
 * flows into LiveData, builds the bottom-navigation entries with their allowed role ids, validates
 * the send-notification form and sends push messages through the notification repository. Every
 * coroutine runs in viewModelScope and stops when the ViewModel is cleared. Calling a loader again
 * starts another collector that writes the same LiveData alongside the first.
 */
package com.welvafen.budhathokisahakari.ui.main

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.data.app.AppRepository
import com.welvafen.budhathokisahakari.data.model.AppConfig
import com.welvafen.budhathokisahakari.data.model.BottomNavModel
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.notification.FCMModel
import com.welvafen.budhathokisahakari.data.notification.NotificationModel
import com.welvafen.budhathokisahakari.data.notification.NotificationRepository
import com.welvafen.budhathokisahakari.data.user.UserRepository
import com.welvafen.budhathokisahakari.ui.summary.SendNotificationFormState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainViewModel(
    private val userRepository: UserRepository,
    private val appRepository: AppRepository,
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    private val _user = MutableLiveData<User>()
    val user: LiveData<User> = _user

    private val _appConfig = MutableLiveData<AppConfig>()
    val appConfig: LiveData<AppConfig> = _appConfig

    private val _sendNotificationForm = MutableLiveData<SendNotificationFormState>()
    val sendNotificationForm : LiveData<SendNotificationFormState> = _sendNotificationForm

    // Each item lists the role ids that may see it
    fun getRoleList(): List<BottomNavModel> {
        // A fresh list is built on every call, so callers may change it without affecting later
        // calls.
        val roles = mutableListOf<BottomNavModel>()
        roles.add(
            BottomNavModel(
                "Home",
                R.id.dashboardFragment,
                R.drawable.ic_baseline_home,
                intArrayOf(
                    0,
                    1,
                    2
                )
            )
        )
        // Users and Kosh leave out role 0, so a role 0 user gets only Home, Group and Profile.
        roles.add(
            BottomNavModel(
                "Users",
                R.id.userListFragment,
                R.drawable.ic_person_add,
                intArrayOf(
                    1,
                    2
                )
            )
        )
        roles.add(
            BottomNavModel(
                "Kosh",
                R.id.koshSummaryFragment,
                R.drawable.ic_baseline_account_balance_24,
                intArrayOf(
                    1,
                    2
                )
            )
        )
        roles.add(
            BottomNavModel(
                "Group",
                R.id.userGroupListFragment,
                R.drawable.ic_baseline_groups_24,
                intArrayOf(
                    0,
                    1,
                    2
                )
            )
        )

        roles.add(
            BottomNavModel(
                "Profile",
                R.id.profileFragment,
                R.drawable.ic_person,
                intArrayOf(
                    0,
                    1,
                    2
                )
            )
        )
        // The entries come back in the order they were added: Home, Users, Kosh, Group, Profile.
        return roles

    }

    /**
     * Only the first failing field is reported, checking topics, then title, then body; topics
     * "ab" with a valid title and body gives topicError, since 2 is not above 2. Messages are
     * literal strings, unlike the resource ids the login form uses.
     */
    fun sendNotificationDataChange(topics: String, title: String, body: String) {
        if (!isTextValid(topics)) {
            _sendNotificationForm.value = SendNotificationFormState(topicError = "Topics Cannot be empty")
        } else if (!isTextValid(title)) {
            _sendNotificationForm.value = SendNotificationFormState(titleError = "Title cannot be empty")
        } else if (!isTextValid(body)) {
            _sendNotificationForm.value = SendNotificationFormState(contentError = "Content cannot be empty")
        } else {
            _sendNotificationForm.value = SendNotificationFormState(isDataValid = true)
        }
    }

    /** Forgets the last form state, so a new dialog starts with Send disabled. */
    fun clearSendNotificationForm() {
        // Observers receive this null and must treat it as no state.
        _sendNotificationForm.value = null
    }

    // The text must be longer than two characters
    private fun isTextValid(text: String): Boolean {
        return text.length > 2
    }

    /**
     * Hands the built message to the notification repository off the main thread; a failure is
     * only logged.
     */
    fun sendNotification(context: Context, title:String, body: String, image:String, to:String){
        val notificationModel = NotificationModel(title, body, image)
        // The message is assembled by setting fields after construction; to names the destination
        // passed in by the caller.
        val fcmModel = FCMModel()
        fcmModel.notification = notificationModel
        fcmModel.to = to
        Log.d("TAG", "sendNotification: $fcmModel")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = notificationRepository.sendNotification(context, fcmModel)
                // Only the status code and body are logged; nothing is posted back, so the screen
                // cannot see whether sending worked.
                Log.d("TAG", "sendNotification: ${response.code()} ${response.body()}")
            } catch (e: Exception) {
                Log.e("TAG", "sendNotification failed", e)
            }
        }
    }

    fun getUserFromId(userId: String) {
        viewModelScope.launch {
            // collect keeps running for as long as the flow emits, replacing the user on each
            // emission; setting value directly is allowed because viewModelScope uses the main
            // dispatcher by default.
            userRepository.getUserFromId(userId).collect {
                _user.value = it
            }
        }
    }

    fun getAppConfig() {
        viewModelScope.launch {
            // Same pattern as the user loader: each emitted configuration replaces the last one
            // until the ViewModel is cleared.
            appRepository.getAppData().collect {
                _appConfig.value = it
            }
        }
    }
}
