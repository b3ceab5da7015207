/*
 * Runs the group screens as an admin and as an ordinary member. The admin test lists the groups,
 * adds one through a dialog, opens a group and adds an ungrouped user to it. It also checks that
 * row ticks follow the bound user, then adds a bulk transaction for the group's members. The
 * member test checks that a role-0 user sees only its own group and no add button.
 */
package com.welvafen.budhathokisahakari

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.welvafen.budhathokisahakari.adapters.AddToGroupUserAdapter
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.model.UserGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GroupsTest : AppTest() {
    @Test
    fun adminAddsAGroupFillsItAndAddsATransactionForItsMembers() {
        saveConfig()
        // The admin belongs to g0, which has no user_group document, so no such group is listed.
        signInMember("Admin", role = 2, groupId = "g0")
        db.collection("user_group").document("g1").set(UserGroup(null, "Alpha"))
        // Only Ram starts in g1. Sita and Tara have no group, which is why the add-users dialog
        // offers exactly those two.
        saveUser(User(sahakariId = "SHI1", name = "Ram", userGroupId = "g1", monthlyDepositAmount = 600.0))
        saveUser(User(sahakariId = "SHI2", name = "Sita", monthlyDepositAmount = 100.0))
        saveUser(User(sahakariId = "SHI3", name = "Tara", monthlyDepositAmount = 100.0))
        val main = startMain()
        val groups = main.show(R.id.userGroupListFragment)
        val groupList = groups.list(R.id.user_recycler_view)
        // Only Alpha is listed, because g1 is the only saved group.
        assertEquals(listOf("Alpha"), groupList.rowTexts(R.id.name))

        groups.click(R.id.add_user_group_button)
        latestDialog().type(R.id.name, "Beta")
        latestDialog().click(R.id.add_user_group)
        assertEquals(listOf("Alpha", "Beta"), groupList.rowTexts(R.id.name))

        // Tapping the first row opens Alpha's member screen.
        groupList.getChildAt(0).performClick()
        idle()
        val members = main.shown()
        assertEquals("Alpha", members.text(R.id.title))
        val memberList = members.list(R.id.user_recycler_view)
        assertEquals(listOf("Ram"), memberList.rowTexts(R.id.name))

        members.click(R.id.add_users)
        val addUsers = latestDialog()
        val ungrouped = addUsers.findViewById<RecyclerView>(R.id.user_recycler_view)!!
        assertEquals(listOf("Sita", "Tara"), ungrouped.rowTexts(R.id.name))
        // Ticks Sita, the first ungrouped row.
        ungrouped.getChildAt(0).findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        // A recycled row shows the tick of the user it shows, and leaves the selection as it is.
        val adapter = ungrouped.adapter as AddToGroupUserAdapter
        // A fresh holder bound to position 0 and then position 1 stands in for a recycled row.
        val recycled = adapter.onCreateViewHolder(ungrouped, 0)
        adapter.onBindViewHolder(recycled, 0)
        assertTrue(recycled.binding.checkbox.isChecked)
        adapter.onBindViewHolder(recycled, 1)
        assertFalse(recycled.binding.checkbox.isChecked)
        // Only the ticked Sita joins g1, and Tara stays without a group.
        addUsers.click(R.id.add_user_group)
        assertEquals("g1", document("users", "SHI2").getString("userGroupId"))
        assertEquals(listOf("Ram", "Sita"), memberList.rowTexts(R.id.name))

        members.click(R.id.add_transactions)
        val bulk = latestDialog()
        // rowTexts is called here only to lay the list out, so its first row exists.
        val row = bulk.findViewById<RecyclerView>(R.id.users_recycler_view)!!.apply { rowTexts(R.id.name) }.getChildAt(0)
        row.findViewById<TextInputLayout>(R.id.amount)!!.editText!!.setText("")
        row.findViewById<View>(R.id.save_amount)!!.performClick()
        // The amount is checked when saved from the row, and an empty one is refused.
        assertEquals("Enter Valid Amount", row.findViewById<TextInputLayout>(R.id.amount)!!.error)
        bulk.click(R.id.add_transaction)
        val savings = documents("transactions").filter { it.getString("type") == "Saving" }
            .map { "${it.getString("userId")} ${it.getDouble("amount")} ${it.getString("month")}" }.sorted()
        // Ram's saving is still 600 after the refused empty amount, and Sita gets 100. Tara is
        // outside the group and gets nothing.
        assertEquals(listOf("SHI1 600.0 Baishakh", "SHI2 100.0 Baishakh"), savings)
    }

    @Test
    fun aMemberSeesOnlyItsOwnGroup() {
        db.collection("user_group").document("g1").set(UserGroup(null, "Alpha"))
        db.collection("user_group").document("g2").set(UserGroup(null, "Beta"))
        // A role-0 member belonging to g2.
        signInMember("Mina", role = 0, groupId = "g2")
        val groups = startMain().show(R.id.userGroupListFragment)
        assertEquals(listOf("Beta"), groups.list(R.id.user_recycler_view).rowTexts(R.id.name))
        // Role 0 hides the button that adds groups.
        assertEquals(android.view.View.GONE, groups.requireView().findViewById<android.view.View>(R.id.add_user_group_button)!!.visibility)
    }
}
