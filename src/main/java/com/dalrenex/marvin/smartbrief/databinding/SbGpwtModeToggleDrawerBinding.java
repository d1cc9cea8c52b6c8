package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.R;
import com.dalrenex.marvin.smartbrief.SBAltitudeView;

/**
 * A view binding for the GPWT mode toggle drawer layout.
 */
public final class SbGpwtModeToggleDrawerBinding implements ViewBinding {

    /** The root view. */
    private final android.view.View rootView;

    /** A text view which should display the altitude. */
    @NonNull public final TextView altitudeTxt;

    /** A view which should display the altitude. */
    @NonNull public final SBAltitudeView altitudeView;

    /** A linear layout which is the container view for the GPWT mode content. */
    @NonNull public final LinearLayout gpwtModeContentLayout;

    /** Prohibits explicit object creation. */
    private SbGpwtModeToggleDrawerBinding(@NonNull android.view.View rootView, @NonNull TextView altitudeTxt, @NonNull SBAltitudeView altitudeView, @NonNull LinearLayout gpwtModeContentLayout) {
        // Every view passed here was already found by bind, so none of these fields is ever null
        // once the binding exists.
        this.rootView = rootView;
        this.altitudeTxt = altitudeTxt;
        this.altitudeView = altitudeView;
        this.gpwtModeContentLayout = gpwtModeContentLayout;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        // When the binding came from inflate, this is the parent passed there, because the
        // layout's views are added straight into it.
        return this.rootView;
    }

    /**
     * Inflates the layout for this binding.
     * @param parent The parent view group.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbGpwtModeToggleDrawerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is both inflated into parent and bound from it, so there is nothing to bind
        // without one.
        if ( parent == null ) { throw new NullPointerException("parent"); }

        // With a non-null parent this attaches the inflated views to it and returns parent, so the
        // result is not needed.
        inflater.inflate(R.layout.sb_gpwt_mode_toggle_drawer, parent);
        return SbGpwtModeToggleDrawerBinding.bind(parent);
    }

    /**
     * Binds this binding to a specified layout.
     * @param rootView The root layout to bind to.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbGpwtModeToggleDrawerBinding bind(@NonNull android.view.View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw below. id still holds
        // the last ID tried, so the message names the first view that was not found.
        missingId: {
            id = R.id.altitudeTxt;
            TextView altitudeTxt = ViewBindings.findChildViewById(rootView, id);
            if ( altitudeTxt == null ) {
                break missingId;
            }

            id = R.id.altitudeView;
            SBAltitudeView altitudeView = ViewBindings.findChildViewById(rootView, id);
            if ( altitudeView == null ) {
                break missingId;
            }

            id = R.id.gpwtModeContentLayout;
            LinearLayout gpwtModeContentLayout = ViewBindings.findChildViewById(rootView, id);
            if ( gpwtModeContentLayout == null ) {
                break missingId;
            }

            return new SbGpwtModeToggleDrawerBinding(rootView, altitudeTxt, altitudeView, gpwtModeContentLayout);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
