/*
 * Gives typed access to the six views of fragment_kosh_summary: both inflate overloads inflate the
 * layout and pass its root to bind, which finds every view by id and builds the binding only when
 * all are present, otherwise throwing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

/**
 * Binds the views of the fragment_kosh_summary layout; the root is a LinearLayout.
 */
public final class FragmentKoshSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addTransaction;

  @NonNull
  public final TextView intrest;

  @NonNull
  public final TextView koshBalance;

  @NonNull
  public final Button sendNotification;

  @NonNull
  public final RecyclerView summaryRecyclerView;

  @NonNull
  public final TextView totalBalance;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentKoshSummaryBinding(@NonNull LinearLayout rootView, @NonNull Button addTransaction, @NonNull TextView intrest, @NonNull TextView koshBalance, @NonNull Button sendNotification, @NonNull RecyclerView summaryRecyclerView, @NonNull TextView totalBalance) {
    this.rootView = rootView;
    this.addTransaction = addTransaction;
    this.intrest = intrest;
    this.koshBalance = koshBalance;
    this.sendNotification = sendNotification;
    this.summaryRecyclerView = summaryRecyclerView;
    this.totalBalance = totalBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKoshSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout_width and layout_height are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKoshSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, which bind
    // needs; the parent, if any, still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_kosh_summary, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKoshSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id naming the first view not found;
    // lookups run in the order written.
    missingId: {
      id = R.id.add_transaction;
      Button addTransaction = ViewBindings.findChildViewById(rootView, id);
      if (addTransaction == null) {
        break missingId;
      }

      id = R.id.intrest;
      TextView intrest = ViewBindings.findChildViewById(rootView, id);
      if (intrest == null) {
        break missingId;
      }

      id = R.id.kosh_balance;
      TextView koshBalance = ViewBindings.findChildViewById(rootView, id);
      if (koshBalance == null) {
        break missingId;
      }

      id = R.id.send_notification;
      Button sendNotification = ViewBindings.findChildViewById(rootView, id);
      if (sendNotification == null) {
        break missingId;
      }

      id = R.id.summary_recycler_view;
      RecyclerView summaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (summaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_balance;
      TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentKoshSummaryBinding((LinearLayout) rootView, addTransaction, intrest, koshBalance, sendNotification, summaryRecyclerView, totalBalance);
    }
    // For example, with kosh_balance absent the message ends in a full name such as
    // <package>:id/kosh_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
