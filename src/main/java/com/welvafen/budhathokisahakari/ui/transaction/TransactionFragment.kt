/*
 * Shows one user's transactions, balance, total deposit and interest split, using navigation
 * arguments for the user id, name and token. A fragment-scoped TransactionViewModel holds the list
 * and totals, while the activity-scoped MainViewModel supplies the user role and app config shared
 * with other screens. Updates run as a chain: a new list triggers calculateTotalAmount, the new
 * totals trigger calculateInterest once app config is loaded, and the interest result is rendered
 * last. Users with role 2 also get a button that opens AddTransactionDialog.
 */
package com.welvafen.budhathokisahakari.ui.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvafen.budhathokisahakari.adapters.TransactionAdapter
import com.welvafen.budhathokisahakari.databinding.FragmentTransactionBinding
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.main.MainViewModelFactory
import com.welvafen.budhathokisahakari.R
import java.util.Locale

private const val TAG = "TransactionFragment"
class TransactionFragment : Fragment() {
    // Declare a variable to store the argument values.
    private val args: TransactionFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentTransactionBinding
    private lateinit var userId: String
    private lateinit var name: String
    private lateinit var token: String
    private lateinit var transactionAdapter: TransactionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get the arguments from the bundle.
        userId = args.userId
        name = args.name
        token = args.token
        binding.sahakariId.text = "#"+userId
        binding.title.text =name
        // The fragment is the owner here, so list and totals live only as long as this screen
        // does.
        val viewModel= ViewModelProvider(this, TransactionViewModelFactory()).get(TransactionViewModel::class.java)
        val mainViewModel= ViewModelProvider(requireActivity(), MainViewModelFactory()).get(MainViewModel::class.java)
        //Initialize the TransactionAdapter and set it as the adapter for the transactionRecyclerView
        transactionAdapter = TransactionAdapter(viewModel,viewLifecycleOwner,activity?.supportFragmentManager!!,requireContext(),mainViewModel)
        binding.transactionRecyclerView.adapter = transactionAdapter
        // Create a LinearLayoutManager instance with the context of the activity
        val layoutManager = LinearLayoutManager(context)
        // Set the layoutManager as the layoutManager for your RecyclerView
        binding.transactionRecyclerView.layoutManager = layoutManager

        // The role is read once when the view is created, and no observer re-runs this check. A
        // null user hides the button.
        if(mainViewModel.user.value?.role==2){
            binding.addTransaction.visibility=View.VISIBLE
            binding.addTransaction.setOnClickListener{
                AddTransactionDialog(requireContext(),viewModel,mainViewModel,viewLifecycleOwner,activity?.supportFragmentManager!!,userId,token,null).show()
            }
        }else{
            binding.addTransaction.visibility=View.GONE
        }

        // Fetch transaction list.
        viewModel.getTransactionListFromUserId(userId)
        // A pull refreshes the same user's list, and the spinner is cleared in the transactionList
        // observer once data arrives.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getTransactionListFromUserId(userId)
        }

        // Totals are recomputed before the adapter gets the list, which starts the totals and
        // interest chain for every new list.
        viewModel.transactionList.observe(viewLifecycleOwner) { transactionList ->
            viewModel.calculateTotalAmount()
            transactionAdapter.setTransactions(transactionList)
            if(binding.swipeRefresh.isRefreshing)
                binding.swipeRefresh.isRefreshing=false
        }

        viewModel.totalAmount.observe(viewLifecycleOwner){totalAmount->
            if(mainViewModel.appConfig.value!=null)
                viewModel.calculateInterest(mainViewModel.appConfig.value!!)
            // totalAmount index 0 is shown as the balance and index 1 as the total deposit.
            binding.balance.text=getString(R.string.currency)+" "+totalAmount[0].toString()
            binding.totalDeposit.text="Total Deposit: "+getString(R.string.currency)+" "+totalAmount[1].toString()
        }
        viewModel.interestAmount.observe(viewLifecycleOwner){interestAmount->
            val myShare=interestAmount[0]
            val totalInterest=interestAmount[1]
            // Kosh gets whatever part of the total interest is not the user's, for example 100.0
            // total minus 30.0 own gives 70.0.
            val koshShare=totalInterest-myShare
            binding.intrest.text="Total Interest: "+getString(R.string.currency)+" "+String.format(Locale.US,"%.2f",totalInterest).toDouble()+" || Yours:"+String.format(Locale.US,"%.2f",myShare).toDouble()+" | Kosh: "+String.format(Locale.US,"%.2f",koshShare).toDouble()
        }
    }
}
