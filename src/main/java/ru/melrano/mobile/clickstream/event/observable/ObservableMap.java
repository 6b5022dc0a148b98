/*
 * Holds a string-to-string map and pushes every new value to the subscribed listeners. subscribe
 * returns a Subscription whose unsubscribe removes that listener again.
 */
package ru.melrano.mobile.clickstream.event.observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.melrano.mobile.clickstream.utils.Preconditions;

/**
 * Обертка для значения, которое будет получать обновления
 */

public class ObservableMap {
    private final List<ValueListener<Map<String, String>>> listeners;
    private Map<String, String> value;

    public ObservableMap() {
        this(null);
    }

    public ObservableMap(Map<String, String> value) {
        this.value = value;
        listeners = new ArrayList<>();
    }

    /**
     * Listeners are called in the order they subscribed. The same listener added twice is called
     * twice, and each returned handle removes one occurrence.
     */
    public Subscription subscribe(ValueListener<Map<String, String>> listener) {
        listeners.add(Preconditions.checkNotNull(listener));
        return () -> unsubscribe(listener);
    }

    private void unsubscribe(ValueListener listener) {
        listeners.remove(listener);
    }

    public void setValue(Map<String, String> value) {
        this.value = value;
        for (ValueListener<Map<String, String>> listener : listeners) {
            listener.onValueChanged(value);
        }
    }
}
