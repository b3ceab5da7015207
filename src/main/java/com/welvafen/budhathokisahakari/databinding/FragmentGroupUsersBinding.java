/*
 * Gives typed access to fragment_group_users: a RelativeLayout root, two floating action buttons
 * (add_transactions, add_users), a search_bar text field, a title TextView and the user list
 * RecyclerView. Callers create it through inflate, which builds the tree and calls bind, or call
 * bind on an existing tree. bind finds the five children once, and the instance then only hands
 * out those references.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentGroupUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addTransactions;

  @NonNull
  public final FloatingActionButton addUsers;

  @NonNull
  public final TextInputLayout searchBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * The constructor is private; bind is the only path that builds an instance, and it does so only
   * after every lookup has succeeded.
   */
  private FragmentGroupUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addTransactions, @NonNull FloatingActionButton addUsers,
      @NonNull TextInputLayout searchBar, @NonNull TextView title,
      @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.addTransactions = addTransactions;
    this.addUsers = addUsers;
    this.searchBar = searchBar;
    this.title = title;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the RelativeLayout root rather than the parent,
    // and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_group_users, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order add_transactions, add_users, search_bar, title, user_recycler_view,
    // and id is updated before each one. If search_bar is missing, for example, the break leaves
    // id at R.id.search_bar, and title and user_recycler_view are skipped.
    missingId: {
      id = R.id.add_transactions;
      FloatingActionButton addTransactions = ViewBindings.findChildViewById(rootView, id);
      if (addTransactions == null) {
        break missingId;
      }

      id = R.id.add_users;
      FloatingActionButton addUsers = ViewBindings.findChildViewById(rootView, id);
      if (addUsers == null) {
        break missingId;
      }

      id = R.id.search_bar;
      TextInputLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentGroupUsersBinding((RelativeLayout) rootView, addTransactions, addUsers,
          searchBar, title, userRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
