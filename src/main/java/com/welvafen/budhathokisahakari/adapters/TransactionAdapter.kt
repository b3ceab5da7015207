/*
 * Lists transactions, with each row showing the amount coloured by type, the date, the title and
 * the type. setTransactions replaces the whole list and redraws every row. Each bind reads the
 * current user from mainViewModel, and only a user with role 2 gets two row actions: a long press
 * asks to confirm, then deletes through the transaction view model; a tap opens
 * AddTransactionDialog with the row's transaction and its user id.
 */
package com.welvafen.budhathokisahakari.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.data.model.Transaction
import com.welvafen.budhathokisahakari.databinding.RecyclerTransactionBinding
import com.welvafen.budhathokisahakari.ui.main.MainViewModel
import com.welvafen.budhathokisahakari.ui.transaction.AddTransactionDialog
import com.welvafen.budhathokisahakari.ui.transaction.TransactionType
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TransactionAdapter(
    private val transactionViewModel: TransactionViewModel,
    private var viewLifecycleOwner: LifecycleOwner,
    private var supportFragmentManager: FragmentManager,
    private val context: Context,
    private val mainViewModel: MainViewModel
) : RecyclerView.Adapter<TransactionAdapter.MyViewHolder>() {
    /**
     * Null until setTransactions is called; getItemCount then reports 0, so nothing is bound.
     */
    private var mTransactions: List<Transaction> ?= null

    fun setTransactions(transactions: List<Transaction>?) {
        mTransactions = transactions
        notifyDataSetChanged()
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_transaction, parent, false)
        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mTransactions?.get(position)?.let { holder.bind(it,context) }

        // Read once per bind, not observed: a row bound before the user has loaded gets no click
        // handlers until it is bound again.
        val user = mainViewModel.user.value

        if (user != null) {
            // Only admins (role 2) can edit or delete transactions
            if (user.role == 2) {
            holder.itemView.setOnLongClickListener{
                MaterialAlertDialogBuilder(context)
                    .setTitle("Delete Transaction")
                    .setMessage("Sure Want to delete transaction")
                    .setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton("Delete") { dialog, _ ->
                        mTransactions?.get(position)?.id?.let { transactionViewModel.deleteTransaction(it) }
                        dialog.dismiss()
                    }
                    .show()
                // Returning true consumes the long press, so the tap handler does not also fire.
                true
            }
                holder.itemView.setOnClickListener{
                    // The not-null assertion throws when the row's transaction has no userId,
                    // before any dialog opens.
                    val userId = mTransactions?.get(position)?.userId!!
                    val transaction = mTransactions?.get(position)
                AddTransactionDialog(
                    context,
                    transactionViewModel,
                    mainViewModel,
                    viewLifecycleOwner,
                    supportFragmentManager,
                    userId,
                    null,
                    transaction).show()
            }
            }
        }
    }


    override fun getItemCount(): Int {
        return mTransactions?.size?:0
    }

    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding: RecyclerTransactionBinding = RecyclerTransactionBinding.bind(itemView)
        fun bind(transaction: Transaction, context: Context) {
            binding.amount.text = "Rs. ${transaction.amount}"
            // Saving, Interest and Closing show green; any other type, null included, shows red.
            // For example, a Saving of 500 reads "Rs. 500" in green.
            binding.amount.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (transaction.type == TransactionType.Saving.type || transaction.type == TransactionType.Interest.type || transaction.type == TransactionType.Closing.type)
                        R.color.green_700
                    else
                        R.color.red_500
                )
            )
            // A null date shows no text.
            binding.date.text = transaction.date?.toDate()?.toString().orEmpty()
            binding.title.text = transaction.title
            binding.type.text = transaction.type
        }

    }

}
