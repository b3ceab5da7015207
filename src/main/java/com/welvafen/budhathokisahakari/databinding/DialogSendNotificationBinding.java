/*
 * Gives typed access to dialog_send_notification: the cancel and send_notification buttons, four
 * TextInputLayout fields (title, content, image, topic) and the topic_dropdown
 * AutoCompleteTextView. inflate creates the view tree and calls bind. bind finds each of the seven
 * children in turn and throws if any is missing, so a constructed binding never has a null field.
 * Callers read the inputs and attach listeners through these fields rather than searching the tree
 * again.
 */
package com.welvafen.budhathokisahakari.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvafen.budhathokisahakari.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSendNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextInputLayout content;

  @NonNull
  public final TextInputLayout image;

  @NonNull
  public final Button sendNotification;

  @NonNull
  public final TextInputLayout title;

  @NonNull
  public final TextInputLayout topic;

  @NonNull
  public final AutoCompleteTextView topicDropdown;

  /**
   * The constructor is private; only bind creates instances, and only after all seven views are
   * found.
   */
  private DialogSendNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TextInputLayout content, @NonNull TextInputLayout image,
      @NonNull Button sendNotification, @NonNull TextInputLayout title,
      @NonNull TextInputLayout topic, @NonNull AutoCompleteTextView topicDropdown) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.image = image;
    this.sendNotification = sendNotification;
    this.title = title;
    this.topic = topic;
    this.topicDropdown = topicDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root; the attachToParent
    // flag is applied by hand just after.
    View root = inflater.inflate(R.layout.dialog_send_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being sought, and any null result breaks out, skipping the remaining
    // lookups and the constructor. For example, if image is absent, id equals R.id.image, and
    // send_notification, title, topic and topic_dropdown are never searched.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextInputLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      TextInputLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.send_notification;
      Button sendNotification = ViewBindings.findChildViewById(rootView, id);
      if (sendNotification == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic;
      TextInputLayout topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topic_dropdown;
      AutoCompleteTextView topicDropdown = ViewBindings.findChildViewById(rootView, id);
      if (topicDropdown == null) {
        break missingId;
      }

      return new DialogSendNotificationBinding((LinearLayout) rootView, cancel, content, image,
          sendNotification, title, topic, topicDropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
