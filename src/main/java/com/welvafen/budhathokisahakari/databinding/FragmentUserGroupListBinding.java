/*
 * Binds fragment_user_group_list, whose RelativeLayout root holds an extended floating action
 * button and a RecyclerView; inflate builds the tree and bind resolves both ids or throws.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binds the views of the fragment_user_group_list layout; the root is a RelativeLayout.
 */
public final class FragmentUserGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addUserGroupButton;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * Only bind calls this, after both views were found, so the fields are never null.
   */
  private FragmentUserGroupListBinding(@NonNull RelativeLayout rootView, @NonNull ExtendedFloatingActionButton addUserGroupButton, @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.addUserGroupButton = addUserGroupButton;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back; attaching is done
    // separately.
    View root = inflater.inflate(R.layout.fragment_user_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGroupListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first of the two views that is absent.
    missingId: {
      id = R.id.add_user_group_button;
      ExtendedFloatingActionButton addUserGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (addUserGroupButton == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root is another type.
      return new FragmentUserGroupListBinding((RelativeLayout) rootView, addUserGroupButton, userRecyclerView);
    }
    // For example, without user_recycler_view the message ends in <package>:id/user_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
