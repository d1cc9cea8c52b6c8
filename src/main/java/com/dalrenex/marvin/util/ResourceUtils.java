/*
 * Looks up a string resource by its field name in R.string using reflection, optionally building
 * that name with String.format first.
 */
package com.dalrenex.marvin.util;

import android.content.Context;

import com.dalrenex.marvin.core.R;

import java.lang.reflect.Field;
import java.util.Locale;

public final class ResourceUtils {
    private ResourceUtils() {
        throw new IllegalAccessError("no instances");
    }

    public static String getString(Context context, String format, Object... args) {
        // Locale.US keeps the formatted name independent of the device locale; for example,
        // "label_%d" with 3 gives "label_3".
        return getString(context, String.format(Locale.US, format, args));
    }

    public static String getString(Context context, String stringResourceName) {
        int id = getStringResourceId(stringResourceName);
        if (id <= 0) {
            return null;
        }
        return context.getString(id);
    }

    private static int getStringResourceId(String name) {
        return getResourceId(R.string.class, name);
    }

    private static int getResourceId(Class<?> klass, String name) {
        // -1 is returned when no public field has that name or reading it fails, and getString
        // turns any id <= 0 into null.
        int value = -1;
        try {
            Field field = klass.getField(name);
            value = field.getInt(null);
        } catch (Exception e) {
            // ignored
        }
        return value;
    }
}
