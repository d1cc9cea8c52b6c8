/*
 * Holds direct references to the eleven named views of the sb_details_fragment layout, so callers
 * reach them as fields instead of repeating id lookups. Both inflate overloads build the view tree
 * and hand its root to bind, which looks up each view by id in a fixed order. bind either
 * constructs the binding or throws on the first id it cannot find. The root must be a FrameLayout,
 * because bind casts it. Every view field is final and set only through the private constructor.
 */
package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.smartbrief.R;

public final class SbDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView detailsRecyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView endDragHandle;

  @NonNull
  public final ImageButton pdfButton;

  @NonNull
  public final ImageButton plainTextButton;

  @NonNull
  public final TextView titleTxt;

  /**
   * Bound from the id top_barrier rather than a camelCase id, so renaming this field does not
   * change the id that bind looks for.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ImageView topDragHandle;

  @NonNull
  public final ImageButton translateButton;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private SbDetailsFragmentBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageButton closeButton, @NonNull RecyclerView detailsRecyclerView,
      @NonNull TextView emptyView, @NonNull ImageView endDragHandle,
      @NonNull ImageButton pdfButton, @NonNull ImageButton plainTextButton,
      @NonNull TextView titleTxt, @NonNull Barrier topBarrier, @NonNull ImageView topDragHandle,
      @NonNull ImageButton translateButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.detailsRecyclerView = detailsRecyclerView;
    this.emptyView = emptyView;
    this.endDragHandle = endDragHandle;
    this.pdfButton = pdfButton;
    this.plainTextButton = plainTextButton;
    this.titleTxt = titleTxt;
    this.topBarrier = topBarrier;
    this.topDragHandle = topDragHandle;
    this.translateButton = translateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout itself rather than its parent, even when inflate attached it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static SbDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached, so
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so inflate returns the
    // layout's own root rather than the parent. A non-null parent still supplies the LayoutParams
    // for that root.
    View root = inflater.inflate(R.layout.sb_details_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing id is reported only after the root has
    // already been attached.
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout. Its child views must carry all eleven ids
   * and the view itself must be a FrameLayout.
   */
  @NonNull
  public static SbDetailsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the exception
    // below. The block ends normally only by returning.
    missingId: {
      id = R.id.cardView;
      // ViewBindings.findChildViewById searches the root's child views, so a match is taken from
      // below the root and never from the root itself.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detailsRecyclerView;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.endDragHandle;
      ImageView endDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (endDragHandle == null) {
        break missingId;
      }

      id = R.id.pdfButton;
      ImageButton pdfButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfButton == null) {
        break missingId;
      }

      id = R.id.plainTextButton;
      ImageButton plainTextButton = ViewBindings.findChildViewById(rootView, id);
      if (plainTextButton == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topDragHandle;
      ImageView topDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (topDragHandle == null) {
        break missingId;
      }

      id = R.id.translateButton;
      ImageButton translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // id was found.
      return new SbDetailsFragmentBinding((FrameLayout) rootView, cardView, closeButton,
          detailsRecyclerView, emptyView, endDragHandle, pdfButton, plainTextButton, titleTxt,
          topBarrier, topDragHandle, translateButton);
    }
    // Converts the numeric id into its resource name. For example, a layout lacking closeButton
    // passes the cardView check, breaks at closeButton, and the message then ends in the
    // id/closeButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If a layout lacks both titleTxt and
    // translateButton, the message names titleTxt alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
