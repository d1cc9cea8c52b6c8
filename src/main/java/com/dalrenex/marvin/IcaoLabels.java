package com.dalrenex.marvin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalrenex.marvin.util.ResourceUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Aids in the retrieval of the label for an ICAO authority or booking code. */
public class IcaoLabels {
    private static final Logger log = LoggerFactory.getLogger(IcaoLabels.class);

    private final Context mContext;

    public IcaoLabels(Context context) {
        mContext = context;
    }

    /**
     * An authority of two characters or fewer gets only one lookup. Longer ones may get a second
     * lookup on their prefix.
     */
    @NonNull
    public String getAuthorityLabel(@NonNull String authority) {
        // Look up the translation.
        String label = ResourceUtils.getString(mContext, "icao_code_" + authority);

        // If the authority is longer than two characters it could be a longer booking code and so we might find a translation for the first two.
        if (label == null && authority.length() > 2) {
            // Falls back to the first two characters. For example, an authority "ABCD" with no
            // string of its own is looked up as "icao_code_AB".
            label = ResourceUtils.getString(mContext, "icao_code_" + authority.substring(0, 2));
        }

        // If we still don't have a translation then just return what we got.
        if (label == null) {
            log.debug("No label found for authority, using as-is authority={}", authority);
            // Returning the input unchanged keeps the @NonNull contract when no resource matches.
            return authority;
        }

        return label;
    }
}
