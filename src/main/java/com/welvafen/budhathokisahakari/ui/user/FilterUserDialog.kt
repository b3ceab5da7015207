/*
 * Offers a radio choice of user filters, sends the matching numeric code to the user view model,
 * then closes.
 */
package com.welvafen.budhathokisahakari.ui.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.databinding.DialogFilterUserBinding

class FilterUserDialog(
    context: Context,
    private var userViewModel: UserViewModel
) : Dialog(context) {
    private lateinit var binding: DialogFilterUserBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFilterUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.filterUser.setOnClickListener {
            // Maps each radio button id to the code that filterUsers receives, so checking
            // verified_user sends 1.
            val filterUserBy = mapOf(
                Pair(R.id.new_user, 3),
                Pair(R.id.verified_user, 1),
                Pair(R.id.non_verified_user, 2)
            )
            val filterBy = binding.filterUsersRadio.checkedRadioButtonId
            // With nothing checked, checkedRadioButtonId is -1, which is not a key, so the default
            // 3 is sent, the same as for new_user.
            userViewModel.filterUsers(filterUserBy.getOrDefault(filterBy, 3))
            dismiss()
        }
    }
}
