package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.R;
import com.dalrenex.marvin.ui.widget.PropellerView;
import com.dalrenex.marvin.ui.widget.ScalingSlider;

/**
 * A view binding for the timeline slider.
 */
public final class SbTimeSliderBinding implements ViewBinding {

    /** The root view. */
    private final ConstraintLayout rootView;

    /** A text view which should display the current time. */
    @NonNull public final TextView currentTimeTxt;

    /** A text view which should display a description for the selected forecast. */
    @NonNull public final TextView forecastDescription;

    /** A linear layout which is the container view for the forecast buttons. */
    @NonNull public final LinearLayout forecastGroup;

    /** A view for showing loading progress. */
    @NonNull public final PropellerView loading;

    /** A text view which should display the maximum time on the slider. */
    @NonNull public final TextView maxTimeTxt;

    /** A text view which should display the minimum time on the slider. */
    @NonNull public final TextView minTimeTxt;

    /** A text view which should display the currently selected time. */
    @NonNull public final TextView selectedTimeTxt;

    /** A slider for selecting a time. */
    @NonNull public final ScalingSlider timelineSlider;

    /** Prohibits explicit object creation. */
    private SbTimeSliderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentTimeTxt, @NonNull TextView forecastDescription, @NonNull LinearLayout forecastGroup, @NonNull PropellerView loading, @NonNull TextView maxTimeTxt, @NonNull TextView minTimeTxt, @NonNull TextView selectedTimeTxt, @NonNull ScalingSlider timelineSlider) {
        // All eight views were found by bind first, so none of these fields is null.
        this.rootView = rootView;
        this.currentTimeTxt = currentTimeTxt;
        this.forecastDescription = forecastDescription;
        this.forecastGroup = forecastGroup;
        this.loading = loading;
        this.maxTimeTxt = maxTimeTxt;
        this.minTimeTxt = minTimeTxt;
        this.selectedTimeTxt = selectedTimeTxt;
        this.timelineSlider = timelineSlider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the layout's own root, which bind cast to ConstraintLayout. It is never the
        // parent passed to inflate.
        return this.rootView;
    }

    /**
     * Inflates the layout for this binding without a parent view group.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbTimeSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout params from a parent and is not attached
        // anywhere.
        return SbTimeSliderBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding under a specified parent view group. May attach the layout.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent view group. If <tt>false</tt>
     * nothing is attached to <tt>parent</tt>; it is only used to create the layout params of the root view.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbTimeSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always off here, so the call returns the layout's root rather than parent.
        // parent only supplies the layout params.
        View rootView = inflater.inflate(R.layout.sb_time_slider, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if ( attachToParent ) {
            parent.addView(rootView);
        }

        return SbTimeSliderBinding.bind(rootView);
    }

    /**
     * Binds this binding to a specified layout.
     * @param rootView The root layout to bind to.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbTimeSliderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first null leaves the block, and id then holds that
        // view's ID for the exception message.
        missingId: {
            id = R.id.currentTimeTxt;
            TextView currentTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if ( currentTimeTxt == null ) {
                break missingId;
            }

            id = R.id.forecastDescription;
            TextView forecastDescription = ViewBindings.findChildViewById(rootView, id);
            if ( forecastDescription == null ) {
                break missingId;
            }

            id = R.id.forecastGroup;
            LinearLayout forecastGroup = ViewBindings.findChildViewById(rootView, id);
            if ( forecastGroup == null ) {
                break missingId;
            }

            id = R.id.loading;
            PropellerView loading = ViewBindings.findChildViewById(rootView, id);
            if ( loading == null ) {
                break missingId;
            }

            id = R.id.maxTimeTxt;
            TextView maxTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if ( maxTimeTxt == null ) {
                break missingId;
            }

            id = R.id.minTimeTxt;
            TextView minTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if ( minTimeTxt == null ) {
                break missingId;
            }

            id = R.id.selectedTimeTxt;
            TextView selectedTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if ( selectedTimeTxt == null ) {
                break missingId;
            }

            // The resource ID is timeline_slider, while the field is named timelineSlider.
            // Renaming one does not rename the other.
            id = R.id.timeline_slider;
            ScalingSlider timelineSlider = ViewBindings.findChildViewById(rootView, id);
            if ( timelineSlider == null ) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            return new SbTimeSliderBinding((ConstraintLayout) rootView, currentTimeTxt, forecastDescription, forecastGroup, loading, maxTimeTxt, minTimeTxt, selectedTimeTxt, timelineSlider);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
