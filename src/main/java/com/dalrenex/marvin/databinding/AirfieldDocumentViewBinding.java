/*
 * Binds the airfield_document_view layout, which is inflated directly into a caller's parent, and
 * exposes its date, geo reference and name TextViews. The binding's root is the parent passed in,
 * so getRoot returns that container rather than a view created by the inflate call.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class AirfieldDocumentViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView geoRefView;

  @NonNull
  public final TextView nameView;

  private AirfieldDocumentViewBinding(@NonNull View rootView, @NonNull TextView dateView,
      @NonNull TextView geoRefView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.geoRefView = geoRefView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AirfieldDocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here straight away with the message "parent", before the inflater is
    // reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is then given parent
    // and searches its descendants for the three IDs.
    inflater.inflate(R.layout.airfield_document_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AirfieldDocumentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.geoRefView;
      TextView geoRefView = ViewBindings.findChildViewById(rootView, id);
      if (geoRefView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // No cast is made; rootView is stored as given, so any View type is accepted.
      return new AirfieldDocumentViewBinding(rootView, dateView, geoRefView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
