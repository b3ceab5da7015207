package com.welvafen.budhathokisahakari

import android.widget.CheckBox
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.model.UserGroup
import org.junit.Assert.assertEquals
import org.junit.Test

class GroupsTest : AppTest() {
    @Test
    fun adminAddsAGroupFillsItAndAddsATransactionForItsMembers() {
        saveConfig()
        signInMember("Admin", role = 2, groupId = "g0")
        db.collection("user_group").document("g1").set(UserGroup(null, "Alpha"))
        saveUser(User(sahakariId = "SHI1", name = "Ram", userGroupId = "g1", monthlyDepositAmount = 600.0))
        saveUser(User(sahakariId = "SHI2", name = "Sita", monthlyDepositAmount = 100.0))
        val main = startMain()
        val groups = main.show(R.id.userGroupListFragment)
        val groupList = groups.list(R.id.user_recycler_view)
        assertEquals(listOf("Alpha"), groupList.rowTexts(R.id.name))

        groups.click(R.id.add_user_group_button)
        latestDialog().type(R.id.name, "Beta")
        latestDialog().click(R.id.add_user_group)
        assertEquals(listOf("Alpha", "Beta"), groupList.rowTexts(R.id.name))

        groupList.getChildAt(0).performClick()
        idle()
        val members = main.shown()
        assertEquals("Alpha", members.text(R.id.title))
        val memberList = members.list(R.id.user_recycler_view)
        assertEquals(listOf("Ram"), memberList.rowTexts(R.id.name))

        members.click(R.id.add_users)
        val addUsers = latestDialog()
        val ungrouped = addUsers.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.user_recycler_view)!!
        assertEquals(listOf("Sita"), ungrouped.rowTexts(R.id.name))
        ungrouped.getChildAt(0).findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        addUsers.click(R.id.add_user_group)
        assertEquals("g1", document("users", "SHI2").getString("userGroupId"))
        assertEquals(listOf("Ram", "Sita"), memberList.rowTexts(R.id.name))

        members.click(R.id.add_transactions)
        latestDialog().click(R.id.add_transaction)
        val savings = documents("transactions").filter { it.getString("type") == "Saving" }
            .map { "${it.getString("userId")} ${it.getDouble("amount")} ${it.getString("month")}" }.sorted()
        assertEquals(listOf("SHI1 600.0 Baishakh", "SHI2 100.0 Baishakh"), savings)
    }

    @Test
    fun aMemberSeesOnlyItsOwnGroup() {
        db.collection("user_group").document("g1").set(UserGroup(null, "Alpha"))
        db.collection("user_group").document("g2").set(UserGroup(null, "Beta"))
        signInMember("Mina", role = 0, groupId = "g2")
        val groups = startMain().show(R.id.userGroupListFragment)
        assertEquals(listOf("Beta"), groups.list(R.id.user_recycler_view).rowTexts(R.id.name))
        assertEquals(android.view.View.GONE, groups.requireView().findViewById<android.view.View>(R.id.add_user_group_button)!!.visibility)
    }
}
