/*
 * Reads a TextView's text as a string, a nullable string or an integer, falling back to empty,
 * null or a given default.
 */
package com.dalrenex.marvin.util;

import android.widget.TextView;

public final class FormUtils {

    private FormUtils() { }

    public static String value(TextView view) {
        CharSequence inputValue = view.getText();
        return inputValue == null ? "" : inputValue.toString();
    }

    public static String valueOrNullIfEmpty(TextView view) {
        CharSequence inputValue = view.getText();
        // Both null and zero-length text give null; whitespace such as " " is not empty and comes
        // back unchanged.
        return inputValue == null || "".contentEquals(inputValue) ? null : inputValue.toString();
    }

    public static Integer integerValue(TextView view) {
        CharSequence inputValue = view.getText();
        try {
            // Integer.valueOf does not trim, so " 12", "" or "1.5" throw NumberFormatException and
            // yield null, while "-7" yields -7.
            return Integer.valueOf(inputValue.toString());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public static int integerValue(TextView view, int defaultValue) {
        CharSequence inputValue = view.getText();
        if (inputValue == null) {
            return defaultValue;
        }
        try {
            return Integer.valueOf(inputValue.toString());
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }
}
