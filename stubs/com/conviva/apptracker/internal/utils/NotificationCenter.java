/* Stand-in for the app tracker's notification center (not in the checkout; its 1.2.6 is not served): hands a named notification with its data to the
 * observers added for that name. */
package com.conviva.apptracker.internal.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationCenter {
    public interface Observer {
        void onNotification(Map<String, Object> data);
    }

    private static final Map<String, List<Observer>> observers = new ConcurrentHashMap<>();

    private NotificationCenter() {
    }

    public static void addObserver(String name, Observer observer) {
        observers.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).add(observer);
    }

    public static void postNotification(String name, Map<String, Object> data) {
        List<Observer> list = observers.get(name);
        if (list != null) {
            for (Observer observer : list) {
                observer.onNotification(data);
            }
        }
    }
}
