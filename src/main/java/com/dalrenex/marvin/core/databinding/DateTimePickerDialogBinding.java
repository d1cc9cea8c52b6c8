/*
 * View binding for date_time_picker_dialog, whose root is a DateTimePicker. bind casts the root
 * once for the root field and again for dateTimePickerDialogDateTimePicker, so both fields refer
 * to the same view. inflate never attaches while inflating and adds the root to the parent only
 * when attachToParent is true.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.dialogs.DateTimePicker;

public final class DateTimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final DateTimePicker rootView;

  @NonNull
  public final DateTimePicker dateTimePickerDialogDateTimePicker;

  private DateTimePickerDialogBinding(@NonNull DateTimePicker rootView,
      @NonNull DateTimePicker dateTimePickerDialogDateTimePicker) {
    this.rootView = rootView;
    this.dateTimePickerDialogDateTimePicker = dateTimePickerDialogDateTimePicker;
  }

  @Override
  @NonNull
  public DateTimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerDialogBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly, with the message "rootView", before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here because the named view is the root itself, so a root of any
    // other type causes a ClassCastException.
    DateTimePicker dateTimePickerDialogDateTimePicker = (DateTimePicker) rootView;

    return new DateTimePickerDialogBinding((DateTimePicker) rootView,
        dateTimePickerDialogDateTimePicker);
  }
}
