/*
 * Binds the four views of fragment_profile to public fields: inflate turns the layout into a view
 * tree and bind resolves each id, so a binding exists only with all four views found.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

/**
 * Binds the views of the fragment_profile layout; the root is a LinearLayout.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editDetails;

  @NonNull
  public final Button logout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView username;

  /**
   * Reachable only from bind, so every field is filled with a view already checked for null.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull Button editDetails, @NonNull Button logout, @NonNull ImageView profileImage, @NonNull TextView username) {
    this.rootView = rootView;
    this.editDetails = editDetails;
    this.logout = logout;
    this.profileImage = profileImage;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself; attaching is then a
    // separate addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the lookup that returned null, which picks the name in the exception
    // below.
    missingId: {
      id = R.id.edit_details;
      Button editDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, editDetails, logout, profileImage, username);
    }
    // getResourceName turns the int id back into a readable name, e.g. <package>:id/username when
    // the username view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
