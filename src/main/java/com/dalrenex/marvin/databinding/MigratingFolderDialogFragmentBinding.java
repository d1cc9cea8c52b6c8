/*
 * Binds the folder-migration dialog's LinearLayout root to its four required children: a size text
 * view, cancel and OK buttons and a linear progress indicator. inflate creates the
 * migrating_folder_dialog_fragment layout, attaches it to a parent only on request, and passes the
 * root to bind. bind looks each child up by ID and builds the binding only when all four exist.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalrenex.marvin.R;

public final class MigratingFolderDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadFolderMigrationSize;

  @NonNull
  public final Button migratingFolderCancelButton;

  @NonNull
  public final Button migratingFolderOkButton;

  @NonNull
  public final LinearProgressIndicator migratingFolderProgress;

  private MigratingFolderDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadFolderMigrationSize,
      @NonNull Button migratingFolderCancelButton, @NonNull Button migratingFolderOkButton,
      @NonNull LinearProgressIndicator migratingFolderProgress) {
    this.rootView = rootView;
    this.downloadFolderMigrationSize = downloadFolderMigrationSize;
    this.migratingFolderCancelButton = migratingFolderCancelButton;
    this.migratingFolderOkButton = migratingFolderOkButton;
    this.migratingFolderProgress = migratingFolderProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MigratingFolderDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MigratingFolderDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; the parent, if any, only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.migrating_folder_dialog_fragment, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MigratingFolderDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order. E.g. if both buttons are absent, only
    // R.id.migrating_folder_cancel_button appears in the error, because the search stops at the
    // first miss.
    missingId: {
      id = R.id.download_folder_migration_size;
      TextView downloadFolderMigrationSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadFolderMigrationSize == null) {
        break missingId;
      }

      id = R.id.migrating_folder_cancel_button;
      Button migratingFolderCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (migratingFolderCancelButton == null) {
        break missingId;
      }

      id = R.id.migrating_folder_ok_button;
      Button migratingFolderOkButton = ViewBindings.findChildViewById(rootView, id);
      if (migratingFolderOkButton == null) {
        break missingId;
      }

      id = R.id.migrating_folder_progress;
      LinearProgressIndicator migratingFolderProgress = ViewBindings.findChildViewById(rootView, id);
      if (migratingFolderProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other type throws ClassCastException
      // even when all four children were found.
      return new MigratingFolderDialogFragmentBinding((LinearLayout) rootView,
          downloadFolderMigrationSize, migratingFolderCancelButton, migratingFolderOkButton,
          migratingFolderProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
