/*
 * Prints a flight plan through the Android print framework and remembers the paper size the user
 * last picked. print sets up monochrome attributes, reuses the saved media size when one parses,
 * names the job from the plan's title, and hands a PlanPrintDocumentAdapter to the print helper.
 * The framework then calls onLayout, which saves the new media size, opens a PDF writer for those
 * attributes and builds pages to fit its content area. It then calls onWrite, which draws the
 * requested pages and streams the PDF to the destination. Media sizes are kept in shared
 * preferences as JSON through Gson.
 */
package com.dalrenex.marvin.plansheet;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintAttributes.MediaSize;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrenex.marvin.gson.MediaSizeTypeAdapter;
import com.dalrenex.marvin.model.Plan;
import com.dalrenex.marvin.print.PrintHelperKt;
import com.dalrenex.marvin.util.FileUtilsKt;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class PlanSheetPrinter {

    private static final Logger log = LoggerFactory.getLogger(PlanSheetPrinter.class);

    /**
     * Preference key under which the last chosen MediaSize is stored as JSON.
     */
    private static final String KEY_LAST_MEDIA_SIZE = "planSheetPrinter.lastMediaSize";

    private final Activity mActivity;
    private final PlanPdfFactory mPlanPdfFactory;
    private final SharedPreferences mPrefs;
    private final Gson mGson;

    PlanSheetPrinter(Activity activity, SharedPreferences prefs, PlanPdfFactory planPdfFactory) {
        mActivity = activity;
        mPlanPdfFactory = planPdfFactory;
        mPrefs = prefs;
        // MediaSize needs its own type adapter, built with the activity, for both saving and
        // restoring the stored value.
        mGson = new GsonBuilder()
                .registerTypeAdapter(MediaSize.class, new MediaSizeTypeAdapter(activity))
                .create();
    }

    boolean print(Plan plan) {
        final PrintManager printMan = (PrintManager) mActivity.getSystemService(Context.PRINT_SERVICE);
        final PrintAttributes.Builder builder = new PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME);
        // With no saved size the builder leaves the media size unset, and the print dialog uses
        // its own default.
        final PrintAttributes.MediaSize lastMediaSize = getLastMediaSize();
        if (lastMediaSize != null) {
            builder.setMediaSize(lastMediaSize);
        }
        final PrintAttributes printAttrs = builder.build();
        final String fileName = fileName(plan);
        // The job and the adapter share the same whitespace-free name, and the boolean returned is
        // whatever the print helper reports.
        return PrintHelperKt.tryPrint(
                printMan, fileName, new PlanPrintDocumentAdapter(plan, fileName), printAttrs);
    }

    private String fileName(Plan plan) {
        // The pattern \s* removes every whitespace run, so a title such as "Plan A 1" becomes
        // "PlanA1".
        return mPlanPdfFactory.formatDocumentTitle(plan).replaceAll("\\s*", "");
    }

    private void setLastMediaSize(MediaSize mediaSize) {
        // A null size becomes a null string, and SharedPreferences treats putString with null as
        // removing the key; apply writes to disk asynchronously.
        mPrefs.edit().putString(KEY_LAST_MEDIA_SIZE, formatMediaSize(mediaSize))
                .apply();
    }

    private MediaSize getLastMediaSize() {
        final String json = mPrefs.getString(KEY_LAST_MEDIA_SIZE, null);
        // A missing key short-circuits to null; a present value can still parse to null.
        return json == null ? null : parseMediaSize(json);
    }

    private String formatMediaSize(MediaSize mediaSize) {
        return mediaSize == null ? null : mGson.toJson(mediaSize);
    }

    private MediaSize parseMediaSize(String json) {
        if (json == null) {
            return null;
        }
        // Any parse failure is logged with the raw JSON and turned into null, so a bad stored
        // value only costs the remembered size instead of breaking printing.
        try {
            return mGson.fromJson(json, MediaSize.class);
        } catch (Exception e) {
            log.error("Error parsing MediaSize from '{}'", json, e);
            return null;
        }
    }

    // Adapter /////////////////////////////////////////////////////////////////////////////////////

    private final class PlanPrintDocumentAdapter extends PrintDocumentAdapter {

        private final Plan mPlan;
        private final String mFileName;
        /**
         * Both are rebuilt on every layout pass and used by the write that follows. A later write
         * after the same layout gets a new writer built from the last laid-out attributes.
         */
        private List<PlanPdfFactory.Page> mPages;
        private PdfWriter mPdfWriter;
        private PrintAttributes mAttributes;

        PlanPrintDocumentAdapter(Plan plan, String fileName) {
            mPlan = plan;
            mFileName = fileName;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal,
                             LayoutResultCallback callback,
                             Bundle metadata) {

            // Checked before any state changes, so a cancelled layout leaves the previous writer
            // and pages untouched.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            // The old writer is sized for the old attributes, so it is closed before a new one
            // replaces it.
            if (mPdfWriter != null) {
                mPdfWriter.close();
                mPdfWriter = null;
            }

            // The new MediaSize that we'll use next time
            setLastMediaSize(newAttributes.getMediaSize());

            try {
                // The writer comes first because its content rect, derived from the paper size and
                // margins, decides how the plan is split into pages.
                mPdfWriter = new PrintedPdfDocumentWriter(mActivity, newAttributes);
                final Rect contentRect = mPdfWriter.getContentRect();
                mPages = mPlanPdfFactory.buildPages(mPlan, contentRect);
                // Stored only after the pages build successfully, so onWrite never rebuilds a
                // writer from attributes that failed to lay out.
                mAttributes = newAttributes;

                PrintDocumentInfo info = new PrintDocumentInfo.Builder(mFileName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(mPages.size())
                        .build();
                // Passing true marks the content as changed, which tells the framework a fresh
                // write is needed.
                callback.onLayoutFinished(info, true);
            } catch (Throwable t) {
                // Any throwable, including Errors, is reported as a failed layout carrying its
                // text.
                callback.onLayoutFailed(t.toString());
            }
        }

        @Override
        public void onWrite(PageRange[] pages,
                            ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {

            FileOutputStream out = null;

            try {
                // Rebuilt only when a successful layout has left pages and attributes behind;
                // otherwise the writer stays null and nothing is drawn.
                if (mPdfWriter == null && mPages != null && mAttributes != null) {
                    mPdfWriter = new PrintedPdfDocumentWriter(mActivity, mAttributes);
                }

                // With no laid-out pages the count is zero and the loop is skipped.
                final int numPages = mPages == null ? 0 : mPages.size();
                for (int i = 0; i < numPages; ++i) {

                    // Indexes are zero-based: with 4 pages and ranges 0-1 and 3-3, pages 0, 1 and
                    // 3 are drawn and page 2 is skipped.
                    if (containsPage(pages, i)) {

                        // Cancellation is checked before each selected page; it releases the
                        // writer and drops the pages, so nothing can be written again until the
                        // next layout.
                        if (cancellationSignal.isCanceled()) {
                            callback.onWriteCancelled();
                            if (mPdfWriter != null) {
                                mPdfWriter.close();
                                mPdfWriter = null;
                            }
                            mPages = null;
                            return;
                        }

                        final PlanPdfFactory.Page page = mPages.get(i);
                        if (mPdfWriter != null) {
                            // numPages is the full laid-out count, not how many pages were
                            // selected.
                            mPdfWriter.addPage(page, numPages);
                        }
                    }
                }

                // The PDF is written only when a writer exists, and the stream is wrapped for
                // Sentry's file I/O instrumentation.
                if (mPdfWriter != null) {
                    FileDescriptor fd = destination.getFileDescriptor();
                    out = SentryFileOutputStream.Factory.create(new FileOutputStream(fd), fd);
                    mPdfWriter.write(out);
                }

                callback.onWriteFinished(pages);
            } catch (Throwable e) {
                log.error("Error building document \"{}\" and/or writing to destination", mFileName, e);
                callback.onWriteFailed(e.toString());
            } finally {
                // Runs on success and failure alike, so no writer outlives a single write; the
                // output stream is closed quietly afterwards.
                if (mPdfWriter != null) {
                    mPdfWriter.close();
                    mPdfWriter = null;
                }
                FileUtilsKt.closeQuietly(out);
            }
        }

        private boolean containsPage(PageRange[] pages, int index) {
            for (PageRange pageRange : pages) {
                // Both ends of a range are inclusive.
                if (index >= pageRange.getStart() && index <= pageRange.getEnd()) {
                    return true;
                }
            }
            return false;
        }
    }
}
