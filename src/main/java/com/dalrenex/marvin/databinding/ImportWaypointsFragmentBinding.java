/*
 * Gives typed access to the waypoint import screen: a DataLayout holding a list, an empty text, a
 * loading indicator, import and cancel buttons, and texts for invalid and overwritten waypoints.
 * inflate creates the LinearLayout root from the layout, optionally adds it to a parent, and
 * passes it to bind. bind resolves eight ids, casts the root, and throws on the first missing id.
 * The binding only holds references; loading data and handling button presses happen elsewhere.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class ImportWaypointsFragmentBinding implements ViewBinding {
  /**
   * Holds the root as a LinearLayout, matching the cast in bind, so getRoot needs no cast by the
   * caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataLayout dataLayout;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button importWaypointsCancel;

  @NonNull
  public final Button importWaypointsImport;

  @NonNull
  public final TextView importWaypointsInvalid;

  @NonNull
  public final TextView importWaypointsOverwritten;

  @NonNull
  public final ListView list;

  @NonNull
  public final PropellerView loading;

  private ImportWaypointsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DataLayout dataLayout, @NonNull TextView empty,
      @NonNull Button importWaypointsCancel, @NonNull Button importWaypointsImport,
      @NonNull TextView importWaypointsInvalid, @NonNull TextView importWaypointsOverwritten,
      @NonNull ListView list, @NonNull PropellerView loading) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.empty = empty;
    this.importWaypointsCancel = importWaypointsCancel;
    this.importWaypointsImport = importWaypointsImport;
    this.importWaypointsInvalid = importWaypointsInvalid;
    this.importWaypointsOverwritten = importWaypointsOverwritten;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportWaypointsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout parameters are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportWaypointsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's LinearLayout root rather than
    // parent, and bind searches and casts that root.
    View root = inflater.inflate(R.layout.import_waypoints_fragment, parent, false);
    // attachToParent set to true with a null parent throws at addView, because parent is used
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportWaypointsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids use underscores, such as data_layout, while the fields use camel case;
      // each lookup uses the resource id, and the result is stored in the matching field.
      id = R.id.data_layout;
      DataLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.import_waypoints_cancel;
      Button importWaypointsCancel = ViewBindings.findChildViewById(rootView, id);
      if (importWaypointsCancel == null) {
        break missingId;
      }

      id = R.id.import_waypoints_import;
      Button importWaypointsImport = ViewBindings.findChildViewById(rootView, id);
      if (importWaypointsImport == null) {
        break missingId;
      }

      id = R.id.import_waypoints_invalid;
      TextView importWaypointsInvalid = ViewBindings.findChildViewById(rootView, id);
      if (importWaypointsInvalid == null) {
        break missingId;
      }

      id = R.id.import_waypoints_overwritten;
      TextView importWaypointsOverwritten = ViewBindings.findChildViewById(rootView, id);
      if (importWaypointsOverwritten == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      PropellerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ImportWaypointsFragmentBinding((LinearLayout) rootView, dataLayout, empty,
          importWaypointsCancel, importWaypointsImport, importWaypointsInvalid,
          importWaypointsOverwritten, list, loading);
    }
    // Names the first missing view through its resource name; views later in the order are never
    // looked up once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
