/*
 * Binds a recycler_user row, a LinearLayout with a CheckBox and two TextViews, to public fields;
 * bind resolves the three ids in order and throws at the first one absent.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

/**
 * Binds one user row: id, name and the selection checkbox.
 */
public final class RecyclerUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  /**
   * Private, reached only through bind after the three lookups succeed.
   */
  private RecyclerUserBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull TextView date, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.date = date;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root itself; RecyclerView adds rows on its own, so
    // callers building rows for it pass attachToParent false.
    View root = inflater.inflate(R.layout.recycler_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerUserBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so breaking out keeps the id of the absent view for the
    // message.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RecyclerUserBinding((LinearLayout) rootView, checkbox, date, name);
    }
    // For example, a row without a checkbox view reports <package>:id/checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
