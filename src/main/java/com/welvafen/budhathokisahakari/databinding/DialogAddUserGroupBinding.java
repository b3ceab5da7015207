/*
 * Gives typed access to the views of the dialog_add_user_group layout: two buttons and a name text
 * field. Callers get an instance either from an inflate overload, which builds the view tree and
 * passes it to bind, or by calling bind on a tree that already exists; bind finds every child
 * once, and the instance then only holds those references.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddUserGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addUserGroup;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextInputLayout name;

  private DialogAddUserGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button addUserGroup, @NonNull Button cancel, @NonNull TextInputLayout name) {
    this.rootView = rootView;
    this.addUserGroup = addUserGroup;
    this.cancel = cancel;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this call returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_add_user_group, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUserGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves id holding the first view
    // not found, searched in the order add_user_group, cancel, name.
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

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new DialogAddUserGroupBinding((LinearLayout) rootView, addUserGroup, cancel, name);
    }
    // Turns the numeric id into its resource name so the message names the view instead of showing
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
