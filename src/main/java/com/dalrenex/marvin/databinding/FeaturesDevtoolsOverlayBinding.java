/*
 * Binds the features_devtools_overlay layout, whose views are added directly to a caller's parent
 * rather than kept under a root of their own, and exposes its single ImageView. The parent passed
 * to inflate becomes the binding's root, so getRoot returns the caller's container.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class FeaturesDevtoolsOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView devToolsFab;

  private FeaturesDevtoolsOverlayBinding(@NonNull View rootView, @NonNull ImageView devToolsFab) {
    this.rootView = rootView;
    this.devToolsFab = devToolsFab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesDevtoolsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a named exception, because this layout is
    // only ever inflated into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so bind then searches parent
    // itself for devToolsFab.
    inflater.inflate(R.layout.features_devtools_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static FeaturesDevtoolsOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.devToolsFab;
      ImageView devToolsFab = ViewBindings.findChildViewById(rootView, id);
      if (devToolsFab == null) {
        break missingId;
      }

      return new FeaturesDevtoolsOverlayBinding(rootView, devToolsFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
