/*
 * Shows a savings summary: a two-column grid of per-category totals plus balance, kosh and
 * interest lines, with add-transaction and notification buttons for higher roles. MainViewModel
 * comes from the activity, so user and config are shared, while the summary and transaction view
 * models belong to this fragment. Data moves in a chain: loading fills transactionList, whose
 * observer recomputes totalAmount, whose observer runs calculateInterest once a config exists, and
 * interestAmount then updates the interest text. categoryTotal is observed on its own and rebuilt
 * into SummaryModel rows for the adapter.
 */
package com.welvafen.budhathokisahakari.ui.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.databinding.FragmentKoshSummaryBinding
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import com.welvafen.budhathokisahakari.ui.transaction.AddTransactionDialog
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModel
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModelFactory
import java.util.Locale

class KoshSummaryFragment : Fragment() {

    /**
     * Bound in onCreateView and read by every observer and click listener set up in onViewCreated.
     */
    private lateinit var binding: FragmentKoshSummaryBinding
    private lateinit var summaryAdapter: SummaryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKoshSummaryBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mainViewModel = ViewModelProvider(requireActivity(), MainViewModelFactory()).get(MainViewModel::class.java)
        val summaryViewModel =
            ViewModelProvider(this, SummaryViewModelFactory()).get(SummaryViewModel::class.java)
        val transactionViewModel =
            ViewModelProvider(this, TransactionViewModelFactory()).get(TransactionViewModel::class.java)

        // Initialize the adapter and set it to the RecyclerView
        summaryAdapter = SummaryAdapter(requireActivity(), summaryViewModel, viewLifecycleOwner)

        binding.summaryRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.summaryRecyclerView.adapter = summaryAdapter
        // Starts the load, and the observer below recomputes totals each time transactionList
        // changes.
        summaryViewModel.getAllTransactions()
        summaryViewModel.transactionList.observe(viewLifecycleOwner) {

            summaryViewModel.calculateTotalAmount()
        }

        // Needs the user to be loaded with a non-null role already, because the !! throws
        // otherwise; only roles above 1 get both action buttons.
        if (mainViewModel.user.value?.role!! > 1) {

            binding.addTransaction.visibility = View.VISIBLE
            binding.sendNotification.visibility = View.VISIBLE
        } else {
            binding.addTransaction.visibility = View.GONE
            binding.sendNotification.visibility = View.GONE
        }
        // A config that arrives after the totals computes the interest that they could not.
        mainViewModel.appConfig.observe(viewLifecycleOwner) { config ->
            if (summaryViewModel.totalAmount.value != null) {
                summaryViewModel.calculateInterest(config)
            }
        }
        summaryViewModel.totalAmount.observe(viewLifecycleOwner) {
            // Handles the other arrival order: when the config is already there, interest is
            // computed as soon as the totals change.
            if (mainViewModel.appConfig.value != null) {
                summaryViewModel.calculateInterest(mainViewModel.appConfig.value!!)

            }

            // it[1] is shown as the balance and it[1] minus it[0] as kosh, so [300, 1000] gives
            // Balance 1000 and Kosh 700.
            binding.totalBalance.text = "Balance: " + getString(R.string.currency) + " " + it[1] + " "
            binding.koshBalance.text = "Kosh: " + getString(R.string.currency) + " " + (it[1] - it[0]) + " "


        }

        binding.sendNotification.setOnClickListener {
            NotificationSendDialog(requireContext(), mainViewModel, viewLifecycleOwner).show()
        }
        binding.addTransaction.setOnClickListener {
            AddTransactionDialog(
                requireContext(),
                transactionViewModel,
                mainViewModel,
                viewLifecycleOwner,
                activity?.supportFragmentManager!!,
                "0",
                null,
                null
            ).show()
        }

        // Formatting and then converting back to Double drops trailing zeros, so 12.499 shows as
        // 12.5, not 12.50; kosh interest is it[1] minus it[0].
        summaryViewModel.interestAmount.observe(viewLifecycleOwner) {
            // Values are rounded to two decimals before display
            binding.intrest.text =
                "Total Interest: " + getString(R.string.currency) + " " + String.format(Locale.US, "%.2f", it[1]).toDouble() + " || Kosh: " + String.format(Locale.US, "%.2f", it[1] - it[0]).toDouble() + " | Users: " + String.format(Locale.US, "%.2f", it[0]).toDouble()


        }

        summaryViewModel.categoryTotal.observe(viewLifecycleOwner) { categoryTotals ->

            val summaries = arrayListOf<SummaryModel>()


            // Rows follow the map's key iteration order, and each value is turned into text with
            // toString.
            for (category in categoryTotals.keys) {

                summaries.add(
                    SummaryModel(category, categoryTotals[category].toString())
                )
            }


            // Replaces the adapter's rows with the rebuilt list on every categoryTotal change.
            summaryAdapter.setSummaries(summaries)
        }

    }
}
