/*
 * Inflates the download_system_instructions layout as a standalone ConstraintLayout tree and
 * exposes its icon and title views. The one-argument inflate delegates with no parent. The
 * three-argument form inflates without attaching, optionally adds the root to parent, then calls
 * bind on the new root. bind requires both children and casts the root to ConstraintLayout.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class DownloadSystemInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView instructionsIcon;

  @NonNull
  public final TextView title;

  private DownloadSystemInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView instructionsIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.instructionsIcon = instructionsIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSystemInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSystemInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view, so the addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.download_system_instructions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument overload
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSystemInstructionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.instructionsIcon;
      ImageView instructionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (instructionsIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new DownloadSystemInstructionsBinding((ConstraintLayout) rootView, instructionsIcon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
