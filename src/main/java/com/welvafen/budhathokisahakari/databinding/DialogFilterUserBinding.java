/*
 * Gives typed access to dialog_filter_user: a filter_users_radio RadioGroup, three radio buttons
 * (new_user, non_verified_user, verified_user) and the cancel and filter_user buttons. An instance
 * comes either from inflate, which builds the tree and calls bind, or from bind alone on an
 * existing tree. bind finds all six children before it builds the instance. The group and each
 * radio button are exposed as separate fields, so callers can compare the group's checked id
 * against the individual buttons.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

public final class DialogFilterUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button filterUser;

  @NonNull
  public final RadioGroup filterUsersRadio;

  @NonNull
  public final RadioButton newUser;

  @NonNull
  public final RadioButton nonVerifiedUser;

  @NonNull
  public final RadioButton verifiedUser;

  private DialogFilterUserBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button filterUser, @NonNull RadioGroup filterUsersRadio,
      @NonNull RadioButton newUser, @NonNull RadioButton nonVerifiedUser,
      @NonNull RadioButton verifiedUser) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.filterUser = filterUser;
    this.filterUsersRadio = filterUsersRadio;
    this.newUser = newUser;
    this.nonVerifiedUser = nonVerifiedUser;
    this.verifiedUser = verifiedUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_user, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in a fixed order: cancel, filter_user, filter_users_radio, new_user,
    // non_verified_user, verified_user. id is reassigned before each one, so a break leaves it
    // holding the id of the first missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filter_user;
      Button filterUser = ViewBindings.findChildViewById(rootView, id);
      if (filterUser == null) {
        break missingId;
      }

      id = R.id.filter_users_radio;
      RadioGroup filterUsersRadio = ViewBindings.findChildViewById(rootView, id);
      if (filterUsersRadio == null) {
        break missingId;
      }

      id = R.id.new_user;
      RadioButton newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }

      id = R.id.non_verified_user;
      RadioButton nonVerifiedUser = ViewBindings.findChildViewById(rootView, id);
      if (nonVerifiedUser == null) {
        break missingId;
      }

      id = R.id.verified_user;
      RadioButton verifiedUser = ViewBindings.findChildViewById(rootView, id);
      if (verifiedUser == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded; the root is then cast to LinearLayout.
      return new DialogFilterUserBinding((LinearLayout) rootView, cancel, filterUser,
          filterUsersRadio, newUser, nonVerifiedUser, verifiedUser);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
