// Stand-in for org.simple.eventbus's EventBus: objects register their @Subscriber methods; post(event, tag)
// calls every registered method with that tag whose parameter accepts the event, on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    static final String DEFAULT_TAG = "";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return;
            }
        }
        // 子类的方法覆盖父类同名同参的方法，只登记一次
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1
                        || !seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                    continue;
                }
                method.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                subscriptions.remove(s);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        for (Subscription s : subscriptions) {
            if (s.tag.equals(tag) && s.type.isInstance(event)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.invoke(event);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> s.invoke(event));
                }
            }
        }
    }

    private final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            Class<?> t = method.getParameterTypes()[0];
            // int 等基本类型按其包装类匹配
            this.type = t.isPrimitive() ? Array.get(Array.newInstance(t, 1), 0).getClass() : t;
        }

        void invoke(Object event) {
            // 已注销的对象不再收到排队中的事件
            if (!subscriptions.contains(this)) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
