/*
 * Stand-in for com.squareup.otto.UiThreadBus (not in the served otto 1.3.8). Built on otto's Bus:
 * subscribers may register from any thread, and every event is delivered on the main thread; a post
 * from another thread is handed to the main looper. Like the bus the app was written for, it takes
 * @Subscribe and @Produce methods of any visibility (the app's are mostly private), where otto's own
 * finder takes public ones only.
 */
package com.squareup.otto;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UiThreadBus extends Bus {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UiThreadBus(String identifier) {
        super(ThreadEnforcer.ANY, identifier, ANY_VISIBILITY);
    }

    /** Otto's rules (one parameter, producers return their event type), for methods of any visibility. */
    private static final HandlerFinder ANY_VISIBILITY = new HandlerFinder() {
        @Override
        public Map<Class<?>, EventProducer> findAllProducers(Object listener) {
            Map<Class<?>, EventProducer> producers = new HashMap<>();
            for (Method method : methods(listener, Produce.class)) {
                if (method.getParameterTypes().length != 0 || method.getReturnType() == void.class) {
                    throw new IllegalArgumentException("Method " + method + " has @Produce annotation but takes arguments or returns nothing");
                }
                if (producers.put(method.getReturnType(), new EventProducer(listener, method)) != null) {
                    throw new IllegalArgumentException("Producer for type " + method.getReturnType() + " has already been registered.");
                }
            }
            return producers;
        }

        @Override
        public Map<Class<?>, Set<EventHandler>> findAllSubscribers(Object listener) {
            Map<Class<?>, Set<EventHandler>> handlers = new HashMap<>();
            for (Method method : methods(listener, Subscribe.class)) {
                if (method.getParameterTypes().length != 1) {
                    throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation but requires "
                            + method.getParameterTypes().length + " arguments. Methods must require a single argument.");
                }
                handlers.computeIfAbsent(method.getParameterTypes()[0], type -> new HashSet<>())
                        .add(new EventHandler(listener, method));
            }
            return handlers;
        }

        private Set<Method> methods(Object listener, Class<? extends java.lang.annotation.Annotation> annotation) {
            Set<Method> found = new HashSet<>();
            for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (!method.isBridge() && !method.isSynthetic() && method.isAnnotationPresent(annotation)) found.add(method);
                }
            }
            return found;
        }
    };

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> UiThreadBus.super.post(event));
        }
    }
}
