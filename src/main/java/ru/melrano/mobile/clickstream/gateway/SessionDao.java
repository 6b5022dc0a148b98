/*
 * Session insert and remove operations that take a MapListener; DispatchPipeline implements it.
 */
package ru.melrano.mobile.clickstream.gateway;

import ru.melrano.mobile.clickstream.dispatch.listener.MapListener;

public interface SessionDao {
    void insertSession(MapListener listener);

    void removeSession(MapListener listener);
}
