/*
 * Holds typed references to the closest_waypoint_camera_view views: a name TextView and six
 * ShapeableImageView slots, each paired with a TextView label. inflate places the layout's views
 * directly into a caller-supplied parent and then binds against that parent, so the binding's root
 * is the caller's container, not a view of its own. bind checks the thirteen children in order:
 * name first, then each image before its label from 1 to 6. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalrenex.marvin.R;

public final class ClosestWaypointCameraViewBinding implements ViewBinding {
  /**
   * Typed as plain View with no cast in bind, so any view whose descendants carry the thirteen ids
   * can serve as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView orientation1;

  @NonNull
  public final TextView orientation1Name;

  @NonNull
  public final ShapeableImageView orientation2;

  @NonNull
  public final TextView orientation2Name;

  @NonNull
  public final ShapeableImageView orientation3;

  @NonNull
  public final TextView orientation3Name;

  @NonNull
  public final ShapeableImageView orientation4;

  @NonNull
  public final TextView orientation4Name;

  @NonNull
  public final ShapeableImageView orientation5;

  @NonNull
  public final TextView orientation5Name;

  @NonNull
  public final ShapeableImageView orientation6;

  @NonNull
  public final TextView orientation6Name;

  /**
   * Arguments are positional and pair each image with its label from 1 to 6. Swapping two images
   * or two labels would still compile, since they share a type, but would bind the wrong views.
   */
  private ClosestWaypointCameraViewBinding(@NonNull View rootView, @NonNull TextView name,
      @NonNull ShapeableImageView orientation1, @NonNull TextView orientation1Name,
      @NonNull ShapeableImageView orientation2, @NonNull TextView orientation2Name,
      @NonNull ShapeableImageView orientation3, @NonNull TextView orientation3Name,
      @NonNull ShapeableImageView orientation4, @NonNull TextView orientation4Name,
      @NonNull ShapeableImageView orientation5, @NonNull TextView orientation5Name,
      @NonNull ShapeableImageView orientation6, @NonNull TextView orientation6Name) {
    this.rootView = rootView;
    this.name = name;
    this.orientation1 = orientation1;
    this.orientation1Name = orientation1Name;
    this.orientation2 = orientation2;
    this.orientation2Name = orientation2Name;
    this.orientation3 = orientation3;
    this.orientation3Name = orientation3Name;
    this.orientation4 = orientation4;
    this.orientation4Name = orientation4Name;
    this.orientation5 = orientation5;
    this.orientation5Name = orientation5Name;
    this.orientation6 = orientation6;
    this.orientation6Name = orientation6Name;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, not a view created from the layout.
    return rootView;
  }

  @NonNull
  public static ClosestWaypointCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with the message parent
    // before inflating; without a container the views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, so the return value is not kept.
    inflater.inflate(R.layout.closest_waypoint_camera_view, parent);
    // The lookups then search all of parent's descendants, including any views it held before this
    // call.
    return bind(parent);
  }

  @NonNull
  public static ClosestWaypointCameraViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step sets id first. A null result breaks to the error path with id still naming that
    // view, so the constructor runs only when all thirteen were found.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.orientation1;
      ShapeableImageView orientation1 = ViewBindings.findChildViewById(rootView, id);
      if (orientation1 == null) {
        break missingId;
      }

      id = R.id.orientation1Name;
      TextView orientation1Name = ViewBindings.findChildViewById(rootView, id);
      if (orientation1Name == null) {
        break missingId;
      }

      id = R.id.orientation2;
      ShapeableImageView orientation2 = ViewBindings.findChildViewById(rootView, id);
      if (orientation2 == null) {
        break missingId;
      }

      id = R.id.orientation2Name;
      TextView orientation2Name = ViewBindings.findChildViewById(rootView, id);
      if (orientation2Name == null) {
        break missingId;
      }

      id = R.id.orientation3;
      ShapeableImageView orientation3 = ViewBindings.findChildViewById(rootView, id);
      if (orientation3 == null) {
        break missingId;
      }

      id = R.id.orientation3Name;
      TextView orientation3Name = ViewBindings.findChildViewById(rootView, id);
      if (orientation3Name == null) {
        break missingId;
      }

      id = R.id.orientation4;
      ShapeableImageView orientation4 = ViewBindings.findChildViewById(rootView, id);
      if (orientation4 == null) {
        break missingId;
      }

      id = R.id.orientation4Name;
      TextView orientation4Name = ViewBindings.findChildViewById(rootView, id);
      if (orientation4Name == null) {
        break missingId;
      }

      id = R.id.orientation5;
      ShapeableImageView orientation5 = ViewBindings.findChildViewById(rootView, id);
      if (orientation5 == null) {
        break missingId;
      }

      id = R.id.orientation5Name;
      TextView orientation5Name = ViewBindings.findChildViewById(rootView, id);
      if (orientation5Name == null) {
        break missingId;
      }

      id = R.id.orientation6;
      ShapeableImageView orientation6 = ViewBindings.findChildViewById(rootView, id);
      if (orientation6 == null) {
        break missingId;
      }

      id = R.id.orientation6Name;
      TextView orientation6Name = ViewBindings.findChildViewById(rootView, id);
      if (orientation6Name == null) {
        break missingId;
      }

      return new ClosestWaypointCameraViewBinding(rootView, name, orientation1, orientation1Name,
          orientation2, orientation2Name, orientation3, orientation3Name, orientation4,
          orientation4Name, orientation5, orientation5Name, orientation6, orientation6Name);
    }
    // Example: if orientation4 is absent, the block exits after orientation3Name and the message
    // names orientation4. orientation4Name and everything after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
