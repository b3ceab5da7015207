/*
 * Holds typed references to the views of dialog_edit_user_profile: the cancel and update buttons,
 * the name text field and the profileImage ImageView. The static inflate overloads build the view
 * tree and then call bind, which looks up each child once and throws if any is missing. As a
 * result, every field of a constructed instance refers to a view that was found.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogEditUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Button update;

  /**
   * The constructor is private, so instances come only from bind, after all four views have been
   * found.
   */
  private DialogEditUserProfileBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TextInputLayout name, @NonNull ImageView profileImage, @NonNull Button update) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.name = name;
    this.profileImage = profileImage;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot stays false so inflate returns
    // the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_edit_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditUserProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order here is cancel, name, profileImage, update; when several views are missing, the
    // one reported is the earliest in that order.
    missingId: {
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

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the same type that getRoot returns.
      return new DialogEditUserProfileBinding((LinearLayout) rootView, cancel, name, profileImage,
          update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
