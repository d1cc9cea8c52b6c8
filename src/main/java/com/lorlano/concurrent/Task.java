package com.lorlano.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs {@link #call()} once on a background thread; every other callback runs on the main thread.
 * <p>
 * After {@link #execute()} has returned, the main thread calls {@link #onPreExecute()} and {@link #onWorkStarted()},
 * then the work starts. When it ends, the main thread gets {@link #onWorkEnded()}, then {@link #onSuccess} with the
 * result or {@link #onFailure} with what call() threw (or what onSuccess threw), then {@link #onFinally()}.
 * <p>
 * {@link #cancel()} stops a task that has not finished: its outcome is dropped, and {@link #onWorkEnded()},
 * {@link #onCanceled()} and {@link #onFinally()} are called before cancel returns when it is called on the main
 * thread, so no callback of the task runs after that.
 */
public abstract class Task<T> {

    private static final AtomicInteger sThreadCount = new AtomicInteger();

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Task #" + sThreadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean mExecuted;
    private volatile boolean mCanceled;
    private volatile boolean mFinished;
    private boolean mStarted;
    private Future<?> mFuture;

    protected abstract T call() throws Throwable;

    protected void onPreExecute() throws Throwable {
    }

    /**
     * Paired with {@link #onWorkEnded()}, which follows on every outcome, cancellation included.
     */
    protected void onWorkStarted() throws Throwable {
    }

    protected void onWorkEnded() throws Throwable {
    }

    protected void onSuccess(T result) throws Throwable {
    }

    protected void onFailure(Throwable e) throws Throwable {
    }

    protected void onCanceled() throws Throwable {
    }

    protected void onFinally() throws Throwable {
    }

    /**
     * Starts the task: the main thread runs the start callbacks and then hands call() to a background thread. A
     * task runs once; a task canceled before it starts does nothing.
     */
    @NonNull
    public final Task<T> execute() {
        if (mExecuted) {
            throw new IllegalStateException("Task already executed");
        }
        mExecuted = true;
        sMainHandler.post(this::start);
        return this;
    }

    private void start() {
        if (mCanceled) {
            return;
        }
        mStarted = true;
        try {
            onPreExecute();
            onWorkStarted();
        } catch (Throwable e) {
            synchronized (this) {
                if (mCanceled) {
                    return;
                }
                mFinished = true;
            }
            deliver(null, e);
            return;
        }
        mFuture = sExecutor.submit(() -> {
            T result = null;
            Throwable error = null;
            try {
                result = call();
            } catch (Throwable e) {
                error = e;
            }
            final T finalResult = result;
            final Throwable finalError = error;
            sMainHandler.post(() -> {
                synchronized (this) {
                    if (mCanceled) {
                        return;
                    }
                    mFinished = true;
                }
                deliver(finalResult, finalError);
            });
        });
    }

    public final boolean cancel() {
        return cancel(false);
    }

    /**
     * @return false if the task had already finished or been canceled
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (mFinished || mCanceled) {
                return false;
            }
            mCanceled = true;
        }
        if (mFuture != null) {
            mFuture.cancel(mayInterruptIfRunning);
        }
        if (mExecuted) {
            runOnMainThread(() -> {
                try {
                    if (mStarted) {
                        onWorkEnded();
                    }
                    onCanceled();
                } catch (Throwable e) {
                    throw rethrow(e);
                } finally {
                    finish();
                }
            });
        }
        return true;
    }

    public final boolean isCanceled() {
        return mCanceled;
    }

    public final boolean isExecuted() {
        return mExecuted;
    }

    private void deliver(T result, Throwable error) {
        try {
            onWorkEnded();
            if (error == null) {
                try {
                    onSuccess(result);
                } catch (Throwable e) {
                    error = e;
                }
            }
            if (error != null) {
                onFailure(error);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        } finally {
            finish();
        }
    }

    private void finish() {
        try {
            onFinally();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    private static RuntimeException rethrow(Throwable e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        if (e instanceof Error) {
            throw (Error) e;
        }
        throw new RuntimeException(e);
    }
}
