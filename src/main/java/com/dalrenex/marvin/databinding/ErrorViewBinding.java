/*
 * Binds the seven views of the error_view layout: title and message text, two buttons, and a
 * stack-trace title and text alongside a NestedScrollView. inflate attaches the layout's views to
 * the caller's parent and then binds against that parent, which becomes the root that getRoot
 * returns. bind looks up the views in alphabetical order. It builds the binding only if every view
 * is present, and otherwise throws with the first missing id.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final Button retryButton;

  /**
   * Bound separately from stacktraceView; the code does not check that the text view sits inside
   * this scroll view.
   */
  @NonNull
  public final NestedScrollView stacktraceScrollView;

  @NonNull
  public final TextView stacktraceTitleView;

  @NonNull
  public final TextView stacktraceView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleView;

  private ErrorViewBinding(@NonNull View rootView, @NonNull TextView messageView,
      @NonNull Button retryButton, @NonNull NestedScrollView stacktraceScrollView,
      @NonNull TextView stacktraceTitleView, @NonNull TextView stacktraceView,
      @NonNull Button submitButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.retryButton = retryButton;
    this.stacktraceScrollView = stacktraceScrollView;
    this.stacktraceTitleView = stacktraceTitleView;
    this.stacktraceView = stacktraceView;
    this.submitButton = submitButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check runs despite the @NonNull annotation, so a caller passing null gets a
    // NullPointerException named parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a non-null root, inflate attaches to parent, and bind
    // below works from parent.
    inflater.inflate(R.layout.error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // If both messageView and titleView are absent, the message names messageView, because it is
      // searched first and the block exits there.
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.stacktraceScrollView;
      NestedScrollView stacktraceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stacktraceScrollView == null) {
        break missingId;
      }

      id = R.id.stacktraceTitleView;
      TextView stacktraceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (stacktraceTitleView == null) {
        break missingId;
      }

      id = R.id.stacktraceView;
      TextView stacktraceView = ViewBindings.findChildViewById(rootView, id);
      if (stacktraceView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ErrorViewBinding(rootView, messageView, retryButton, stacktraceScrollView,
          stacktraceTitleView, stacktraceView, submitButton, titleView);
    }
    // Every missing view is reported as a NullPointerException whose text carries the resource
    // name of the id stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
