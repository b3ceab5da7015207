/*
 * Shows the member dashboard: a greeting, a verification banner, the transaction list, the
 * balance, the total deposit and the interest split. MainViewModel is scoped to the activity and
 * supplies the user and app config. TransactionViewModel is scoped to this fragment. The observers
 * form a chain: a user update loads transactions by sahakariId, and a new transaction list
 * triggers a totals recalculation. Totals plus config then feed the interest calculation, and its
 * result is rendered last. Every observer uses viewLifecycleOwner, so updates stop when the view
 * is destroyed.
 */
package com.welvafen.budhathokisahakari.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.adapters.TransactionAdapter
import com.welvafen.budhathokisahakari.data.notification.Topics
import com.welvafen.budhathokisahakari.databinding.FragmentDashboardBinding
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModel
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModelFactory
import java.util.Locale

class DashboardFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDashboardBinding
    private lateinit var transactionAdapter: TransactionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainViewModel =
            ViewModelProvider(requireActivity(), MainViewModelFactory())[MainViewModel::class.java]
        val transactionViewModel =
            ViewModelProvider(this, TransactionViewModelFactory())[TransactionViewModel::class.java]
        val context = requireContext()
        val fragmentManager: FragmentManager = activity?.supportFragmentManager!!
        transactionAdapter =
            TransactionAdapter(transactionViewModel, viewLifecycleOwner, fragmentManager, context,mainViewModel)
        binding.transactionRecyclerView.adapter = transactionAdapter
        binding.transactionRecyclerView.layoutManager = LinearLayoutManager(context)

        // Runs on every user emission. It greets the user, fetches their transactions, toggles the
        // banner and replaces the click listener, so the listener always uses the latest name.
        mainViewModel.user.observe(viewLifecycleOwner, Observer { user ->
            binding.username.text = "Hi, ${user.name}"
            // With no sahakariId nothing is fetched, and the list and totals keep whatever they
            // showed before.
            user.sahakariId?.let { transactionViewModel.getTransactionListFromUserId(it) }
            if (user.verified == true) {
                // The banner is hidden only when verified is exactly true; null is treated as not
                // verified.
                binding.notVerifiedLayout.visibility = View.GONE
            } else {
                binding.notVerifiedLayout.visibility = View.VISIBLE
            }
            binding.notifyAdmin.setOnClickListener {
                Toast.makeText(
                    requireContext(),
                    "Request is Sent to Admin. Please wait for admin approval!!",
                    Toast.LENGTH_SHORT
                ).show()
                // The notification targets the ADMIN topic; the empty argument is the image URL.
                mainViewModel.sendNotification(
                    requireContext(), "New User ${user.name} Request!!",
                    "New user ${user.name} is requesting to verify his/her account", "",
                    Topics.admin
                )
                // Disabling the button blocks repeated requests. Nothing in this fragment enables
                // it again.
                binding.notifyAdmin.isEnabled = false
            }
        })
        transactionViewModel.transactionList.observe(viewLifecycleOwner, Observer { transactions ->
            transactionViewModel.calculateTotalAmount()
            transactionAdapter.setTransactions(transactions)
        })
        // Interest depends on totals and app config; it is skipped while config has not loaded
        // yet, and computed once the config arrives.
        mainViewModel.appConfig.observe(viewLifecycleOwner, Observer { config ->
            if (transactionViewModel.totalAmount.value != null) {
                transactionViewModel.calculateInterest(config)
            }
        })
        transactionViewModel.totalAmount.observe(viewLifecycleOwner, Observer { amounts ->
            if (mainViewModel.appConfig.value != null) {
                transactionViewModel.calculateInterest(mainViewModel.appConfig.value!!)
            }
            // amounts[0] is shown as the balance and amounts[1] as the total deposit.
            binding.balance.text =
                "${getString(R.string.currency)} ${amounts[0]}"
            binding.totalDeposit.text =
                "Total Deposit: ${getString(R.string.currency)} ${amounts[1]}"
        })
        transactionViewModel.interestAmount.observe(viewLifecycleOwner, Observer { amounts ->
            val totalInterest = amounts[1]
            val myShare = amounts[0]
            // The Kosh share is what remains of the total interest. For example, a total of 10.0
            // with a personal share of 6.5 leaves 3.5.
            val koshShare = totalInterest - myShare
            binding.intrest.text =
                "Total Interest: ${getString(R.string.currency)} ${
                    String.format(
                        Locale.US,
                        "%.2f",
                        totalInterest
                    ).toDouble()
                } || Yours:${
                    String.format(
                        Locale.US,
                        "%.2f",
                        myShare
                    ).toDouble()
                } || Kosh: ${
                    String.format(
                        Locale.US,
                        "%.2f",
                        koshShare
                    ).toDouble()
                }"

        })
    }
}
