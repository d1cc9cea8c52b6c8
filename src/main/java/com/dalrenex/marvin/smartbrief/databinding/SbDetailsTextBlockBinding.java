/*
 * Holds direct references to the title and body text views of the sb_details_text_block layout,
 * whose root is a MaterialCardView. Either inflate overload builds the card and passes it to bind.
 * bind checks text_content and then title, and throws on the first one missing. Otherwise it
 * returns a binding that keeps those views and the card.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.smartbrief.R;

public final class SbDetailsTextBlockBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Bound from the snake_case id text_content. Renaming this field does not change the id looked
   * up.
   */
  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView title;

  private SbDetailsTextBlockBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDetailsTextBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached card without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsTextBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card itself is returned. A non-null parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.sb_details_text_block, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDetailsTextBlockBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to the exception below.
    missingId: {
      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new SbDetailsTextBlockBinding((MaterialCardView) rootView, textContent, title);
    }
    // If neither id exists, only text_content is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
