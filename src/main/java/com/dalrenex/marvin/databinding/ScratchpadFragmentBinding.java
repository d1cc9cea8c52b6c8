/*
 * Binds the scratchpad_fragment layout, rooted in a ConstraintLayout, to final typed fields.
 * Either inflate variant creates the layout and hands its root to bind, which walks the ids in
 * alphabetical field order. Fourteen lookups are required and stop binding on the first miss,
 * while the other fourteen (barriers, separators, brush scroll views, data collection views and
 * scale sliders) are stored exactly as found, possibly null. Callers read the fields after
 * inflation; nothing here changes them afterwards.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.ColorPickerButton;
import com.dalrenex.marvin.app.widget.DataCollectionView;
import com.dalrenex.marvin.scratchpad.ScratchPadView;
import com.dalrenex.marvin.ui.widget.ScalingSlider;
import com.dalrenex.marvin.ui.widget.VerticalScalingSlider;

public final class ScratchpadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ColorPickerButton blueButton;

  @Nullable
  public final Barrier bottomBarrier;

  @Nullable
  public final View bottomSeparator;

  /**
   * The horizontal and vertical brush scroll views are looked up independently; bind does not
   * require that either one, or exactly one, is present, so both can be null at the same time.
   */
  @Nullable
  public final HorizontalScrollView brushHorizontalScrollView;

  @Nullable
  public final NestedScrollView brushVerticalScrollView;

  @NonNull
  public final ColorPickerButton clearButton;

  @Nullable
  public final Barrier endBarrier;

  @Nullable
  public final View endSeparator;

  @NonNull
  public final ColorPickerButton eraserButton;

  @NonNull
  public final ColorPickerButton greenButton;

  /**
   * The same independence holds for the horizontal and vertical data collection views and the two
   * scale sliders: each is null or not on its own, with no pairing enforced.
   */
  @Nullable
  public final DataCollectionView horizontalDataCollectionView;

  @Nullable
  public final ScalingSlider horizontalUserScaleSlider;

  /**
   * Unlike the optional views, itemContainer is required: a tree without this id makes bind throw
   * rather than leave the field null.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ColorPickerButton neutralButton;

  @NonNull
  public final ImageView newButton;

  @NonNull
  public final ColorPickerButton orangeButton;

  @NonNull
  public final ColorPickerButton redButton;

  @NonNull
  public final ColorPickerButton redoButton;

  @NonNull
  public final ScratchPadView scratchPadView;

  @NonNull
  public final ImageView shareButton;

  @Nullable
  public final Barrier startBarrier;

  @Nullable
  public final View startSeparator;

  @Nullable
  public final Barrier topBarrier;

  @Nullable
  public final View topSeparator;

  @NonNull
  public final ColorPickerButton undoButton;

  @Nullable
  public final DataCollectionView verticalDataCollectionView;

  @Nullable
  public final VerticalScalingSlider verticalUserScaleSlider;

  private ScratchpadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ColorPickerButton blueButton,
      @Nullable Barrier bottomBarrier, @Nullable View bottomSeparator,
      @Nullable HorizontalScrollView brushHorizontalScrollView,
      @Nullable NestedScrollView brushVerticalScrollView, @NonNull ColorPickerButton clearButton,
      @Nullable Barrier endBarrier, @Nullable View endSeparator,
      @NonNull ColorPickerButton eraserButton, @NonNull ColorPickerButton greenButton,
      @Nullable DataCollectionView horizontalDataCollectionView,
      @Nullable ScalingSlider horizontalUserScaleSlider, @NonNull LinearLayout itemContainer,
      @NonNull ColorPickerButton neutralButton, @NonNull ImageView newButton,
      @NonNull ColorPickerButton orangeButton, @NonNull ColorPickerButton redButton,
      @NonNull ColorPickerButton redoButton, @NonNull ScratchPadView scratchPadView,
      @NonNull ImageView shareButton, @Nullable Barrier startBarrier, @Nullable View startSeparator,
      @Nullable Barrier topBarrier, @Nullable View topSeparator, @NonNull ColorPickerButton undoButton,
      @Nullable DataCollectionView verticalDataCollectionView,
      @Nullable VerticalScalingSlider verticalUserScaleSlider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blueButton = blueButton;
    this.bottomBarrier = bottomBarrier;
    this.bottomSeparator = bottomSeparator;
    this.brushHorizontalScrollView = brushHorizontalScrollView;
    this.brushVerticalScrollView = brushVerticalScrollView;
    this.clearButton = clearButton;
    this.endBarrier = endBarrier;
    this.endSeparator = endSeparator;
    this.eraserButton = eraserButton;
    this.greenButton = greenButton;
    this.horizontalDataCollectionView = horizontalDataCollectionView;
    this.horizontalUserScaleSlider = horizontalUserScaleSlider;
    this.itemContainer = itemContainer;
    this.neutralButton = neutralButton;
    this.newButton = newButton;
    this.orangeButton = orangeButton;
    this.redButton = redButton;
    this.redoButton = redoButton;
    this.scratchPadView = scratchPadView;
    this.shareButton = shareButton;
    this.startBarrier = startBarrier;
    this.startSeparator = startSeparator;
    this.topBarrier = topBarrier;
    this.topSeparator = topSeparator;
    this.undoButton = undoButton;
    this.verticalDataCollectionView = verticalDataCollectionView;
    this.verticalUserScaleSlider = verticalUserScaleSlider;
  }

  /**
   * The return type is ConstraintLayout because bind casts the view it receives to that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScratchpadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScratchpadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the scratchpad root instead of parent, which is the
    // view bind needs; when attachToParent is true, the root is added explicitly on the next
    // lines.
    View root = inflater.inflate(R.layout.scratchpad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScratchpadFragmentBinding bind(@NonNull View rootView) {
    // Views that exist only in some layout variants are optional and may be null.
    int id;
    // Each required lookup first stores its id in id, so after a break the missing view's id is
    // still available to the error path below the block.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blueButton;
      ColorPickerButton blueButton = ViewBindings.findChildViewById(rootView, id);
      if (blueButton == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and leave id untouched, so they can never be the one
      // named in the error message.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, R.id.bottomBarrier);

      View bottomSeparator = ViewBindings.findChildViewById(rootView, R.id.bottomSeparator);

      HorizontalScrollView brushHorizontalScrollView = ViewBindings.findChildViewById(rootView,
          R.id.brushHorizontalScrollView);

      NestedScrollView brushVerticalScrollView = ViewBindings.findChildViewById(rootView,
          R.id.brushVerticalScrollView);

      // Required and optional lookups are interleaved in field order; a miss here skips every
      // later lookup, optional ones included, because the method then throws instead of returning.
      id = R.id.clearButton;
      ColorPickerButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      Barrier endBarrier = ViewBindings.findChildViewById(rootView, R.id.endBarrier);

      View endSeparator = ViewBindings.findChildViewById(rootView, R.id.endSeparator);

      id = R.id.eraserButton;
      ColorPickerButton eraserButton = ViewBindings.findChildViewById(rootView, id);
      if (eraserButton == null) {
        break missingId;
      }

      id = R.id.greenButton;
      ColorPickerButton greenButton = ViewBindings.findChildViewById(rootView, id);
      if (greenButton == null) {
        break missingId;
      }

      DataCollectionView horizontalDataCollectionView = ViewBindings.findChildViewById(rootView,
          R.id.horizontalDataCollectionView);

      ScalingSlider horizontalUserScaleSlider = ViewBindings.findChildViewById(rootView,
          R.id.horizontalUserScaleSlider);

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.neutralButton;
      ColorPickerButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.newButton;
      ImageView newButton = ViewBindings.findChildViewById(rootView, id);
      if (newButton == null) {
        break missingId;
      }

      id = R.id.orangeButton;
      ColorPickerButton orangeButton = ViewBindings.findChildViewById(rootView, id);
      if (orangeButton == null) {
        break missingId;
      }

      id = R.id.redButton;
      ColorPickerButton redButton = ViewBindings.findChildViewById(rootView, id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.redoButton;
      ColorPickerButton redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.scratchPadView;
      ScratchPadView scratchPadView = ViewBindings.findChildViewById(rootView, id);
      if (scratchPadView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      Barrier startBarrier = ViewBindings.findChildViewById(rootView, R.id.startBarrier);

      View startSeparator = ViewBindings.findChildViewById(rootView, R.id.startSeparator);

      Barrier topBarrier = ViewBindings.findChildViewById(rootView, R.id.topBarrier);

      View topSeparator = ViewBindings.findChildViewById(rootView, R.id.topSeparator);

      id = R.id.undoButton;
      ColorPickerButton undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      DataCollectionView verticalDataCollectionView = ViewBindings.findChildViewById(rootView,
          R.id.verticalDataCollectionView);

      VerticalScalingSlider verticalUserScaleSlider = ViewBindings.findChildViewById(rootView,
          R.id.verticalUserScaleSlider);

      // The cast runs only after every required view was found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id message.
      return new ScratchpadFragmentBinding((ConstraintLayout) rootView, backButton, blueButton,
          bottomBarrier, bottomSeparator, brushHorizontalScrollView, brushVerticalScrollView,
          clearButton, endBarrier, endSeparator, eraserButton, greenButton,
          horizontalDataCollectionView, horizontalUserScaleSlider, itemContainer, neutralButton,
          newButton, orangeButton, redButton, redoButton, scratchPadView, shareButton, startBarrier,
          startSeparator, topBarrier, topSeparator, undoButton, verticalDataCollectionView,
          verticalUserScaleSlider);
    }
    // Example: if redoButton is absent, the ten required views before it were found, id equals
    // R.id.redoButton, and the message ends with that resource's name, such as id/redoButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
