/*
 * Shows a dialog where one transaction type, year, month and date are chosen and then applied to
 * every row of the per-user list held by TransactionViewModel. onCreate fills the three dropdowns
 * and seeds their text from MainViewModel.appConfig. It also wires LiveData observers, so each
 * change to userTransactionList refreshes the row adapter and triggers a total recalculation,
 * whose result comes back through totalTransactionAmount. The picked date is kept in time, and the
 * add button sends each row with the shared fields to addTransaction before dismissing.
 */
package com.welvafen.budhathokisahakari.ui.transaction

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.adapters.UserTransactionAdapter
import com.welvafen.budhathokisahakari.application.MyApplication
import com.welvafen.budhathokisahakari.databinding.DialogAddBulkTransactionBinding
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.utils.DialogLifecycleOwner
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class AddBulkTransactionDialog(
    context: Context,
    private val transactionViewModel: TransactionViewModel,
    private val mainViewModel: MainViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val supportFragmentManager: FragmentManager
) : Dialog(context) {

    /**
     * Epoch milliseconds of the confirmed picker date. It stays 0 until a date is confirmed, and
     * addTransactionToFirebase sends whatever value it holds at that moment.
     */
    private var time: Long = 0
    private lateinit var userTransactionAdapter: UserTransactionAdapter
    private lateinit var binding: DialogAddBulkTransactionBinding
    /**
     * Owner for every observer in this dialog. It is created in onCreate and ended in onStop, so
     * onStop depends on onCreate having run, or the lateinit access throws.
     */
    private lateinit var observerOwner: DialogLifecycleOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddBulkTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView so the window is set up, then stretches the dialog to full
        // width while its height follows the content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The order matters, because types[0] is the type the appConfig observer puts back as the
        // default.
        val types = listOf(
            TransactionType.Saving.type,
            TransactionType.Expenses.type,
            TransactionType.Entry_Fee.type,
            TransactionType.Interest.type,
            TransactionType.OtherExpenses.type,
            TransactionType.OtherCollections.type,
            TransactionType.Withdraw.type
        )
        val adapter = ArrayAdapter(context, R.layout.list_item, types)
        (binding.type.editText as? AutoCompleteTextView)?.setAdapter(adapter)

        val years = listOf("2078", "2079")
        val yearAdapter = ArrayAdapter(context, R.layout.list_item, years)
        (binding.year.editText as? AutoCompleteTextView)?.setAdapter(yearAdapter)

        val months = listOf(
            "Baishakh", "Jestha",
            "Ashad", "Shrawan",
            "Bhadra", "Ashwin",
            "Kartik", "Mangsir",
            "Poush", "Magh",
            "Falgun", "Chaitra"
        )
        val monthAdapter = ArrayAdapter(context, R.layout.list_item, months)
        (binding.month.editText as? AutoCompleteTextView)?.setAdapter(monthAdapter)

        observerOwner = DialogLifecycleOwner(viewLifecycleOwner)
        // Passing false to setText fills each field without filtering or opening its dropdown.
        // Year and month come from the config, while type resets to the first entry on every
        // config change.
        mainViewModel.appConfig.observe(observerOwner, {
            (binding.type.editText as? AutoCompleteTextView)?.setText(types[0], false)
            (binding.year.editText as? AutoCompleteTextView)?.setText(it.currentYear, false)
            (binding.month.editText as? AutoCompleteTextView)?.setText(it.currentMonth, false)
        })

        userTransactionAdapter = UserTransactionAdapter(transactionViewModel)
        binding.usersRecyclerView.adapter = userTransactionAdapter
        binding.usersRecyclerView.layoutManager = LinearLayoutManager(context)
        // Each new list both redraws the rows and asks the view model for a fresh total, which
        // then arrives through the totalTransactionAmount observer.
        transactionViewModel.userTransactionList.observe(observerOwner, {
            userTransactionAdapter.setUserTransactions(it)
            transactionViewModel.calculateUserTransactionAmount(it)
        })

        transactionViewModel.totalTransactionAmount.observe(observerOwner, {
            binding.totalAmount.setText("Total Amount : $it")
        })

        binding.cancel.setOnClickListener {
            this.dismiss()
        }

        binding.date.setOnClickListener {
            // making only this year's date clickable
            val today = MaterialDatePicker.todayInUtcMilliseconds()
            // Both bounds keep today's day and year and change only the month. For 15 March, the
            // start is 15 January and the end is 15 December, in UTC to match the picker's
            // millisecond values.
            val calendarStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendarStart.timeInMillis = today
            calendarStart[Calendar.MONTH] = Calendar.JANUARY
            val startDate = calendarStart.timeInMillis

            val calendarEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendarEnd.timeInMillis = today
            calendarEnd[Calendar.MONTH] = Calendar.DECEMBER
            val endDate = calendarEnd.timeInMillis

            val constraintsBuilderRange = CalendarConstraints.Builder()
                .setStart(startDate)
                .setEnd(endDate)

            val builder = MaterialDatePicker.Builder.datePicker()
                .setTitleText("Select date")
                // this defaults to Today's date
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setCalendarConstraints(constraintsBuilderRange.build())
            val picker = builder.build()
            picker.show(supportFragmentManager, "tag")
            // Only a confirmed selection updates time, so closing the picker without confirming
            // keeps the earlier value.
            picker.addOnPositiveButtonClickListener {
                time = it!!
                Log.d("TAG", "onCreate: ${SimpleDateFormat("MM/dd/yyyy").format(Date(it))}")
            }
        }

        binding.addTransaction.setOnClickListener {
            MyApplication.hideKeyboardFrom(context, binding.root)
            addTransactionToFirebase()
        }
    }

    /**
     * Sends one addTransaction call per row in the shared list, all with the same type, year,
     * month and picked time. Nothing is sent when the list is null or empty, and then the dialog
     * closes without the success toast.
     */
    private fun addTransactionToFirebase() {
        // The list is read when the button is clicked. A null sahakariId or a missing edit text
        // throws partway through the loop, after the earlier rows have already been sent.
        transactionViewModel.userTransactionList.value?.forEach {
            transactionViewModel.addTransaction(
                it.user.sahakariId!!,
                it.amount.toString(),
                binding.type.editText!!.text.toString(),
                binding.year.editText!!.text.toString(),
                binding.month.editText!!.text.toString(),
                time,
                null
            )
        }

        if (!transactionViewModel.userTransactionList.value.isNullOrEmpty()) {
            Toast.makeText(context, "Family Transaction Added Successfully", Toast.LENGTH_LONG).show()
        }
        // The dialog closes whether or not anything was sent.
        this.dismiss()
    }

    override fun onStop() {
        super.onStop()
        observerOwner.end()
    }

}
