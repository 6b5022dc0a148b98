/*
 * Builds one AnalyticsData by feeding a caller's string map into an EventBuilder that starts with
 * the event name. populate moves each recognised key out of the map into a builder setter and
 * turns whatever is left into custom properties; build then asks the builder for the event. Two
 * instances compare equal when their builders build equal events.
 */
package ru.melrano.mobile.clickstream.analytics;

import android.util.Log;

import ru.melrano.mobile.clickstream.event.request.builder.EventBuilder;
import ru.melrano.mobile.clickstream.utils.KeyValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SberbankAnalyticsEvent {
    private final EventBuilder mDataBuilder;

    public SberbankAnalyticsEvent(String event) {
        this.mDataBuilder = (new EventBuilder()).setName(event);
    }

    /**
     * Removes the handled keys from the map it is given, so the map must be modifiable and
     * afterwards holds only the leftover entries. Each key goes to the setter in its branch; for
     * example, "geoLatitude" is passed to setValue. Keys not listed here go on to toProperties.
     */
    public void populate(Map<String, String> map) {
        if (map.containsKey("value")) {
            this.mDataBuilder.setLabel(map.remove("value"));
        }

        if (map.containsKey("eventType")) {
            this.mDataBuilder.setAction(map.remove("eventType"));
        }

        if (map.containsKey("eventCategory")) {
            this.mDataBuilder.setCategory(map.remove("eventCategory"));
        }

        if (map.containsKey("geoLatitude")) {
            this.mDataBuilder.setValue(map.remove("geoLatitude"));
        }

        if (map.containsKey("geoLongitude")) {
            this.mDataBuilder.setScreen(map.remove("geoLongitude"));
        }

        if (map.containsKey("cellularProvider")) {
            this.mDataBuilder.setUserId(map.remove("cellularProvider"));
        }

        if (map.containsKey("batteryLevel")) {
            this.mDataBuilder.setSessionId(map.remove("batteryLevel"));
        }

        if (map.containsKey("connectionType")) {
            this.mDataBuilder.setDeviceId(map.remove("connectionType"));
        }

        if (map.containsKey("internalIP")) {
            this.mDataBuilder.setAppVersion(map.remove("internalIP"));
        }

        this.mDataBuilder.addListeners(this.toProperties(map));
    }

    public AnalyticsData build() {
        return this.mDataBuilder.build();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            SberbankAnalyticsEvent event = (SberbankAnalyticsEvent)other;
            boolean result;
            if (this.mDataBuilder != null && event.mDataBuilder != null) {
                result = this.mDataBuilder.build().equals(event.mDataBuilder.build());
            } else if (this.mDataBuilder == null && event.mDataBuilder == null) {
                result = true;
            } else {
                result = false;
            }

            return result;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.mDataBuilder != null ? this.mDataBuilder.hashCode() : 0;
    }

    public String toString() {
        return "SberbankAnalyticsEvent{mDataBuilder=" + this.mDataBuilder.build() + "}";
    }

    /**
     * Follows the map's iteration order and skips any key that KeyValidator rejects, logging it. A
     * null value becomes "", each '=' becomes '-', and line breaks become single spaces. CR LF is
     * matched before a lone CR or LF, so "a=b", CR LF, "c" becomes "a-b c" rather than getting two
     * spaces.
     */
    private List<AnalyticsProperty> toProperties(Map<String, String> map) {
        List<AnalyticsProperty> properties = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (KeyValidator.isValid(entry.getKey())) {
                String value = entry.getValue() != null ? entry.getValue().replace('=', '-').replaceAll("\\r\\n|\\r|\\n", " ") : "";
                properties.add(new AnalyticsProperty(entry.getKey(), value));
            } else {
                Log.d("SberbankAnalyticsEvent", "Попытка добавить property с пустым key");
            }
        }

        return properties;
    }
}
