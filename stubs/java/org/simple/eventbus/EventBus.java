/** Stand-in for AndroidEventBus (org.simple.eventbus): tag-based event delivery to @Subscriber methods, written from the app's calls. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * {@link #register} finds the object's methods (its class and superclasses, any visibility) annotated
 * {@link Subscriber} with exactly one parameter. {@link #post(Object, String)} delivers the event to every
 * registered method whose tag equals and whose parameter type accepts the event (primitive parameters
 * accept their boxed type, e.g. an Integer event reaches an {@code int} parameter), in registration order,
 * on the thread the method's {@link ThreadMode} names. A subscriber unregistered before a queued delivery
 * runs does not get it. An exception thrown by a subscriber method is rethrown.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final List<Object> order = new ArrayList<>();
    private ExecutorService async;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || subscribers.containsKey(subscriber)) return;
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1 && !m.isBridge()) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
        order.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        if (subscribers.remove(subscriber) != null) order.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    /** Forgets every subscriber. */
    public synchronized void clear() {
        subscribers.clear();
        order.clear();
    }

    /** Posts with {@link #DEFAULT_TAG}. */
    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Object subscriber : order) {
                for (Method m : subscribers.get(subscriber)) {
                    Subscriber annotation = m.getAnnotation(Subscriber.class);
                    if (annotation.tag().equals(tag) && accepts(m.getParameterTypes()[0], event)) {
                        targets.add(new Object[]{subscriber, m, annotation.mode()});
                    }
                }
            }
        }
        for (Object[] target : targets) {
            final Object subscriber = target[0];
            final Method method = (Method) target[1];
            Runnable delivery = () -> {
                if (isRegistered(subscriber)) invoke(subscriber, method, event);
            };
            switch ((ThreadMode) target[2]) {
                case POST:
                    delivery.run();
                    break;
                case ASYNC:
                    asyncExecutor().execute(delivery);
                    break;
                default:
                    if (Looper.myLooper() == Looper.getMainLooper()) delivery.run();
                    else new Handler(Looper.getMainLooper()).post(delivery);
            }
        }
    }

    private synchronized ExecutorService asyncExecutor() {
        if (async == null) async = Executors.newSingleThreadExecutor();
        return async;
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) return !type.isPrimitive();
        return box(type).isInstance(event);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }
}
