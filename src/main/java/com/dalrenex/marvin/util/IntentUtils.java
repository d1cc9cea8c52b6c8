/*
 * Launches Android intents to view a URL or share plain text, showing a short toast instead of
 * failing when no app can handle the intent.
 */
package com.dalrenex.marvin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalrenex.marvin.core.R;

public final class IntentUtils {
    private IntentUtils() {
        throw new IllegalAccessError("no instances");
    }

    public static void openUrl(Context context, String url) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_no_web_browser_available, Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareText(Context context, String title, String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            // Wrapping the intent in a chooser shows title as the picker heading and lets the user
            // pick a target app.
            context.startActivity(Intent.createChooser(shareIntent, title));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_message_default, Toast.LENGTH_SHORT).show();
        }
    }
}
