/*
 * Binds the transaction dialog layout to typed fields. These are the add, update and cancel
 * buttons, a date label, TextInputLayout inputs for amount, title, month, type and year, and
 * dropdowns for month, type and year. The inflate overloads create the tree and delegate to bind,
 * and bind also accepts a tree already inflated with a LinearLayout root. bind checks twelve
 * children in a fixed sequence and throws naming the first one missing, so no public field is ever
 * null. Both the add and update buttons are bound together, and nothing in this class hides either
 * one.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddTransactionBinding implements ViewBinding {
    public final Button addTransaction;
    public final TextInputLayout amount;
    public final Button cancel;
    public final TextView date;
    public final TextInputLayout month;
    public final AutoCompleteTextView monthDropdown;
    private final LinearLayout rootView;
    /**
     * Unlike the splash and login title, this title is a TextInputLayout, so entered text is read
     * through its edit text rather than through this field directly.
     */
    public final TextInputLayout title;
    public final TextInputLayout type;
    public final AutoCompleteTextView typeDropdown;
    /**
     * Bound alongside addTransaction. Showing or hiding either button is up to the caller.
     */
    public final Button updateTransaction;
    public final TextInputLayout year;
    public final AutoCompleteTextView yearDropdown;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAddTransactionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false, because otherwise addView is called
     * on it after inflation.
     */
    public static DialogAddTransactionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_add_transaction, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i moves to each id just before that id is searched, so the exception names the first absent
     * view. If update_transaction were missing, the ten lookups before it would succeed, i would
     * end as R.id.update_transaction, and year and year_dropdown would never be searched.
     */
    public static DialogAddTransactionBinding bind(View view) {
        int i = R.id.add_transaction;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.add_transaction);
        if (button != null) {
            i = R.id.amount;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.amount);
            if (textInputLayout != null) {
                i = R.id.cancel;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.cancel);
                if (button2 != null) {
                    i = R.id.date;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.date);
                    if (textView != null) {
                        i = R.id.month;
                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.month);
                        if (textInputLayout2 != null) {
                            i = R.id.month_dropdown;
                            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.month_dropdown);
                            if (autoCompleteTextView != null) {
                                i = R.id.title;
                                TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.title);
                                if (textInputLayout3 != null) {
                                    i = R.id.type;
                                    TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.type);
                                    if (textInputLayout4 != null) {
                                        i = R.id.type_dropdown;
                                        AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.type_dropdown);
                                        if (autoCompleteTextView2 != null) {
                                            i = R.id.update_transaction;
                                            Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.update_transaction);
                                            if (button3 != null) {
                                                i = R.id.year;
                                                TextInputLayout textInputLayout5 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.year);
                                                if (textInputLayout5 != null) {
                                                    i = R.id.year_dropdown;
                                                    AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.year_dropdown);
                                                    if (autoCompleteTextView3 != null) {
                                                        // Five TextInputLayout and three
                                                        // AutoCompleteTextView arguments share types, so the
                                                        // compiler cannot catch a swap. Their order must
                                                        // match how the constructor assigns parameters to
                                                        // fields.
                                                        return new DialogAddTransactionBinding((LinearLayout) view, button, textInputLayout, button2, textView, textInputLayout2, autoCompleteTextView, textInputLayout3, textInputLayout4, autoCompleteTextView2, button3, textInputLayout5, autoCompleteTextView3);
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
        }
        // Reached only after a null lookup, and getResourceName turns i into a readable name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Private, so bind is the only way to build an instance, after all twelve children are
     * verified.
     */
    private DialogAddTransactionBinding(LinearLayout linearLayout, Button button, TextInputLayout textInputLayout, Button button2, TextView textView, TextInputLayout textInputLayout2, AutoCompleteTextView autoCompleteTextView, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, AutoCompleteTextView autoCompleteTextView2, Button button3, TextInputLayout textInputLayout5, AutoCompleteTextView autoCompleteTextView3) {
        this.rootView = linearLayout;
        this.addTransaction = button;
        this.amount = textInputLayout;
        this.cancel = button2;
        this.date = textView;
        this.month = textInputLayout2;
        this.monthDropdown = autoCompleteTextView;
        this.title = textInputLayout3;
        this.type = textInputLayout4;
        this.typeDropdown = autoCompleteTextView2;
        this.updateTransaction = button3;
        this.year = textInputLayout5;
        this.yearDropdown = autoCompleteTextView3;
    }
}
