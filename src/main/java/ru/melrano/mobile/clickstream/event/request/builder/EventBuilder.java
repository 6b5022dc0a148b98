/*
 * Collects the fields of one analytics event through chained setters and turns them into an
 * AnalyticsData in build, stamping the time at that moment. Every setter returns the same builder,
 * so calls can be chained in any order before build. Only the name is null-checked; the other
 * fields may stay null.
 */
package ru.melrano.mobile.clickstream.event.request.builder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.analytics.AnalyticsProperty;
import ru.melrano.mobile.clickstream.utils.DateConverter;
import ru.melrano.mobile.clickstream.utils.Preconditions;

public class EventBuilder {

    private String name;
    private String category;
    private String label;
    private String action;
    private String value;
    private String screen;
    private String userId;
    private String sessionId;
    private String deviceId;
    private String appVersion;
    /**
     * Extra properties gathered by addListeners. While the list is still empty, build passes null
     * as the property list.
     */
    private final List<AnalyticsProperty> properties = new ArrayList<>();

    public EventBuilder setName(String name) {
        this.name = Preconditions.checkNotNull(name);
        return this;
    }

    public EventBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public EventBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public EventBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public EventBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public EventBuilder setScreen(String s) {
        screen = s;
        return this;
    }

    public EventBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public EventBuilder setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public EventBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public EventBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * Appends all given properties to those already collected, so repeated calls accumulate; a
     * null list throws NullPointerException from addAll.
     */
    public EventBuilder addListeners(List<AnalyticsProperty> list) {
        properties.addAll(list);
        return this;
    }

    /**
     * The timestamp is the current time at this call, so two builds of one builder can get
     * different times. build does not check that setName was called.
     */
    public AnalyticsData build() {
        return properties.isEmpty() ?
                new AnalyticsData(category, name, action, label, DateConverter.format(Calendar.getInstance().getTime()),
                        value, screen, userId, sessionId, deviceId, appVersion, null) :
                new AnalyticsData(category, name, action, label, DateConverter.format(Calendar.getInstance().getTime()),
                        value, screen, userId, sessionId, deviceId, appVersion, properties);
    }

}
