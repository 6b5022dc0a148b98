/*
 * bindSource subscribes the target's setValue to source, so values published on source are handed
 * on to that target.
 */
package ru.melrano.mobile.clickstream.dispatch2;

import ru.melrano.mobile.clickstream.event.observable.ObservableMap;

public class ChangeRelay {
    protected ObservableMap source = new ObservableMap();

    final void bindSource(ObservableMap target) {
        this.source.subscribe(target::setValue);
    }
}
