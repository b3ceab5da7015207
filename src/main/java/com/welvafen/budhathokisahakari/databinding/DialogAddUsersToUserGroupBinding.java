/*
 * Gives typed access to the dialog_add_users_to_user_group layout, exposing its two buttons and
 * the user list RecyclerView as final fields. inflate builds the tree from the layout and hands it
 * to bind; bind can also be called directly on a view that is already inflated. The instance keeps
 * no state beyond the references it captures.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

public final class DialogAddUsersToUserGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addUserGroup;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RecyclerView userRecyclerView;

  private DialogAddUsersToUserGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button addUserGroup, @NonNull Button cancel,
      @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.addUserGroup = addUserGroup;
    this.cancel = cancel;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUsersToUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUsersToUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_users_to_user_group, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUsersToUserGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order add_user_group, cancel, user_recycler_view, and the first null
    // breaks out with id still holding that view's id; if cancel is absent, for example,
    // user_recycler_view is never searched.
    missingId: {
      id = R.id.add_user_group;
      Button addUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (addUserGroup == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      return new DialogAddUsersToUserGroupBinding((LinearLayout) rootView, addUserGroup, cancel,
          userRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match the binding surfaces as a NullPointerException, so code that
    // catches this failure must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
