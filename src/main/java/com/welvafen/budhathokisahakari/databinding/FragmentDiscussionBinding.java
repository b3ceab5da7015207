/*
 * Gives typed access to fragment_discussion: the discussion RecyclerView and a title TextView
 * under a ConstraintLayout root. inflate builds the tree and calls bind, which finds both children
 * or throws, so callers can reach the list and the title directly through the fields.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;

public final class FragmentDiscussionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView discussionRecyclerView;

  @NonNull
  public final TextView title;

  private FragmentDiscussionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView discussionRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.discussionRecyclerView = discussionRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discussion, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are two lookups, discussion_recycler_view and then title; the first one that returns
    // null breaks out, with id naming that view.
    missingId: {
      id = R.id.discussion_recycler_view;
      RecyclerView discussionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discussionRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a ConstraintLayout for this cast to
      // succeed.
      return new FragmentDiscussionBinding((ConstraintLayout) rootView, discussionRecyclerView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
