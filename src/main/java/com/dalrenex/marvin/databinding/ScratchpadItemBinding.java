/*
 * Wraps the scratchpad_item layout, whose root is itself a ScratchPadPreviewView, in a binding
 * with no child fields. inflate creates the view and hands it to bind, which only null-checks it
 * and casts it.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.scratchpad.ScratchPadPreviewView;

public final class ScratchpadItemBinding implements ViewBinding {
  @NonNull
  private final ScratchPadPreviewView rootView;

  private ScratchpadItemBinding(@NonNull ScratchPadPreviewView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScratchPadPreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScratchpadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScratchpadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scratchpad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScratchpadItemBinding bind(@NonNull View rootView) {
    // The explicit check is needed because there is no child lookup here that would otherwise fail
    // on a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ScratchPadPreviewView ends in ClassCastException at this cast.
    return new ScratchpadItemBinding((ScratchPadPreviewView) rootView);
  }
}
