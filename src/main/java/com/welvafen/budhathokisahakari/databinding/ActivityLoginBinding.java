/*
 * Wraps the login screen layout in final, typed references to its two buttons, progress bar, logo
 * and title. The inflate overloads create the view tree and pass it to bind, and bind can also
 * take a tree inflated elsewhere. bind finds every child before it calls the private constructor,
 * so a returned binding holds no null view. If any child is absent, bind throws instead of
 * returning a binding.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Refers to the same object as rootView, because bind passes the root layout for both
     * arguments.
     */
    public final ConstraintLayout container;
    public final Button googleLoginButton;
    public final ProgressBar loading;
    public final Button loginButton;
    public final ImageView logo;
    private final ConstraintLayout rootView;
    public final TextView title;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build matching layout params, and addView
     * does the attaching. When attachToParent is true, viewGroup must be non-null.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLoginBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the id being searched. If logo is absent, for example, i has moved on to
        // R.id.logo, the chain stops there and title is never looked up.
        int i = R.id.google_login_button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.google_login_button);
        if (button != null) {
            i = R.id.loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
            if (progressBar != null) {
                i = R.id.login_button;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.login_button);
                if (button2 != null) {
                    i = R.id.logo;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logo);
                    if (imageView != null) {
                        i = R.id.title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView != null) {
                            return new ActivityLoginBinding(constraintLayout, constraintLayout, button, progressBar, button2, imageView, textView);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null, and getResourceName turns the numeric id in i
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Private, so bind is the only way to build an instance, after all five children are checked.
     */
    private ActivityLoginBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, Button button, ProgressBar progressBar, Button button2, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.googleLoginButton = button;
        this.loading = progressBar;
        this.loginButton = button2;
        this.logo = imageView;
        this.title = textView;
    }
}
