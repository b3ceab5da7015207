/*
 * Shows a dialog that either adds a new transaction or edits the one passed in, choosing the mode
 * by whether that transaction is null. onCreate fills the dropdowns, prefills the fields in edit
 * mode, and sends every field change to the view model for validation. The view model's form state
 * LiveData then sets the Add button's enabled state and the field errors. A date picker stores the
 * chosen epoch millis in time, which both save paths read. Observation runs under a
 * DialogLifecycleOwner that is created in onCreate and ended in onStop.
 */
package com.welvafen.budhathokisahakari.ui.transaction

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.application.MyApplication
import com.welvafen.budhathokisahakari.data.model.Transaction
import com.welvafen.budhathokisahakari.databinding.DialogAddTransactionBinding
import com.welvafen.budhathokisahakari.ui.login.afterTextChanged
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.utils.DialogLifecycleOwner
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A null transaction opens the form in add mode and a non-null one in edit mode; a null token
 * skips the notification after adding.
 */
class AddTransactionDialog(
    context: Context,
    private val transactionViewModel: TransactionViewModel,
    private val mainViewModel: MainViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val supportFragmentManager: FragmentManager,
    private val userId: String,
    private val token: String?,
    private val transaction: Transaction?
) : Dialog(context) {
    private lateinit var binding: DialogAddTransactionBinding
    private lateinit var observerOwner: DialogLifecycleOwner
    /**
     * Holds 0 until the user confirms a date. updateTransactionToFirebase treats 0 as "keep the
     * stored date", while addTransaction receives the value unchanged, 0 included.
     */
    private var time: Long

    init {
        time = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DialogAddTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stretches the dialog to the full screen width, while its height follows the content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The selected type is later sent as this display string, not as the enum constant.
        val types = listOf(
            TransactionType.Saving.type, TransactionType.Expenses.type,
            TransactionType.Entry_Fee.type, TransactionType.Interest.type,
            TransactionType.OtherExpenses.type, TransactionType.OtherCollections.type,
            TransactionType.Withdraw.type
        )
        val adapter = ArrayAdapter(context, R.layout.list_item, types)
        (binding.type.editText as? AutoCompleteTextView)?.setAdapter(adapter)

        val year = listOf("2077", "2078", "2079")
        val yearAdapter = ArrayAdapter(context, R.layout.list_item, year)
        (binding.year.editText as? AutoCompleteTextView)?.setAdapter(yearAdapter)

        val month = listOf(
            "Baishakh", "Jestha", "Ashad", "Shrawan", "Bhadra", "Ashwin", "Kartik",
            "Mangsir", "Poush", "Magh", "Falgun", "Chaitra"
        )
        val monthAdapter = ArrayAdapter(context, R.layout.list_item, month)
        (binding.month.editText as? AutoCompleteTextView)?.setAdapter(monthAdapter)

        binding.cancel.setOnClickListener {
            dismiss()
        }
        // Edit mode swaps Add for Update and shows the title field. setText with false stops the
        // dropdowns from filtering and popping up their lists. These fields are filled before the
        // text listeners below are attached, so prefilling triggers no validation.
        if (transaction != null) {
            binding.addTransaction.visibility = GONE
            binding.updateTransaction.visibility = VISIBLE
            binding.title.visibility = VISIBLE
            binding.title.editText?.setText(transaction.title)
            binding.amount.editText?.setText(transaction.amount.toString())
            binding.typeDropdown.setText(transaction.type.toString(), false)
            binding.yearDropdown.setText(transaction.year.toString(), false)
            binding.monthDropdown.setText(transaction.month.toString(), false)
        } else {
            binding.updateTransaction.visibility = GONE
            binding.addTransaction.visibility = VISIBLE
            binding.title.visibility = GONE
        }

        // A state left by an earlier dialog would enable Add on this one's empty form
        transactionViewModel.clearAddTransactionForm()
        // This owner wraps the fragment's lifecycle owner so the observer can be ended with the
        // dialog in onStop.
        observerOwner = DialogLifecycleOwner(viewLifecycleOwner)
        transactionViewModel.addTransactionFormState.observe(
            observerOwner
        ) { addTransactionState ->
            if (addTransactionState == null) {
                return@observe
            }
            binding.addTransaction.isEnabled = addTransactionState.isDataValid
            // Every error is reset first so that a field the user has fixed loses its old message;
            // only the errors present in this state are set again.
            binding.amount.error = ""
            binding.month.error = ""
            binding.year.error = ""
            binding.type.error = ""

            addTransactionState.amountError?.let {
                binding.amount.error = it
            }
            addTransactionState.monthError?.let {
                binding.month.error = it
            }
            addTransactionState.yearError?.let {
                binding.year.error = it
            }
            addTransactionState.typeError?.let {
                binding.type.error = it
            }
        }
        // Add starts disabled and becomes enabled only when the observer receives a state with
        // isDataValid true.
        binding.addTransaction.isEnabled = false

        // Each of the four listeners sends all four current values, not just the changed field, so
        // the view model always validates the whole form.
        binding.amount.editText?.afterTextChanged {
            transactionViewModel.addTransactionDataChanged(
                binding.amount.editText!!.text.toString(),
                binding.year.editText!!.text.toString(),
                binding.month.editText!!.text.toString(),
                binding.type.editText!!.text.toString()
            )
        }

        binding.type.editText?.afterTextChanged {
            transactionViewModel.addTransactionDataChanged(
                binding.amount.editText!!.text.toString(),
                binding.year.editText!!.text.toString(),
                binding.month.editText!!.text.toString(),
                binding.type.editText!!.text.toString()
            )
        }

        binding.year.editText?.afterTextChanged {
            transactionViewModel.addTransactionDataChanged(
                binding.amount.editText!!.text.toString(),
                binding.year.editText!!.text.toString(),
                binding.month.editText!!.text.toString(),
                binding.type.editText!!.text.toString()
            )
        }

        binding.month.editText?.afterTextChanged {
            transactionViewModel.addTransactionDataChanged(
                binding.amount.editText!!.text.toString(),
                binding.year.editText!!.text.toString(),
                binding.month.editText!!.text.toString(),
                binding.type.editText!!.text.toString()
            )
        }
        // The limits keep today's year and day of month and change only the month. For example,
        // today 15 June gives a range from 15 January to 15 December of the same year. January and
        // December both have 31 days, so a day such as the 31st never rolls into another month.
        binding.date.setOnClickListener {
            val today = MaterialDatePicker.todayInUtcMilliseconds()
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.setTimeInMillis(today)
            calendar[Calendar.MONTH] = Calendar.JANUARY
            val janTime = calendar.getTimeInMillis()
            calendar.setTimeInMillis(today)
            calendar[Calendar.MONTH] = Calendar.DECEMBER
            val decTime = calendar.getTimeInMillis()
            val constraintsBuilder = CalendarConstraints.Builder()
                .setStart(janTime)
                .setEnd(decTime)
            val picker =
                MaterialDatePicker.Builder.datePicker()
                    .setTitleText("Select date")
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .setCalendarConstraints(constraintsBuilder.build())
                    .build()
            // The listener fires only when the user confirms. Cancelling the picker leaves time at
            // its previous value, so an earlier choice is kept.
            picker.show(supportFragmentManager, "tag")
            picker.addOnPositiveButtonClickListener {
                time = it
                Log.d("TAG", "onCreate: " + SimpleDateFormat("MM/dd/yyyy").format(it))
            }
        }

        binding.addTransaction.setOnClickListener {
            MyApplication.hideKeyboardFrom(context, binding.root)
            addTransactionToFirebase()
        }

        binding.updateTransaction.setOnClickListener {
            MyApplication.hideKeyboardFrom(context, binding.root)
            updateTransactionToFirebase()
        }
    }

    /**
     * The strings are passed without parsing because Add is enabled only after the view model has
     * judged the form valid. The dialog closes right after the call and does not wait for a
     * result. The notification text is built from the same field values.
     */
    private fun addTransactionToFirebase() {
        val amount = binding.amount.editText!!.text.toString()
        val type = binding.type.editText!!.text.toString()
        val year = binding.year.editText!!.text.toString()
        val month = binding.month.editText!!.text.toString()
        transactionViewModel.addTransaction(userId, amount, type, year, month, time, null)
        if (token != null) {
            mainViewModel.sendNotification(
                context,
                "New Transaction Alert!",
                "New Transaction of Rs.${binding.amount.editText!!.text} ${binding.type.editText!!.text} is made for month ${binding.month.editText!!.text}",
                "",
                token
            )
        }
        dismiss()
    }

    /**
     * The date is chosen from time. With time 0 the transaction's existing date is kept;
     * otherwise, for example, time 1700000000000 becomes Timestamp(Date(1700000000000)).
     */
    private fun updateTransactionToFirebase() {
        var date: Timestamp? = null
        if (time == 0L) {
            date = transaction?.date
        } else {
            date = Timestamp(Date(time))
        }
        // The update button is not gated by the form state, so the amount is checked here
        val amount = binding.amount.editText!!.text.toString().toDoubleOrNull()
        // An amount that cannot be parsed shows the error and returns, so the dialog stays open
        // and nothing is sent.
        if (amount == null) {
            binding.amount.error = "Enter Valid Amount"
            return
        }
        // The id is taken from the edited transaction, so the view model updates that record
        // rather than creating a new one.
        transactionViewModel.updateTransaction(
            context, Transaction(
                id = transaction?.id,
                title = binding.title.editText!!.text.toString(),
                amount = amount,
                type = binding.type.editText!!.text.toString(),
                year = binding.year.editText!!.text.toString(),
                month = binding.month.editText!!.text.toString(),
                date = date,
                userId = userId
            )
        )
        dismiss()
    }

    /**
     * observerOwner is assigned in onCreate, so this relies on onCreate having run first. Ending
     * it here stops the form state observer from reaching this dialog's binding once the dialog
     * has stopped.
     */
    override fun onStop() {
        super.onStop()
        observerOwner.end()
    }
}
