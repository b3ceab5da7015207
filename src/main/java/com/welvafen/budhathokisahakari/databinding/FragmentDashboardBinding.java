/*
 * Gives typed access to fragment_dashboard. Its root is a NestedScrollView, and the views found
 * under it are seven TextViews (balance, intrest, message, not_verified_message, total_deposit,
 * transaction_label, username), two LinearLayouts (balance_layout, not_verified_layout), the
 * notify_admin button and the transaction RecyclerView. inflate builds the tree and passes it to
 * bind, which finds all eleven children once. Callers then reach each view through the fields
 * without further lookups.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Unlike the dialog bindings, this root is a NestedScrollView, and getRoot returns it as that
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final TextView intrest;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout notVerifiedLayout;

  @NonNull
  public final TextView notVerifiedMessage;

  @NonNull
  public final Button notifyAdmin;

  @NonNull
  public final TextView totalDeposit;

  @NonNull
  public final TextView transactionLabel;

  @NonNull
  public final RecyclerView transactionRecyclerView;

  @NonNull
  public final TextView username;

  /**
   * The constructor is private, so every instance comes from bind with all eleven references
   * non-null.
   */
  private FragmentDashboardBinding(@NonNull NestedScrollView rootView, @NonNull TextView balance,
      @NonNull LinearLayout balanceLayout, @NonNull TextView intrest, @NonNull TextView message,
      @NonNull LinearLayout notVerifiedLayout, @NonNull TextView notVerifiedMessage,
      @NonNull Button notifyAdmin, @NonNull TextView totalDeposit,
      @NonNull TextView transactionLabel, @NonNull RecyclerView transactionRecyclerView,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceLayout = balanceLayout;
    this.intrest = intrest;
    this.message = message;
    this.notVerifiedLayout = notVerifiedLayout;
    this.notVerifiedMessage = notVerifiedMessage;
    this.notifyAdmin = notifyAdmin;
    this.totalDeposit = totalDeposit;
    this.transactionLabel = transactionLabel;
    this.transactionRecyclerView = transactionRecyclerView;
    this.username = username;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the NestedScrollView itself instead of the
    // parent, and that is the view bind casts below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run top to bottom, and id is set to each target before its search so that
    // a break reports the first missing view. For example, if notify_admin is missing, balance
    // through not_verified_message have already been found, id holds R.id.notify_admin, and
    // total_deposit onward are never searched.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.intrest;
      TextView intrest = ViewBindings.findChildViewById(rootView, id);
      if (intrest == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.not_verified_layout;
      LinearLayout notVerifiedLayout = ViewBindings.findChildViewById(rootView, id);
      if (notVerifiedLayout == null) {
        break missingId;
      }

      id = R.id.not_verified_message;
      TextView notVerifiedMessage = ViewBindings.findChildViewById(rootView, id);
      if (notVerifiedMessage == null) {
        break missingId;
      }

      id = R.id.notify_admin;
      Button notifyAdmin = ViewBindings.findChildViewById(rootView, id);
      if (notifyAdmin == null) {
        break missingId;
      }

      id = R.id.total_deposit;
      TextView totalDeposit = ViewBindings.findChildViewById(rootView, id);
      if (totalDeposit == null) {
        break missingId;
      }

      id = R.id.transaction_label;
      TextView transactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionLabel == null) {
        break missingId;
      }

      id = R.id.transaction_recycler_view;
      RecyclerView transactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecyclerView == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentDashboardBinding((NestedScrollView) rootView, balance, balanceLayout,
          intrest, message, notVerifiedLayout, notVerifiedMessage, notifyAdmin, totalDeposit,
          transactionLabel, transactionRecyclerView, username);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
