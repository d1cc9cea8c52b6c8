package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.R;

/**
 * A view binding for the info layout.
 */
public final class SbInfoViewBinding implements ViewBinding {

    /** The root view. */
    private final android.view.View rootView;

    /** The label for the last data update. */
    @NonNull
    public final TextView lastDataUpdate;

    /** A label for the last data update check. */
    @NonNull
    public final TextView lastDataUpdateCheck;

    /** A refresh button. */
    @NonNull
    public final ImageView refreshButton;

    /**
     * Constructs a new view binding for an info layout.
     */
    private SbInfoViewBinding(@NonNull android.view.View rootView, @NonNull TextView lastDataUpdate, @NonNull TextView lastDataUpdateCheck, @NonNull ImageView refreshButton) {
        // All three views were found by bind before this runs, so none of the fields is null.
        this.rootView = rootView;
        this.lastDataUpdate = lastDataUpdate;
        this.lastDataUpdateCheck = lastDataUpdateCheck;
        this.refreshButton = refreshButton;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        // After inflate this is the parent view group, not a view created by the inflation.
        return this.rootView;
    }

    /**
     * Inflates the layout for this binding.
     * @param parent The parent view group.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbInfoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflation and the lookups both run on parent, so it is required.
        if ( parent == null ) { throw new NullPointerException("parent"); }

        // This attaches the layout's views to parent. Inflating twice into the same parent adds a
        // second set, and bind then returns the first matching views it finds.
        inflater.inflate(R.layout.sb_info_view, parent);
        return SbInfoViewBinding.bind(parent);
    }

    /**
     * Binds this binding to a specified layout.
     * @param rootView The root layout to bind to.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbInfoViewBinding bind(@NonNull android.view.View rootView) {
        int id;
        // Lookups run in field order. The first one that is missing leaves the block, and id then
        // names that view in the exception.
        missingId: {
            id = R.id.lastDataUpdate;
            TextView lastDataUpdate = ViewBindings.findChildViewById(rootView, id);
            if ( lastDataUpdate == null ) {
                break missingId;
            }

            id = R.id.lastDataUpdateCheck;
            TextView lastDataUpdateCheck = ViewBindings.findChildViewById(rootView, id);
            if ( lastDataUpdateCheck == null ) {
                break missingId;
            }

            id = R.id.refreshButton;
            ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if ( refreshButton == null ) {
                break missingId;
            }

            return new SbInfoViewBinding(rootView, lastDataUpdate, lastDataUpdateCheck, refreshButton);
        }

        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
