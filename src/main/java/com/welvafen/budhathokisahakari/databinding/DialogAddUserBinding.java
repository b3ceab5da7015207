/*
 * Binds the add-user dialog layout to typed fields. These are the add and cancel buttons,
 * TextInputLayout inputs for id, name, role and user group, and one AutoCompleteTextView bound as
 * yearDropdown. inflate builds the view tree and hands it to bind, which is the only caller of the
 * private constructor. bind checks seven children in order and throws naming the first one
 * missing, so every field is set when it returns.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddUserBinding implements ViewBinding {
    public final Button addUser;
    public final Button cancel;
    public final TextInputLayout id;
    public final TextInputLayout name;
    private final LinearLayout rootView;
    public final TextInputLayout role;
    public final TextInputLayout userGroup;
    /**
     * Looked up by R.id.year_dropdown, the same id name the transaction dialogs use. Each binding
     * resolves that id only within its own root view.
     */
    public final AutoCompleteTextView yearDropdown;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAddUserBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The inflater receives it for layout
     * params, and addView attaches the result.
     */
    public static DialogAddUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_add_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * If role is missing, i is R.id.role when the chain breaks. The message then names role, and
     * userGroup and year_dropdown are not searched.
     */
    public static DialogAddUserBinding bind(View view) {
        int i = R.id.add_user;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.add_user);
        if (button != null) {
            i = R.id.cancel;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.cancel);
            if (button2 != null) {
                i = R.id.id;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.id);
                if (textInputLayout != null) {
                    i = R.id.name;
                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.name);
                    if (textInputLayout2 != null) {
                        i = R.id.role;
                        TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.role);
                        if (textInputLayout3 != null) {
                            i = R.id.userGroup;
                            TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.userGroup);
                            if (textInputLayout4 != null) {
                                i = R.id.year_dropdown;
                                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.year_dropdown);
                                if (autoCompleteTextView != null) {
                                    // The four TextInputLayout arguments share one type, so their
                                    // order (id, name, role, userGroup) must match the
                                    // constructor. Otherwise fields would point at the wrong
                                    // inputs without any compile error.
                                    return new DialogAddUserBinding((LinearLayout) view, button, button2, textInputLayout, textInputLayout2, textInputLayout3, textInputLayout4, autoCompleteTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the resource name of i identifies the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Private, so every instance has passed the seven checks in bind.
     */
    private DialogAddUserBinding(LinearLayout linearLayout, Button button, Button button2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, AutoCompleteTextView autoCompleteTextView) {
        this.rootView = linearLayout;
        this.addUser = button;
        this.cancel = button2;
        this.id = textInputLayout;
        this.name = textInputLayout2;
        this.role = textInputLayout3;
        this.userGroup = textInputLayout4;
        this.yearDropdown = autoCompleteTextView;
    }
}
