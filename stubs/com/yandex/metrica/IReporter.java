// Stand-in for Yandex AppMetrica (com.yandex.metrica), an analytics service not served by any
// registry: a reporter of events for one API key.
package com.yandex.metrica;

import java.util.Map;

public interface IReporter {
    void reportEvent(String eventName, Map<String, Object> attributes);
}
