/*
 * Stand-in for rxdogtag2.autodispose2.AutoDisposeConfigurer (rxdogtag-autodispose, not served).
 * Configures the served RxDogTag to see through AutoDispose's wrapping observers, so a tagged error
 * names the app's own observer, and to skip AutoDispose's frames when finding the subscribe site.
 */
package rxdogtag2.autodispose2;

import autodispose2.observers.AutoDisposingCompletableObserver;
import autodispose2.observers.AutoDisposingMaybeObserver;
import autodispose2.observers.AutoDisposingObserver;
import autodispose2.observers.AutoDisposingSingleObserver;
import autodispose2.observers.AutoDisposingSubscriber;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import org.reactivestreams.Subscriber;
import rxdogtag2.ObserverHandler;
import rxdogtag2.RxDogTag;

public final class AutoDisposeConfigurer {

    private AutoDisposeConfigurer() {
    }

    public static void configure(RxDogTag.Builder builder) {
        builder.addObserverHandlers(UNWRAP_AUTODISPOSE).addIgnoredPackages("autodispose2");
    }

    private static final ObserverHandler UNWRAP_AUTODISPOSE = new ObserverHandler() {
        @Override
        public Subscriber handle(Flowable flowable, Subscriber subscriber) {
            return subscriber instanceof AutoDisposingSubscriber
                    ? ((AutoDisposingSubscriber<?>) subscriber).delegateSubscriber() : subscriber;
        }

        @Override
        public Observer handle(Observable observable, Observer observer) {
            return observer instanceof AutoDisposingObserver
                    ? ((AutoDisposingObserver<?>) observer).delegateObserver() : observer;
        }

        @Override
        public MaybeObserver handle(Maybe maybe, MaybeObserver observer) {
            return observer instanceof AutoDisposingMaybeObserver
                    ? ((AutoDisposingMaybeObserver<?>) observer).delegateObserver() : observer;
        }

        @Override
        public SingleObserver handle(Single single, SingleObserver observer) {
            return observer instanceof AutoDisposingSingleObserver
                    ? ((AutoDisposingSingleObserver<?>) observer).delegateObserver() : observer;
        }

        @Override
        public CompletableObserver handle(Completable completable, CompletableObserver observer) {
            return observer instanceof AutoDisposingCompletableObserver
                    ? ((AutoDisposingCompletableObserver) observer).delegateObserver() : observer;
        }
    };
}
