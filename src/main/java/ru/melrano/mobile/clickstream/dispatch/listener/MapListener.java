/*
 * Callback that DispatchPipeline invokes with each map forwarded from its sources.
 */
package ru.melrano.mobile.clickstream.dispatch.listener;

import java.util.Map;

public interface MapListener {
    void mapChanged(Map<String, String> map);
}
