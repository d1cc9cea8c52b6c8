/*
 * Stand-in for com.radaee.pdf.Global of the Radaee PDF SDK (not served; a whole PDF engine is not
 * rebuilt). The stand-in's PDF work is done by Android's android.graphics.pdf. It checks no licence:
 * Init never reports one as activated, and the viewer works the same either way.
 */
package com.radaee.pdf;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class Global {

    /** Colour painted behind the pages in the reader view. */
    public static int g_readerview_bg_color = 0xFFCCCCCC;

    /** When set, the reader view scales pages to fit its width; otherwise a point is one dp. */
    public static boolean g_auto_scale = false;

    private static File tmpDir;

    private Global() {
    }

    /**
     * Sets where the stand-in keeps its temporary files. The licence details are not checked, so
     * this always returns false: no licence is activated.
     */
    public static boolean Init(Context context, int licenseType, String company, String mail,
            String serial) {
        synchronized (Global.class) {
            tmpDir = new File(context.getCacheDir(), "radaee-tmp");
        }
        return false;
    }

    /** Deletes the temporary files the stand-in has made. */
    public static void RemoveTmp() {
        File dir;
        synchronized (Global.class) {
            dir = tmpDir;
        }
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /** A new temporary file, in Init's folder or, before Init, in the default one. */
    static File createTmpFile() throws IOException {
        File dir;
        synchronized (Global.class) {
            dir = tmpDir;
        }
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            return File.createTempFile("pdf", ".tmp", dir);
        }
        return File.createTempFile("pdf", ".tmp");
    }
}
