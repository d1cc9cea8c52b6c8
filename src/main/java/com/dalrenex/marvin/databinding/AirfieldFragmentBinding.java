/*
 * Inflates or wraps the airfield_fragment layout, a LinearLayout root holding a ViewPager2, two
 * TextViews and a PresetBarView, and exposes each as a public field. The inflate overloads build
 * the tree and pass it to bind. bind resolves all four views in order and either returns the
 * binding or throws, naming the first missing one.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.airfields.PresetBarView;

public final class AirfieldFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only stores this pager, so any adapter or page setup is left to the caller.
   */
  @NonNull
  public final ViewPager2 documentViewPager;

  @NonNull
  public final TextView filenameView;

  @NonNull
  public final TextView noDocumentsView;

  @NonNull
  public final PresetBarView presetBar;

  private AirfieldFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 documentViewPager, @NonNull TextView filenameView,
      @NonNull TextView noDocumentsView, @NonNull PresetBarView presetBar) {
    this.rootView = rootView;
    this.documentViewPager = documentViewPager;
    this.filenameView = filenameView;
    this.noDocumentsView = noDocumentsView;
    this.presetBar = presetBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirfieldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirfieldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.airfield_fragment, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirfieldFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run documentViewPager, filenameView, noDocumentsView, presetBar. If noDocumentsView
    // is absent, for example, id still holds its ID at the break and presetBar is not searched.
    missingId: {
      id = R.id.documentViewPager;
      ViewPager2 documentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (documentViewPager == null) {
        break missingId;
      }

      id = R.id.filenameView;
      TextView filenameView = ViewBindings.findChildViewById(rootView, id);
      if (filenameView == null) {
        break missingId;
      }

      id = R.id.noDocumentsView;
      TextView noDocumentsView = ViewBindings.findChildViewById(rootView, id);
      if (noDocumentsView == null) {
        break missingId;
      }

      id = R.id.presetBar;
      PresetBarView presetBar = ViewBindings.findChildViewById(rootView, id);
      if (presetBar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children were found, and it throws
      // ClassCastException for a root of another type.
      return new AirfieldFragmentBinding((LinearLayout) rootView, documentViewPager, filenameView,
          noDocumentsView, presetBar);
    }
    // Reached only through a break. getResourceName converts id to its package:id/name form for
    // the message, and a missing view is reported as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
