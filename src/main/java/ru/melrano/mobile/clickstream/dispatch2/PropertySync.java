/*
 * Keeps a running merge of every submitted map and republishes a submission through source only
 * when it adds a key or changes a value.
 */
package ru.melrano.mobile.clickstream.dispatch2;

import ru.melrano.mobile.clickstream.event.observable.ObservableMap;

import java.util.HashMap;
import java.util.Map;

public class PropertySync {
    protected ObservableMap source;
    private final Map<String, String> mInnerData;

    public PropertySync() {
        this.source = new ObservableMap();
        this.mInnerData = new HashMap();
    }

    final void bindSource(ObservableMap target) {
        this.source.subscribe(target::setValue);
    }

    /**
     * Publishes items as submitted, not the merged state. With stored {a=1}, submitting {a=1, b=2}
     * adds b and publishes {a=1, b=2}, while submitting the same map again publishes nothing.
     */
    public void submit(Map<String, String> items) {
        if (this.mergeInto(this.mInnerData, items)) {
            this.source.setValue(items);
        }

    }

    /**
     * Переносит новые и изменившиеся значения.
     *
     * @return true, если хотя бы одно значение было добавлено или изменено
     */
    private boolean mergeInto(Map<String, String> innerData, Map<String, String> items) {
        boolean changed = false;

        for (Map.Entry<String, String> entry : items.entrySet()) {
            if (!innerData.containsKey(entry.getKey())) {
                innerData.put(entry.getKey(), entry.getValue());
                changed = true;
                continue;
            }

            if (!entry.getValue().equals(innerData.get(entry.getKey()))) {
                innerData.put(entry.getKey(), entry.getValue());
                changed = true;
            }
        }

        return changed;
    }
}
