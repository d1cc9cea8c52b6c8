package com.dalrenex.android

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.toOptional

import io.reactivex.rxjava3.core.Observable

/**
 * Callbacks are registered for each subscription and are removed when that subscription is
 * disposed. The function emits the fragment found in container id, at subscribe time and after
 * lifecycle changes.
 */
fun FragmentManager.fragmentById(@IdRes id: Int): Observable<Optional<Fragment>> {
  val uiHandler = Handler(Looper.getMainLooper())
  val stateRelay = publishRelay<Unit>()

  // Coalesces bursts of lifecycle events into a single emission on the UI thread.
  fun postStateChange() {
    // This handler belongs to this call only. Clearing it drops the pending emission, so a burst
    // of events yields one lookup.
    uiHandler.removeCallbacksAndMessages(null)
    uiHandler.post { stateRelay.accept(Unit) }
  }

  val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) =
        postStateChange()

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) =
        postStateChange()

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) =
        postStateChange()

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) =
        postStateChange()

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) =
        postStateChange()

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) =
        postStateChange()
  }
  // true also reports child fragments' lifecycle events, which triggers a recheck too.
  // startWithItem gives an immediate lookup. distinctUntilChanged drops emissions where the
  // fragment in id did not change.
  return stateRelay.startWithItem(Unit)
      .map { findFragmentById(id).toOptional() }
      .distinctUntilChanged()
      .doOnSubscribe { registerFragmentLifecycleCallbacks(callbacks, true) }
      .doOnDispose { unregisterFragmentLifecycleCallbacks(callbacks) }
}

inline fun <reified T : Fragment> FragmentManager.findByTag(): T? =
    findFragmentByTag(T::class.defaultTag) as? T
