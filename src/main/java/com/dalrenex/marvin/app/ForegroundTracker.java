/*
 * Tracks whether the app has any started activity and publishes changes as a Boolean stream.
 * Lifecycle callbacks count started activities. The first start marks the app as foreground at
 * once and records the time; the last stop sets the background flag one second later on the main
 * thread, so quick switches between activities do not flicker. Resume and pause also tag log
 * output with the current activity name through MDC.
 */
package com.dalrenex.marvin.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dalrenex.marvin.util.SimpleActivityLifecycleCallbacks;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public final class ForegroundTracker {

  private static final Logger log = LoggerFactory.getLogger(ForegroundTracker.class);

  public static final long NEVER = 0;
  private static final long DELAY = 1000L;

  private final Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new SimpleActivityLifecycleCallbacks() {
    @Override
    public void onActivityStarted(Activity activity) {
      // Only the change from 0 to 1 acts; it also clears any pending background post, so a restart
      // within the delay keeps the app in the foreground.
      if (mActivityCount.incrementAndGet() == 1) {
        mEnterForegroundTime = System.currentTimeMillis();
        mHandler.removeCallbacks(mExitRunnable);
        setForeground(true);
      }
    }

    @Override
    public void onActivityResumed(Activity activity) {
      String name = activity.getClass().getSimpleName();
      MDC.put("activity", name);
      log.info("Activity resumed: {}", name);
    }

    @Override
    public void onActivityPaused(Activity activity) {
      String name = activity.getClass().getSimpleName();
      log.info("Activity paused: {}", name);
      MDC.remove("activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
      // Example: stopping A at count 1 drops the count to 0 and schedules background; starting B
      // within 1000 ms raises it to 1 and cancels that post.
      if (mActivityCount.decrementAndGet() == 0) {
        exitDelayed();
      }
    }
  };

  private final PublishSubject<Boolean> mSubject = PublishSubject.create();

  /**
   * Each subscriber first receives the current state, read at subscription time through defer,
   * then every later change.
   */
  private final Observable<Boolean> mObservable = Observable.defer(() -> Observable.just(isForeground())).concatWith(mSubject);

  private final AtomicInteger mActivityCount = new AtomicInteger();
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Runnable mExitRunnable = () -> setForeground(false);
  private boolean mForeground;
  private long mEnterForegroundTime = 0L;

  Application.ActivityLifecycleCallbacks activityLifecycleCallbacks() {
    return mActivityLifecycleCallbacks;
  }

  public Observable<Boolean> foreground() {
    return mObservable;
  }

  /**
   * Return the foreground time of this activity in milliseconds, or {@link #NEVER} if the app has not been in the
   * foreground since launching.
   * @return the foreground time of this activity in milliseconds, or {@link #NEVER}
   */
  public long getForegroundTime() {
    // NEVER is 0, so a zero start time means the app has not yet been in the foreground. The
    // result is the time since the latest foreground entry, not a running total.
    return mEnterForegroundTime != 0 ? System.currentTimeMillis() - mEnterForegroundTime : 0;
  }

  private void setForeground(boolean foreground) {
    if (foreground != mForeground) {
      mForeground = foreground;
      mSubject.onNext(foreground);
    }
  }

  private void exitDelayed() {
    mHandler.removeCallbacks(mExitRunnable);
    mHandler.postDelayed(mExitRunnable, DELAY);
  }

  public boolean isForeground() {
    return mForeground;
  }
}
