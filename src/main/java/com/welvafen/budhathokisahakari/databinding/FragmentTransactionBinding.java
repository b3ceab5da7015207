/*
 * Binds eight views of fragment_transaction, among them a SwipeRefreshLayout and a RecyclerView,
 * to public fields. Either inflate overload inflates the layout and hands its root to bind; bind
 * resolves the ids in a fixed order and either returns a complete binding or throws naming the
 * first absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

/**
 * Binds the views of the fragment_transaction layout; the list sits in a SwipeRefreshLayout.
 */
public final class FragmentTransactionBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addTransaction;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView intrest;

  @NonNull
  public final TextView sahakariId;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDeposit;

  @NonNull
  public final RecyclerView transactionRecyclerView;

  /**
   * Private: only bind calls it, after each lookup has succeeded, so none of these fields is ever
   * null.
   */
  private FragmentTransactionBinding(@NonNull LinearLayout rootView, @NonNull Button addTransaction, @NonNull TextView balance, @NonNull TextView intrest, @NonNull TextView sahakariId, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title, @NonNull TextView totalDeposit, @NonNull RecyclerView transactionRecyclerView) {
    this.rootView = rootView;
    this.addTransaction = addTransaction;
    this.balance = balance;
    this.intrest = intrest;
    this.sahakariId = sahakariId;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.totalDeposit = totalDeposit;
    this.transactionRecyclerView = transactionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; when a parent
    // is given it is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out leaves id naming the view that was null; later
    // lookups are skipped.
    missingId: {
      id = R.id.add_transaction;
      Button addTransaction = ViewBindings.findChildViewById(rootView, id);
      if (addTransaction == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.intrest;
      TextView intrest = ViewBindings.findChildViewById(rootView, id);
      if (intrest == null) {
        break missingId;
      }

      id = R.id.sahakari_id;
      TextView sahakariId = ViewBindings.findChildViewById(rootView, id);
      if (sahakariId == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_deposit;
      TextView totalDeposit = ViewBindings.findChildViewById(rootView, id);
      if (totalDeposit == null) {
        break missingId;
      }

      id = R.id.transaction_recycler_view;
      RecyclerView transactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecyclerView == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; if the root is not a LinearLayout the cast
      // throws ClassCastException.
      return new FragmentTransactionBinding((LinearLayout) rootView, addTransaction, balance, intrest, sahakariId, swipeRefresh, title, totalDeposit, transactionRecyclerView);
    }
    // Example: without a swipe_refresh view, id is R.id.swipe_refresh and the message names it as
    // <package>:id/swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
