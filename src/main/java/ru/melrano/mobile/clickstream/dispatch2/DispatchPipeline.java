/*
 * Routes map updates from a PropertySync and a ChangeRelay to two separately registered
 * MapListeners. The constructor binds each collaborator's source to a fresh ObservableMap and
 * subscribes one dispatch method to each. PropertySync updates reach the listener set by
 * insertSession, and ChangeRelay updates reach the one set by removeSession.
 */
package ru.melrano.mobile.clickstream.dispatch2;

import ru.melrano.mobile.clickstream.gateway.SessionDao;
import ru.melrano.mobile.clickstream.dispatch.listener.MapListener;
import ru.melrano.mobile.clickstream.event.observable.ObservableMap;
import ru.melrano.mobile.clickstream.utils.Preconditions;

import java.util.Map;

public class DispatchPipeline implements SessionDao {
    private MapListener mFirstListener;
    private MapListener mSecondListener;

    public DispatchPipeline(PropertySync propertySync, ChangeRelay changeRelay) {
        ObservableMap firstSource = new ObservableMap();
        ObservableMap secondSource = new ObservableMap();
        Preconditions.checkNotNull(propertySync).bindSource(firstSource);
        Preconditions.checkNotNull(changeRelay).bindSource(secondSource);
        firstSource.subscribe(this::dispatchFirst);
        secondSource.subscribe(this::dispatchSecond);
    }

    /**
     * Updates that arrive before a listener is set are dropped, not queued. Setting a listener
     * again replaces the previous one.
     */
    private void dispatchFirst(Map<String, String> map) {
        if (this.mFirstListener != null) {
            this.mFirstListener.mapChanged(map);
        }

    }

    private void dispatchSecond(Map<String, String> map) {
        if (this.mSecondListener != null) {
            this.mSecondListener.mapChanged(map);
        }

    }

    @Override
    public void insertSession(MapListener listener) {
        this.mFirstListener = Preconditions.checkNotNull(listener);
    }

    @Override
    public void removeSession(MapListener listener) {
        this.mSecondListener = Preconditions.checkNotNull(listener);
    }
}
