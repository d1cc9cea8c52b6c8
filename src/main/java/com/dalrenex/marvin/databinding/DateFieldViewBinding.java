/*
 * Binds the date_field_view layout into a caller-supplied parent. The layout holds separate date
 * and time EditTexts and a picker Button. inflate adds the layout's views directly to the parent
 * and binds from that parent, so getRoot returns the container the caller passed. bind can also be
 * used on a parent that already contains these views.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class DateFieldViewBinding implements ViewBinding {
    /**
     * This is the parent given to inflate or the view given to bind, not a root defined by the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText dateFieldViewDateEditText;

    @NonNull
    public final Button dateFieldViewPickerButton;

    @NonNull
    public final EditText dateFieldViewTimeEditText;

    private DateFieldViewBinding(@NonNull View rootView,
            @NonNull EditText dateFieldViewDateEditText,
            @NonNull Button dateFieldViewPickerButton,
            @NonNull EditText dateFieldViewTimeEditText) {
        this.rootView = rootView;
        this.dateFieldViewDateEditText = dateFieldViewDateEditText;
        this.dateFieldViewPickerButton = dateFieldViewPickerButton;
        this.dateFieldViewTimeEditText = dateFieldViewTimeEditText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DateFieldViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This runtime check backs the @NonNull annotation, which does not itself reject a null
        // argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater attaches the views to parent
        // immediately.
        inflater.inflate(R.layout.date_field_view, parent);
        // Returns a binding rooted at parent, so getRoot hands back the caller's container.
        return bind(parent);
    }

    @NonNull
    public static DateFieldViewBinding bind(@NonNull View rootView) {
        int id;
        // Date edit text, picker button, then time edit text are checked in this order; the first
        // one missing is named in the exception.
        missingId: {
            id = R.id.date_field_view_date_edit_text;
            EditText dateFieldViewDateEditText = ViewBindings.findChildViewById(rootView, id);
            if (dateFieldViewDateEditText == null) {
                break missingId;
            }

            id = R.id.date_field_view_picker_button;
            Button dateFieldViewPickerButton = ViewBindings.findChildViewById(rootView, id);
            if (dateFieldViewPickerButton == null) {
                break missingId;
            }

            id = R.id.date_field_view_time_edit_text;
            EditText dateFieldViewTimeEditText = ViewBindings.findChildViewById(rootView, id);
            if (dateFieldViewTimeEditText == null) {
                break missingId;
            }

            // No cast is needed because the root stays an untyped View.
            return new DateFieldViewBinding(rootView, dateFieldViewDateEditText, dateFieldViewPickerButton, dateFieldViewTimeEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a missing child fails at bind time instead of leaving
        // a @NonNull field null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
