/*
 * Tests UserViewModel rules without the UI. It covers merging a signed-up Google account with a
 * member record, searching and filtering the loaded list, and the two-slot selection used to pick
 * users for a merge. Merges and loads go through the database, so those tests wait with idle()
 * before reading documents or userList.
 */
package com.welvafen.budhathokisahakari

import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.ui.user.UserViewModel
import com.welvafen.budhathokisahakari.ui.user.UserViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserRulesTest : AppTest() {
    private val viewModel by lazy { UserViewModelFactory().create(UserViewModel::class.java) }

    /**
     * Builds an account whose id is 28 "x" characters plus the name, unlike member ids such as
     * SHI5, with name, email and token set.
     */
    private fun googleUser(name: String) =
        User(id = "x".repeat(28) + name, name = "$name Google", email = "$name@example.com", token = "t-$name", role = 0)

    @Test
    fun mergingKeepsTheSignedUpAccountWithTheMembersSahakariId() {
        val signedUp = googleUser("Ram")
        val member = User(id = "SHI5", sahakariId = "SHI5", name = "Ram", role = 1)
        saveUser(signedUp)
        saveUser(member)
        viewModel.mergeUsers(signedUp, member)
        idle()
        // The merged user lives in the signed-up account's document. It takes the member's
        // sahakariId and keeps the account's name and token.
        val merged = document("users", signedUp.id!!)
        assertEquals("SHI5", merged.getString("sahakariId"))
        assertEquals("Ram Google", merged.getString("name"))
        assertEquals("t-Ram", merged.getString("token"))
        // An "SHI" sahakariId sets the monthly deposit to 600.
        assertEquals(600.0, merged.getDouble("monthlyDepositAmount")!!, 0.0)
        // The member's own document is deleted.
        assertFalse(document("users", "SHI5").exists())

        // The other way round the signed-up account still gives everything but the sahakariId; a
        // member outside "SHI" deposits 100.
        val other = googleUser("Sita")
        val member2 = User(id = "KTM2", sahakariId = "KTM2", name = "Sita")
        saveUser(other)
        saveUser(member2)
        // The arguments are the reverse of the first merge.
        viewModel.mergeUsers(member2, other)
        idle()
        val merged2 = document("users", other.id!!)
        assertEquals("KTM2", merged2.getString("sahakariId"))
        assertEquals("Sita Google", merged2.getString("name"))
        assertEquals(100.0, merged2.getDouble("monthlyDepositAmount")!!, 0.0)
        assertFalse(document("users", "KTM2").exists())
        // The merge clears the "first" selection slot.
        assertNull(viewModel.selectedUser.value!!["first"])
    }

    @Test
    fun searchAndFilterWorkOnTheWholeList() {
        saveUser(User(sahakariId = "SHI1", name = "Ram", verified = true, email = "ram@example.com"))
        saveUser(User(sahakariId = "SHI2", name = "Sita", verified = false, email = ""))
        saveUser(User(sahakariId = "SHI3", name = "Hari", verified = false, email = "hari@example.com"))
        // Typing before the list has loaded filters nothing.
        viewModel.addSearchChanged("HA")
        viewModel.getUserList()
        idle()
        // names() reads the list as it stands after each call, already in name order.
        fun names() = viewModel.userList.value!!.map { it!!.name }

        viewModel.addSearchChanged("HA")
        // "HA" finds Hari, so search ignores case.
        assertEquals(listOf("Hari"), names())
        viewModel.addSearchChanged("")
        // An empty search restores the whole list.
        assertEquals(listOf("Hari", "Ram", "Sita"), names())
        viewModel.filterUsers(1)
        // Filter 1 keeps verified users, 2 unverified ones, and 3 unverified ones with an email.
        // Filter 4 leaves none of these three.
        assertEquals(listOf("Ram"), names())
        viewModel.filterUsers(2)
        assertEquals(listOf("Hari", "Sita"), names())
        viewModel.filterUsers(3)
        assertEquals(listOf("Hari"), names())
        viewModel.filterUsers(4)
        assertEquals(emptyList<String>(), names())
    }

    @Test
    fun atMostTwoUsersAreSelectedForMerging() {
        val (ram, sita, hari) = listOf("Ram", "Sita", "Hari").map { User(sahakariId = it, name = it) }
        viewModel.setSelectedUser(true, ram)
        viewModel.setSelectedUser(true, ram)
        // checkActive sets activeCheckBox from how many slots are filled.
        viewModel.checkActive()
        // Selecting the same user twice fills only one slot.
        assertEquals(mapOf("first" to ram), viewModel.selectedUser.value)
        assertTrue(viewModel.activeCheckBox.value!!)

        viewModel.setSelectedUser(true, sita)
        viewModel.setSelectedUser(true, hari)
        viewModel.checkActive()
        // A third pick replaces "second", so Sita is dropped.
        assertEquals(mapOf("first" to ram, "second" to hari), viewModel.selectedUser.value)
        // With both slots filled, activeCheckBox turns false.
        assertFalse(viewModel.activeCheckBox.value!!)

        viewModel.setSelectedUser(false, ram)
        viewModel.checkActive()
        // Unticking Ram empties "first" and leaves Hari in "second".
        assertEquals(mapOf("second" to hari), viewModel.selectedUser.value)
        assertTrue(viewModel.activeCheckBox.value!!)
    }
}
