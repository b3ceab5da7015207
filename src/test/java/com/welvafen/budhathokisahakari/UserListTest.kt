/*
 * Drives the admin's user list. It checks name-ordered rows, editing a user before groups load,
 * search, adding a user, and opening a user. It also checks how recycled rows track the selection
 * held in UserViewModel. The second test calls UserAdapter by hand so one holder is bound to two
 * positions.
 */
package com.welvafen.budhathokisahakari

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.welvafen.budhathokisahakari.adapters.UserAdapter
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.ui.user.UserViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UserListTest : AppTest() {
    @Test
    fun listsSearchesAddsAndOpensUsers() {
        signInMember("Admin", role = 2)
        saveUser(User(sahakariId = "SHI2", name = "Sita"))
        saveUser(User(sahakariId = "SHI1", name = "Ram", userGroupId = "g1"))
        val main = startMain()
        val users = main.show(R.id.userListFragment)
        val list = users.list(R.id.user_recycler_view)
        // Rows are in name order, not save order.
        assertEquals(listOf("Admin", "Ram", "Sita"), list.rowTexts(R.id.name))

        // Editing Ram and updating before the group list has arrived keeps Ram's group.
        list.getChildAt(1).performLongClick()
        (latestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        latestDialog().findViewById<View>(R.id.add_user)!!.performClick()
        idle()
        // Users are stored under their sahakariId.
        assertEquals("g1", document("users", "SHI1").getString("userGroupId"))

        users.requireView().findViewById<TextInputLayout>(R.id.search_bar)!!.editText!!.setText("si")
        idle()
        // Search ignores case: "si" finds Sita.
        assertEquals(listOf("Sita"), list.rowTexts(R.id.name))

        users.click(R.id.more_option)
        users.click(R.id.add_user_button)
        val dialog = latestDialog()
        dialog.type(R.id.id, "SHI9")
        dialog.type(R.id.name, "Ha")
        // A two-letter name keeps the add button off; a four-letter one turns it on.
        assertFalse(dialog.findViewById<View>(R.id.add_user)!!.isEnabled)
        dialog.type(R.id.name, "Hari")
        assertTrue(dialog.findViewById<View>(R.id.add_user)!!.isEnabled)
        dialog.click(R.id.add_user)
        assertEquals("Hari", document("users", "SHI9").getString("name"))

        // The full list returns after adding even though the search bar still holds "si".
        assertEquals(listOf("Admin", "Hari", "Ram", "Sita"), list.rowTexts(R.id.name))

        // Position 2 is Ram, so the screen that opens shows his id.
        list.getChildAt(2).performClick()
        idle()
        assertEquals("#SHI1", main.shown().text(R.id.sahakari_id))
    }

    @Test
    fun aRecycledRowFollowsOnlyTheUserItShows() {
        signInMember("Admin", role = 2)
        saveUser(User(sahakariId = "SHI1", name = "Ram"))
        val users = startMain().show(R.id.userListFragment)
        val list = users.list(R.id.user_recycler_view)
        assertEquals(listOf("Admin", "Ram"), list.rowTexts(R.id.name))
        val userViewModel = ViewModelProvider(users, UserViewModelFactory())[UserViewModel::class.java]
        // userList holds the users in row order, Admin then Ram.
        val (admin, ram) = userViewModel.userList.value!!.map { it!! }

        // A holder that showed Admin, ticked, is recycled for Ram: neither its old listener nor its
        // old observer may change the selection.
        val adapter = list.adapter as UserAdapter
        // The new holder is bound first to Admin and then to Ram, as a RecyclerView does when
        // reusing a holder.
        val recycled = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(recycled, 0)
        userViewModel.setSelectedUser(true, admin)
        adapter.onBindViewHolder(recycled, 1)
        userViewModel.setSelectedUser(false, ram)
        // Only Admin stays selected, and the rebound checkbox shows Ram's unticked state.
        assertEquals(mapOf("first" to admin), userViewModel.selectedUser.value)
        assertFalse(recycled.binding.checkbox.isChecked)

        // The list shrinks under the recycled holder; the rows shown still follow the selection.
        users.requireView().findViewById<TextInputLayout>(R.id.search_bar)!!.editText!!.setText("adm")
        idle()
        assertEquals(listOf("Admin"), list.rowTexts(R.id.name))
        val adminRow = list.getChildAt(0).findViewById<CheckBox>(R.id.checkbox)!!
        // Admin's row shows the selection made earlier through the view model.
        assertTrue(adminRow.isChecked)
        userViewModel.setSelectedUser(false, admin)
        // A change in the view model reaches the shown row without rebinding.
        assertFalse(adminRow.isChecked)
    }
}
