/*
 * Binds a recycler_user_transaction row, a LinearLayout with a text input, a TextView and two
 * buttons; inflate builds the row and bind resolves each of the four ids in order, throwing at the
 * first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds one member row of a bulk transaction: name, editable amount, save and remove.
 */
public final class RecyclerUserTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextInputLayout, not a text field: the entered amount is read through its getEditText().
   */
  @NonNull
  public final TextInputLayout amount;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button removeUser;

  @NonNull
  public final Button saveAmount;

  /**
   * Private; bind calls it only after all four views are found, so no field is null.
   */
  private RecyclerUserTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout amount, @NonNull TextView name, @NonNull Button removeUser, @NonNull Button saveAmount) {
    this.rootView = rootView;
    this.amount = amount;
    this.name = name;
    this.removeUser = removeUser;
    this.saveAmount = saveAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerUserTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row comes back detached, without its XML layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerUserTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root, not the parent; RecyclerView adds item views
    // itself, so rows for it pass attachToParent false.
    View root = inflater.inflate(R.layout.recycler_user_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerUserTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it on the view that was absent.
    missingId: {
      id = R.id.amount;
      TextInputLayout amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove_user;
      Button removeUser = ViewBindings.findChildViewById(rootView, id);
      if (removeUser == null) {
        break missingId;
      }

      id = R.id.save_amount;
      Button saveAmount = ViewBindings.findChildViewById(rootView, id);
      if (saveAmount == null) {
        break missingId;
      }

      return new RecyclerUserTransactionBinding((LinearLayout) rootView, amount, name, removeUser, saveAmount);
    }
    // For example, no save_amount view gives a message ending in <package>:id/save_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
