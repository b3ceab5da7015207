/*
 * Binds the ten views of fragment_user_list, five of them extended floating action buttons, to
 * public fields on a RelativeLayout root. Both inflate overloads inflate the layout and pass its
 * root to bind, which checks each id in a fixed order and returns a binding only when every view
 * is present, else throws.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the views of the fragment_user_list layout. The four action buttons are extended floating action buttons, so they answer hide() and show().
 */
public final class FragmentUserListBinding implements ViewBinding {
  /**
   * The root, returned by getRoot and typed as RelativeLayout because bind casts the given view to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addUserButton;

  @NonNull
  public final ExtendedFloatingActionButton calculateInterest;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ExtendedFloatingActionButton filterUsers;

  @NonNull
  public final Button merge;

  /**
   * A plain LinearLayout container; bind only checks that it exists, not what it holds.
   */
  @NonNull
  public final LinearLayout mergeLayout;

  @NonNull
  public final ExtendedFloatingActionButton moreOption;

  /**
   * A TextInputLayout wraps the actual text field, so the typed text is reached through its
   * getEditText().
   */
  @NonNull
  public final TextInputLayout searchBar;

  @NonNull
  public final ExtendedFloatingActionButton summarizeData;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * Private; bind is the only caller and passes ten views it has already found, so no field is
   * null.
   */
  private FragmentUserListBinding(@NonNull RelativeLayout rootView, @NonNull ExtendedFloatingActionButton addUserButton, @NonNull ExtendedFloatingActionButton calculateInterest, @NonNull Button cancel, @NonNull ExtendedFloatingActionButton filterUsers, @NonNull Button merge, @NonNull LinearLayout mergeLayout, @NonNull ExtendedFloatingActionButton moreOption, @NonNull TextInputLayout searchBar, @NonNull ExtendedFloatingActionButton summarizeData, @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.addUserButton = addUserButton;
    this.calculateInterest = calculateInterest;
    this.cancel = cancel;
    this.filterUsers = filterUsers;
    this.merge = merge;
    this.mergeLayout = mergeLayout;
    this.moreOption = moreOption;
    this.searchBar = searchBar;
    this.summarizeData = summarizeData;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent: the root is returned unattached and its XML layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects, not the parent;
    // the parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here; passing null with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id at the first absent view,
    // and the remaining lookups never run.
    missingId: {
      id = R.id.add_user_button;
      ExtendedFloatingActionButton addUserButton = ViewBindings.findChildViewById(rootView, id);
      if (addUserButton == null) {
        break missingId;
      }

      id = R.id.calculate_interest;
      ExtendedFloatingActionButton calculateInterest = ViewBindings.findChildViewById(rootView, id);
      if (calculateInterest == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filter_users;
      ExtendedFloatingActionButton filterUsers = ViewBindings.findChildViewById(rootView, id);
      if (filterUsers == null) {
        break missingId;
      }

      id = R.id.merge;
      Button merge = ViewBindings.findChildViewById(rootView, id);
      if (merge == null) {
        break missingId;
      }

      id = R.id.merge_layout;
      LinearLayout mergeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mergeLayout == null) {
        break missingId;
      }

      id = R.id.more_option;
      ExtendedFloatingActionButton moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.search_bar;
      TextInputLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.summarize_data;
      ExtendedFloatingActionButton summarizeData = ViewBindings.findChildViewById(rootView, id);
      if (summarizeData == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentUserListBinding((RelativeLayout) rootView, addUserButton, calculateInterest, cancel, filterUsers, merge, mergeLayout, moreOption, searchBar, summarizeData, userRecyclerView);
    }
    // Example: if search_bar is absent from the layout, id is R.id.search_bar and the message ends
    // in <package>:id/search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
