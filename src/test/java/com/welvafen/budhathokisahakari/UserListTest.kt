package com.welvafen.budhathokisahakari

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.welvafen.budhathokisahakari.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UserListTest : AppTest() {
    @Test
    fun listsSearchesAddsAndOpensUsers() {
        signInMember("Admin", role = 2)
        saveUser(User(sahakariId = "SHI2", name = "Sita"))
        saveUser(User(sahakariId = "SHI1", name = "Ram"))
        val main = startMain()
        val users = main.show(R.id.userListFragment)
        val list = users.list(R.id.user_recycler_view)
        assertEquals(listOf("Admin", "Ram", "Sita"), list.rowTexts(R.id.name))

        users.requireView().findViewById<TextInputLayout>(R.id.search_bar)!!.editText!!.setText("si")
        idle()
        assertEquals(listOf("Sita"), list.rowTexts(R.id.name))

        users.click(R.id.more_option)
        users.click(R.id.add_user_button)
        val dialog = latestDialog()
        dialog.type(R.id.id, "SHI9")
        dialog.type(R.id.name, "Ha")
        assertFalse(dialog.findViewById<View>(R.id.add_user)!!.isEnabled)
        dialog.type(R.id.name, "Hari")
        assertTrue(dialog.findViewById<View>(R.id.add_user)!!.isEnabled)
        dialog.click(R.id.add_user)
        assertEquals("Hari", document("users", "SHI9").getString("name"))

        assertEquals(listOf("Admin", "Hari", "Ram", "Sita"), list.rowTexts(R.id.name))
        list.getChildAt(2).performClick()
        idle()
        assertEquals("#SHI1", main.shown().text(R.id.sahakari_id))
    }
}
