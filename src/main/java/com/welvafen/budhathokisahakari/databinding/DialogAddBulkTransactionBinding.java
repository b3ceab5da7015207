/*
 * Binds the bulk-transaction dialog layout to typed fields: add and cancel buttons, a date label,
 * a total-amount label, a users RecyclerView, and three TextInputLayout inputs (month, type, year)
 * each with its own AutoCompleteTextView. inflate produces the view tree and hands it to bind, and
 * only bind calls the private constructor. bind looks up eleven children in a fixed order and
 * stops at the first null, so a returned binding has every field set. The root must be a
 * LinearLayout, as both getRoot's return type and the cast in bind require.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddBulkTransactionBinding implements ViewBinding {
    public final Button addTransaction;
    public final Button cancel;
    public final TextView date;
    public final TextInputLayout month;
    /**
     * Found by its own id, separately from the month TextInputLayout, so callers reach the
     * dropdown directly to set items or read the choice.
     */
    public final AutoCompleteTextView monthDropdown;
    private final LinearLayout rootView;
    public final TextView totalAmount;
    public final TextInputLayout type;
    public final AutoCompleteTextView typeDropdown;
    /**
     * Only the view is bound here. Nothing in this class sets an adapter on it.
     */
    public final RecyclerView usersRecyclerView;
    public final TextInputLayout year;
    public final AutoCompleteTextView yearDropdown;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAddBulkTransactionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. It is passed to the inflater for
     * layout params, while addView does the attaching.
     */
    public static DialogAddBulkTransactionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_add_bulk_transaction, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step first stores the next id in i and then searches for it, and the nesting lets later
     * lookups run only after earlier ones succeed. For example, if type_dropdown is missing, i
     * holds R.id.type_dropdown and the three lookups after it never run.
     */
    public static DialogAddBulkTransactionBinding bind(View view) {
        int i = R.id.add_transaction;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.add_transaction);
        if (button != null) {
            i = R.id.cancel;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.cancel);
            if (button2 != null) {
                i = R.id.date;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.date);
                if (textView != null) {
                    i = R.id.month;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.month);
                    if (textInputLayout != null) {
                        i = R.id.month_dropdown;
                        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.month_dropdown);
                        if (autoCompleteTextView != null) {
                            i = R.id.total_amount;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.total_amount);
                            if (textView2 != null) {
                                i = R.id.type;
                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.type);
                                if (textInputLayout2 != null) {
                                    i = R.id.type_dropdown;
                                    AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.type_dropdown);
                                    if (autoCompleteTextView2 != null) {
                                        i = R.id.users_recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.users_recycler_view);
                                        if (recyclerView != null) {
                                            i = R.id.year;
                                            TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.year);
                                            if (textInputLayout3 != null) {
                                                i = R.id.year_dropdown;
                                                AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.year_dropdown);
                                                if (autoCompleteTextView3 != null) {
                                                    // The root comes first, then the eleven views in
                                                    // lookup order. The three dropdowns and the three
                                                    // input layouts share types, so swapping two of them
                                                    // would still compile but would cross-wire the
                                                    // fields.
                                                    return new DialogAddBulkTransactionBinding((LinearLayout) view, button, button2, textView, textInputLayout, autoCompleteTextView, textView2, textInputLayout2, autoCompleteTextView2, recyclerView, textInputLayout3, autoCompleteTextView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and the resource name of i identifies which
        // view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Private, so every instance has passed all eleven checks in bind.
     */
    private DialogAddBulkTransactionBinding(LinearLayout linearLayout, Button button, Button button2, TextView textView, TextInputLayout textInputLayout, AutoCompleteTextView autoCompleteTextView, TextView textView2, TextInputLayout textInputLayout2, AutoCompleteTextView autoCompleteTextView2, RecyclerView recyclerView, TextInputLayout textInputLayout3, AutoCompleteTextView autoCompleteTextView3) {
        this.rootView = linearLayout;
        this.addTransaction = button;
        this.cancel = button2;
        this.date = textView;
        this.month = textInputLayout;
        this.monthDropdown = autoCompleteTextView;
        this.totalAmount = textView2;
        this.type = textInputLayout2;
        this.typeDropdown = autoCompleteTextView2;
        this.usersRecyclerView = recyclerView;
        this.year = textInputLayout3;
        this.yearDropdown = autoCompleteTextView3;
    }
}
