/*
 * Binds the NOTAM mode toggle drawer layout's child views to typed fields. inflate adds the
 * layout's views straight into the given parent and then calls bind on that parent, so the parent
 * itself becomes the binding's root. bind looks up twelve child ids one after another and creates
 * the binding only when every one is found. The first id that is not found stops the lookup with a
 * NullPointerException that names that id's resource. inflate needs a non-null parent, and bind
 * needs a root whose descendants carry all twelve ids.
 */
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
 * A view binding for the NOTAM mode toggle drawer layout.
 */
public final class SbNotamModeToggleDrawerBinding implements ViewBinding {

    /** The root view. */
    private final View rootView;

    /** The airwork button. */
    @NonNull public final ImageView airworkButton;

    /** The bird button. */
    @NonNull public final ImageView birdButton;

    /** The document amendments button. */
    @NonNull public final ImageView documentAmendmentsButton;

    /** The drone button. */
    @NonNull public final ImageView droneButton;

    /** The hidden button. */
    @NonNull public final ImageView hiddenButton;

    /** The IFR button. */
    @NonNull public final ImageView ifrButton;

    /** The divider of the NOTAM mode content. */
    @NonNull public final View notamModeContentDivider;

    /** A linear layout which is the container view for the NOTAM mode content. */
    @NonNull public final LinearLayout notamModeContentLayout;

    /** The scroll view of the NOTAM mode drawer. */
    @NonNull public final NestedScrollView notamModeScrollView;

    /** The obstacle button. */
    @NonNull public final ImageView obstacleButton;

    /** The plan button. */
    @NonNull public final ImageView planButton;

    /** The restricted button. */
    @NonNull public final ImageView restrictedButton;

    /** Prohibits explicit object creation. */
    private SbNotamModeToggleDrawerBinding(@NonNull View rootView, @NonNull ImageView airworkButton, @NonNull ImageView birdButton, @NonNull ImageView documentAmendmentsButton, @NonNull ImageView droneButton, @NonNull ImageView hiddenButton, @NonNull ImageView ifrButton, @NonNull View notamModeContentDivider, @NonNull LinearLayout notamModeContentLayout, @NonNull NestedScrollView notamModeScrollView, @NonNull ImageView obstacleButton, @NonNull ImageView planButton, @NonNull ImageView restrictedButton) {
        // The root is stored as given. After inflate it is the caller's parent, not a view created
        // by this class, so getRoot returns a view that other code owns.
        this.rootView = rootView;
        this.airworkButton = airworkButton;
        this.birdButton = birdButton;
        this.documentAmendmentsButton = documentAmendmentsButton;
        this.droneButton = droneButton;
        this.hiddenButton = hiddenButton;
        this.ifrButton = ifrButton;
        this.notamModeContentDivider = notamModeContentDivider;
        this.notamModeContentLayout = notamModeContentLayout;
        this.notamModeScrollView = notamModeScrollView;
        this.obstacleButton = obstacleButton;
        this.planButton = planButton;
        this.restrictedButton = restrictedButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout for this binding.
     * @param parent The parent view group.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbNotamModeToggleDrawerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check is needed because @NonNull is not enforced at runtime. A null parent
        // fails here with the message "parent" before anything is inflated.
        if ( parent == null ) { throw new NullPointerException("parent"); }

        // With a non-null root, two-argument inflate attaches the inflated views to that root. The
        // return value is dropped because the lookups below search the parent instead.
        inflater.inflate(R.layout.sb_notam_mode_toggle_drawer, parent);
        // bind searches every descendant of parent, so a view with the same id that is already
        // elsewhere in parent may be found instead of the drawer's own view.
        return SbNotamModeToggleDrawerBinding.bind(parent);
    }

    /**
     * Binds this binding to a specified layout.
     * @param rootView The root layout to bind to.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbNotamModeToggleDrawerBinding bind(@NonNull View rootView) {
        // id always holds the id tried last, so after a break the exception names exactly the view
        // that was not found.
        int id;
        // Any break skips the return and falls through to the throw. Lookups follow field order,
        // so if both airworkButton and birdButton are absent, only airworkButton is reported.
        missingId: {
            id = R.id.airworkButton;
            ImageView airworkButton = ViewBindings.findChildViewById(rootView, id);
            if ( airworkButton == null ) {
                break missingId;
            }

            id = R.id.birdButton;
            ImageView birdButton = ViewBindings.findChildViewById(rootView, id);
            if ( birdButton == null ) {
                break missingId;
            }

            id = R.id.documentAmendmentsButton;
            ImageView documentAmendmentsButton = ViewBindings.findChildViewById(rootView, id);
            if ( documentAmendmentsButton == null ) {
                break missingId;
            }

            id = R.id.droneButton;
            ImageView droneButton = ViewBindings.findChildViewById(rootView, id);
            if ( droneButton == null ) {
                break missingId;
            }

            id = R.id.hiddenButton;
            ImageView hiddenButton = ViewBindings.findChildViewById(rootView, id);
            if ( hiddenButton == null ) {
                break missingId;
            }

            id = R.id.ifrButton;
            ImageView ifrButton = ViewBindings.findChildViewById(rootView, id);
            if ( ifrButton == null ) {
                break missingId;
            }

            id = R.id.notamModeContentDivider;
            // The divider is typed as a plain View, so a view of any class with this id is
            // accepted.
            View notamModeContentDivider = ViewBindings.findChildViewById(rootView, id);
            if ( notamModeContentDivider == null ) {
                break missingId;
            }

            id = R.id.notamModeContentLayout;
            // The generic lookup is cast to the declared type on assignment. A view with this id
            // but of another class throws ClassCastException rather than the NullPointerException
            // below.
            LinearLayout notamModeContentLayout = ViewBindings.findChildViewById(rootView, id);
            if ( notamModeContentLayout == null ) {
                break missingId;
            }

            id = R.id.notamModeScrollView;
            NestedScrollView notamModeScrollView = ViewBindings.findChildViewById(rootView, id);
            if ( notamModeScrollView == null ) {
                break missingId;
            }

            id = R.id.obstacleButton;
            ImageView obstacleButton = ViewBindings.findChildViewById(rootView, id);
            if ( obstacleButton == null ) {
                break missingId;
            }

            id = R.id.planButton;
            ImageView planButton = ViewBindings.findChildViewById(rootView, id);
            if ( planButton == null ) {
                break missingId;
            }

            id = R.id.restrictedButton;
            ImageView restrictedButton = ViewBindings.findChildViewById(rootView, id);
            if ( restrictedButton == null ) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. Many arguments share the type
            // ImageView, so swapping two of them would still compile but wire the wrong buttons.
            return new SbNotamModeToggleDrawerBinding(rootView, airworkButton, birdButton, documentAmendmentsButton, droneButton, hiddenButton, ifrButton, notamModeContentDivider, notamModeContentLayout, notamModeScrollView, obstacleButton, planButton, restrictedButton);
        }

        // getResourceName turns the numeric id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
