/*
 * Binds a recycler_summary row, a LinearLayout with two TextViews; inflate builds the row and bind
 * finds both or throws naming the absent one.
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
 * Binds one summary card: its title and its total.
 */
public final class RecyclerSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalAmount;

  /**
   * Only bind calls this, once both text views are found.
   */
  private RecyclerSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.title = title;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // RecyclerView attaches item views itself, so a row built for it should pass its parent with
    // attachToParent false; inflate never attaches, and the parent only sets layout params.
    View root = inflater.inflate(R.layout.recycler_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so on a break it names whichever of the two lookups
    // returned null.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      return new RecyclerSummaryBinding((LinearLayout) rootView, title, totalAmount);
    }
    // For example, a layout without total_amount gives a message ending in
    // <package>:id/total_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
