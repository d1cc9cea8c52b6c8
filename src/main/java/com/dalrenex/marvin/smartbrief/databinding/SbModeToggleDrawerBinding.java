package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.R;

/**
 * A view binding for the general mode toggle drawer layout.
 */
public final class SbModeToggleDrawerBinding implements ViewBinding {

    /** The root view. */
    private final View rootView;

    /** The charts button. */
    @NonNull public final ImageView chartsButton;

    /** The fullscreen button. */
    @NonNull public final ImageView fullscreenButton;

    /** The GAF button. */
    @NonNull public final ImageView gafButton;

    /** The GPWT button. */
    @NonNull public final ImageView gpwtButton;

    /** The info button. */
    @NonNull public final ImageView infoButton;

    /** The NOTAM button. */
    @NonNull public final ImageView notamButton;

    /** The divider of the mode content. */
    @NonNull public final View sbModeContentDivider;

    /** A linear layout which is the container view for the mode specific content. */
    @NonNull public final LinearLayout sbModeContentLayout;

    /** The scroll view of the mode drawer. */
    @NonNull public final NestedScrollView sbModeScrollView;

    /**
     * Constructs a new view binding for a mode toggle drawer layout.
     */
    private SbModeToggleDrawerBinding(@NonNull View rootView, @NonNull ImageView chartsButton, @NonNull ImageView fullscreenButton, @NonNull ImageView gafButton, @NonNull ImageView gpwtButton, @NonNull ImageView infoButton, @NonNull ImageView notamButton, @NonNull View sbModeContentDivider, @NonNull LinearLayout sbModeContentLayout, @NonNull NestedScrollView sbModeScrollView) {
        // bind finds all nine views before calling this, so every field is non-null.
        this.rootView = rootView;
        this.chartsButton = chartsButton;
        this.fullscreenButton = fullscreenButton;
        this.gafButton = gafButton;
        this.gpwtButton = gpwtButton;
        this.infoButton = infoButton;
        this.notamButton = notamButton;
        this.sbModeContentDivider = sbModeContentDivider;
        this.sbModeContentLayout = sbModeContentLayout;
        this.sbModeScrollView = sbModeScrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // After inflate this is the parent passed there, because the layout's views are added
        // directly into it.
        return this.rootView;
    }

    /**
     * Inflates the layout for this binding.
     * @param parent The parent view group.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbModeToggleDrawerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated into parent and then bound from parent, so a parent is required.
        if ( parent == null ) { throw new NullPointerException("parent"); }

        // A non-null parent makes this attach the views. Inflating again into the same parent adds
        // another set of buttons, and bind then finds the first ones.
        inflater.inflate(R.layout.sb_mode_toggle_drawer, parent);
        return SbModeToggleDrawerBinding.bind(parent);
    }

    /**
     * Binds this binding to a specified layout.
     * @param rootView The root layout to bind to.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbModeToggleDrawerBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the same order as the constructor parameters. Breaking out on the
        // first null skips the return, and id then holds the ID of the missing view.
        missingId: {
            id = R.id.chartsButton;
            ImageView chartsButton = ViewBindings.findChildViewById(rootView, id);
            if ( chartsButton == null ) {
                break missingId;
            }

            id = R.id.fullscreenButton;
            ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if ( fullscreenButton == null ) {
                break missingId;
            }

            id = R.id.gafButton;
            ImageView gafButton = ViewBindings.findChildViewById(rootView, id);
            if ( gafButton == null ) {
                break missingId;
            }

            id = R.id.gpwtButton;
            ImageView gpwtButton = ViewBindings.findChildViewById(rootView, id);
            if ( gpwtButton == null ) {
                break missingId;
            }

            id = R.id.infoButton;
            ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
            if ( infoButton == null ) {
                break missingId;
            }

            id = R.id.notamButton;
            ImageView notamButton = ViewBindings.findChildViewById(rootView, id);
            if ( notamButton == null ) {
                break missingId;
            }

            id = R.id.sbModeContentDivider;
            // This lookup is typed as plain View, so any view with this ID is accepted. The other
            // lookups cast to their declared type and throw a ClassCastException on a view of
            // another type.
            View sbModeContentDivider = ViewBindings.findChildViewById(rootView, id);
            if ( sbModeContentDivider == null ) {
                break missingId;
            }

            id = R.id.sbModeContentLayout;
            LinearLayout sbModeContentLayout = ViewBindings.findChildViewById(rootView, id);
            if ( sbModeContentLayout == null ) {
                break missingId;
            }

            id = R.id.sbModeScrollView;
            NestedScrollView sbModeScrollView = ViewBindings.findChildViewById(rootView, id);
            if ( sbModeScrollView == null ) {
                break missingId;
            }

            // Only reached when all nine lookups succeeded.
            return new SbModeToggleDrawerBinding(rootView, chartsButton, fullscreenButton, gafButton, gpwtButton, infoButton, notamButton, sbModeContentDivider, sbModeContentLayout, sbModeScrollView);
        }

        // The message uses the resource name of id, which is the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
