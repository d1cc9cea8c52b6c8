package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.smartbrief.R;

/**
 * A view binding for a forecast button of the timeline slider.
 */
public final class SbTimeSliderForecastButtonBinding implements ViewBinding {

    /** The root view. */
    private final TextView rootView;

    /** Prohibits explicit object creation. */
    private SbTimeSliderForecastButtonBinding(@NonNull TextView rootView) {
        // The whole layout is this single TextView, so it has no child views to hold.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        // The root is the button itself.
        return this.rootView;
    }

    /**
     * Inflates the layout for this binding without a parent view group.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbTimeSliderForecastButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the button gets no layout params from a parent.
        return SbTimeSliderForecastButtonBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding under a specified parent view group. May attach the layout.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent view group. If <tt>false</tt>
     * nothing is attached to <tt>parent</tt>; it is only used to create the layout params of the root view.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbTimeSliderForecastButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is off so that the returned view is the button and not parent. parent must be
        // non-null when attachToParent is true, or addView throws.
        View rootView = inflater.inflate(R.layout.sb_time_slider_forecast_button, parent, false);
        if ( attachToParent ) {
            parent.addView(rootView);
        }

        return SbTimeSliderForecastButtonBinding.bind(rootView);
    }

    /**
     * Binds this binding to a specified layout.
     * @param rootView The root layout to bind to.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbTimeSliderForecastButtonBinding bind(@NonNull View rootView) {
        // There are no child lookups here, so the only check is that a root was given.
        if ( rootView == null ) { throw new NullPointerException("rootView"); }

        // rootView must be a TextView, or this cast throws a ClassCastException.
        return new SbTimeSliderForecastButtonBinding((TextView) rootView);
    }
}
