/*
 * Binds a recycler_transaction row, a LinearLayout holding four TextViews; inflate builds the row
 * and bind looks up each id in order, returning the binding only if all four exist.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

/**
 * Binds one transaction row.
 */
public final class RecyclerTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Private; bind passes only views it has confirmed non-null.
   */
  private RecyclerTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView amount, @NonNull TextView date, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, so the row gets none of its XML layout params until added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For RecyclerView rows, pass the parent with attachToParent false, since RecyclerView adds
    // item views itself; inflate here never attaches, so it returns the row root.
    View root = inflater.inflate(R.layout.recycler_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first view that is absent.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a LinearLayout.
      return new RecyclerTransactionBinding((LinearLayout) rootView, amount, date, title, type);
    }
    // Example: an absent type view gives <package>:id/type in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
