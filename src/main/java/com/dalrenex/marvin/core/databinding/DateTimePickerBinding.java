/*
 * View binding for date_time_picker: a ConstraintLayout root holding a DatePicker and a
 * TimePicker. inflate builds the layout detached, adds it to the parent only when attachToParent
 * is true, and passes the root to bind. bind looks up the date picker first and the time picker
 * second, stopping at the first one missing and throwing a NullPointerException that names its ID.
 * The root is cast to ConstraintLayout only after both are found.
 */
package com.dalrenex.marvin.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.core.R;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker dateTimePickerDatePicker;

  @NonNull
  public final TimePicker dateTimePickerTimePicker;

  private DateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker dateTimePickerDatePicker, @NonNull TimePicker dateTimePickerTimePicker) {
    this.rootView = rootView;
    this.dateTimePickerDatePicker = dateTimePickerDatePicker;
    this.dateTimePickerTimePicker = dateTimePickerTimePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_time_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it still holds the ID that was not found;
    // for example, date_time_picker_time_picker when only the time picker is missing.
    missingId: {
      id = R.id.date_time_picker_date_picker;
      DatePicker dateTimePickerDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerDatePicker == null) {
        break missingId;
      }

      id = R.id.date_time_picker_time_picker;
      TimePicker dateTimePickerTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerTimePicker == null) {
        break missingId;
      }

      // The cast comes last, so a root of the wrong type is reported only when both children
      // exist.
      return new DateTimePickerBinding((ConstraintLayout) rootView, dateTimePickerDatePicker,
          dateTimePickerTimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
