/*
 * Holds the four TextViews of the crosshair info layout, which is inflated straight into a given
 * parent. inflate attaches the layout to parent and binds against parent, so getRoot returns that
 * parent. bind looks up the format text, the heading text and the two line texts in that order,
 * and throws on the first one that is absent.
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

public final class CrosshairInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView line1Text;

  @NonNull
  public final TextView line2Text;

  private CrosshairInfoViewBinding(@NonNull View rootView, @NonNull TextView formatText,
      @NonNull TextView headingText, @NonNull TextView line1Text, @NonNull TextView line2Text) {
    this.rootView = rootView;
    this.formatText = formatText;
    this.headingText = headingText;
    this.line1Text = line1Text;
    this.line2Text = line2Text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument inflate attaches to it. A null is rejected up
   * front with a NullPointerException naming parent.
   */
  @NonNull
  public static CrosshairInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.crosshair_info_view, parent);
    // Binds against parent, so the four text views are found among parent's descendants.
    return bind(parent);
  }

  /**
   * A view that is not a ViewGroup has no children, so every lookup misses and formatText, the
   * first id, is the one reported.
   */
  @NonNull
  public static CrosshairInfoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.formatText;
      TextView formatText = ViewBindings.findChildViewById(rootView, id);
      if (formatText == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.line1Text;
      TextView line1Text = ViewBindings.findChildViewById(rootView, id);
      if (line1Text == null) {
        break missingId;
      }

      id = R.id.line2Text;
      TextView line2Text = ViewBindings.findChildViewById(rootView, id);
      if (line2Text == null) {
        break missingId;
      }

      return new CrosshairInfoViewBinding(rootView, formatText, headingText, line1Text, line2Text);
    }
    // id is the first text view not found. For example, if line1Text is absent, the format and
    // heading lookups succeed and R.id.line1Text is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
