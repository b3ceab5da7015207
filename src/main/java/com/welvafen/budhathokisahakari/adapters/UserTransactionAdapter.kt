/*
 * Shows a list of UserTransaction rows, each with a user name and an editable amount, and lets the
 * user drop a row or save a new amount. Edits change the adapter's own list in place at the row's
 * position, then hand the whole list to TransactionViewModel.setUserTransaction.
 * setUserTransactions must run before any rows appear, because the list starts null and the item
 * count is zero until then.
 */
package com.welvafen.budhathokisahakari.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welvafen.budhathokisahakari.R
import com.welvafen.budhathokisahakari.data.model.UserTransaction
import com.welvafen.budhathokisahakari.databinding.RecyclerUserTransactionBinding
import com.welvafen.budhathokisahakari.ui.transaction.TransactionViewModel

class UserTransactionAdapter(private val transactionViewModel: TransactionViewModel):RecyclerView.Adapter<UserTransactionAdapter.MyViewHolder>() {
    private var mUserTransactions: ArrayList<UserTransaction>?=null
    private lateinit var context: Context
    fun setUserTransactions(userTransactions:List<UserTransaction>){
        // The list passed in must be an ArrayList at runtime, because the cast throws otherwise;
        // the adapter then edits that same list object.
        this.mUserTransactions= userTransactions as ArrayList<UserTransaction>
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context=parent.context
        val itemView=LayoutInflater.from(context).inflate(R.layout.recycler_user_transaction,parent,false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mUserTransactions!=null){
            val current=mUserTransactions!![position]
            current?.let{
                holder.bind(it)
                holder.binding.removeUser.setOnClickListener {
                    mUserTransactions?.removeAt(position)
                    transactionViewModel.setUserTransaction(mUserTransactions!!)


                }
                holder.binding.saveAmount.setOnClickListener {
                    val amount=holder.binding.amount
                    // Text such as "12.5" gives 12.5, while empty or non-numeric text gives null,
                    // which shows the field error and saves nothing.
                    val value=amount.editText?.text.toString().toDoubleOrNull()
                    if(value==null){
                        amount.error="Enter Valid Amount"
                        return@setOnClickListener
                    }
                    // Keeps the row's user and replaces only the amount.
                    val userTransaction=UserTransaction(current.user,value)
                    mUserTransactions?.set(position,userTransaction)
                    transactionViewModel.setUserTransaction(mUserTransactions!!)

                }
            }
        }
    }



    override fun getItemCount(): Int {
        return mUserTransactions?.size?:0
    }
    class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var binding=RecyclerUserTransactionBinding.bind(itemView)
        fun bind(userTransaction: UserTransaction){
            binding.name.text=userTransaction.user.name
            binding.amount.editText?.setText(userTransaction.amount.toString())
        }
    }

}
