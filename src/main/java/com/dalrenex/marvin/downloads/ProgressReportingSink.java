package com.dalrenex.marvin.downloads;

import com.dalrenex.marvin.io.OnProgressListener;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * A sink that keeps a count of successfully written bytes and notifies any configured
 * {@link com.dalrenex.marvin.io.OnProgressListener listeners} about the progress
 */
public final class ProgressReportingSink extends ForwardingSink {

    /**
     * Minimum gap between progress callbacks, in milliseconds, compared against
     * System.currentTimeMillis().
     */
    private static final long NOTIFICATION_PERIOD = 1000;
    private final OnProgressListener listener;
    private final long total;
    private long successfulCount;
    private long lastNotificationMillis;

    /**
     * Create a sink that delegates writes to the inner sink while counting the number of bytes
     * successfully written, calls the onProgress listener on write
     *
     * @param delegate the inner sink to write to
     * @param listener listener for progress notifications
     * @param total    the total number of bytes expected to store
     */
    public ProgressReportingSink(Sink delegate, OnProgressListener listener, long total) {
        super(delegate);
        this.listener = listener;
        this.total = total;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Bytes are counted only after the delegate write returns, so a write that throws is never
        // counted or reported.
        super.write(source, byteCount);

        successfulCount += byteCount;

        if (listener != null) {
            long now = System.currentTimeMillis();
            // lastNotificationMillis starts at 0, so the first write always notifies. A write that
            // brings the count to exactly total also always notifies, whatever the period.
            boolean shouldNotify = ((now - lastNotificationMillis) > NOTIFICATION_PERIOD) ||
                    (successfulCount == total);
            if (shouldNotify) {
                listener.onProgress(successfulCount, total);
                lastNotificationMillis = now;
            }
        }
    }

}
