/*
 * Holds one analytics event as twelve final fields set once in the constructor, plus a mutable
 * sentAt timestamp. The annotated getters expose the twelve fields to Jackson under their property
 * names, while getSentAt carries no annotation. equals, hashCode and toString all cover the same
 * twelve fields in declaration order and leave sentAt out, so two events that differ only in
 * sentAt compare equal. A bit-masked constructor fills omitted arguments with defaults, and the
 * no-argument constructor relies on it.
 */
package ru.melrano.mobile.clickstream.analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Событие аналитики.
 */
public final class AnalyticsData implements Serializable {

    /**
     * Категория, в которой произошло событие.
     */
    private final String eventCategory;

    /**
     * Тип действия в приложении.
     */
    private final String eventAction;

    /**
     * Тип события.
     */
    private final String eventType;

    /**
     * Значение события.
     */
    private final String value;

    /**
     * Время и дата события.
     */
    private final String timeStamp;

    /**
     * Широта точки (если есть).
     */
    private final String geoLatitude;

    /**
     * Долгота точки (если есть).
     */
    private final String geoLongitude;

    /**
     * Текущий сотовый оператор.
     */
    private final String cellularProvider;

    /**
     * Текущее состояние аккумулятора устройства.
     */
    private final String batteryLevel;

    /**
     * Тип соединения устройства с сетью.
     */
    private final String connectionType;

    /**
     * Внутренний IP устройства.
     */
    private final String internalIP;

    /**
     * Список кастомных свойств события.
     */
    private final List<AnalyticsProperty> properties;

    /**
     * Starts at 0 and changes only through setSentAt; being non-final, it is the one piece of
     * state that can change after the object is handed around.
     */
    private long sentAt;

    /**
     * eventAction and timeStamp are checked before any field is assigned, so a null in either
     * throws and no object is built. Every other argument is stored as given: a null list stays
     * null, and a passed list is kept by reference, not copied.
     */
    public AnalyticsData(String eventCategory, String action, String eventType, String value,
                         String timeStamp, String geoLatitude, String geoLongitude,
                         String cellularProvider, String batteryLevel, String connectionType,
                         String internalIP, List<AnalyticsProperty> properties) {
        Intrinsics.checkNotNullParameter(action, "eventAction");
        Intrinsics.checkNotNullParameter(timeStamp, "timeStamp");
        this.eventCategory = eventCategory;
        eventAction = action;
        this.eventType = eventType;
        this.value = value;
        this.timeStamp = timeStamp;
        this.geoLatitude = geoLatitude;
        this.geoLongitude = geoLongitude;
        this.cellularProvider = cellularProvider;
        this.batteryLevel = batteryLevel;
        this.connectionType = connectionType;
        this.internalIP = internalIP;
        this.properties = properties;
    }

    /**
     * Each mask bit, from 1 for eventCategory up to 2048 for properties in argument order,
     * replaces that argument with its default: an empty string for eventAction and timeStamp, and
     * null for the rest. The marker is ignored. For example, mask 18 = 2 + 16 swaps in empty
     * strings for eventAction and timeStamp and keeps the other ten arguments.
     */
    public AnalyticsData(String eventCategory, String eventAction, String eventType, String value,
                         String timeStamp, String geoLatitude, String geoLongitude, String cellularProvider,
                         String batteryLevel, String connectionType, String internalIP,
                         List<AnalyticsProperty> properties, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String) null : eventCategory, (mask & 2) != 0 ? "" : eventAction, (mask
                        & 4) != 0 ? (String) null : eventType, (mask & 8) != 0 ? (String) null : value, (mask
                        & 16) != 0 ? "" : timeStamp, (mask & 32) != 0 ? (String)null : geoLatitude, (mask & 64)
                        != 0 ? (String)null : geoLongitude, (mask & 128) != 0 ? (String) null : cellularProvider,
                (mask & 256) != 0 ? (String) null : batteryLevel, (mask & 512) != 0 ? (String)null : connectionType, (mask
                        & 1024) != 0 ? (String) null : internalIP, (mask & 2048) != 0 ? (List) null : properties);
    }

    @JsonProperty
    public final String getEventCategory() {
        return this.eventCategory;
    }

    @JsonProperty
    public final String getEventAction() {
        return this.eventAction;
    }

    @JsonProperty
    public final String getEventType() {
        return this.eventType;
    }

    @JsonProperty
    public final String getValue() {
        return this.value;
    }

    @JsonProperty
    public final String getTimeStamp() {
        return this.timeStamp;
    }

    @JsonProperty
    public final String getGeoLatitude() {
        return this.geoLatitude;
    }

    @JsonProperty
    public final String getGeoLongitude() {
        return this.geoLongitude;
    }

    @JsonProperty
    public final String getCellularProvider() {
        return this.cellularProvider;
    }

    @JsonProperty
    public final String getBatteryLevel() {
        return this.batteryLevel;
    }

    @JsonProperty
    public final String getConnectionType() {
        return this.connectionType;
    }

    @JsonProperty
    public final String getInternalIP() {
        return this.internalIP;
    }

    @JsonProperty
    public final List<AnalyticsProperty> getProperties() {
        return this.properties;
    }

    public final long getSentAt() {
        return this.sentAt;
    }

    public final void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    /**
     * 4095 = 2^12 - 1 sets all twelve mask bits, so every argument is replaced by its default and
     * the nulls passed here are never used. The result passes the non-null checks because
     * eventAction and timeStamp become empty strings.
     */
    public AnalyticsData() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null,
                (String) null, (String) null, (String) null, (String) null, (String) null, (List)null,
                4095, (DefaultConstructorMarker) null);
    }

    /**
     * Returns true for the same instance. Otherwise it needs another AnalyticsData whose twelve
     * fields all match by Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
     * equals. The properties lists go through List.equals, so the same properties in a different
     * order make the events unequal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnalyticsData) {
                AnalyticsData data = (AnalyticsData)other;
                if (Intrinsics.areEqual((Object) this.eventCategory, (Object) data.eventCategory)
                        && Intrinsics.areEqual((Object) this.eventAction, (Object) data.eventAction)
                        && Intrinsics.areEqual((Object) this.eventType, (Object) data.eventType)
                        && Intrinsics.areEqual((Object) this.value, (Object) data.value)
                        && Intrinsics.areEqual((Object) this.timeStamp, (Object) data.timeStamp)
                        && Intrinsics.areEqual((Object) this.geoLatitude, (Object) data.geoLatitude)
                        && Intrinsics.areEqual((Object) this.geoLongitude, (Object) data.geoLongitude)
                        && Intrinsics.areEqual((Object) this.cellularProvider, (Object) data.cellularProvider)
                        && Intrinsics.areEqual((Object) this.batteryLevel, (Object) data.batteryLevel)
                        && Intrinsics.areEqual((Object) this.connectionType, (Object) data.connectionType)
                        && Intrinsics.areEqual((Object) this.internalIP, (Object) data.internalIP)
                        && Intrinsics.areEqual(this.properties, data.properties)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in the order equals checks them, counting null as 0 and multiplying by 31
     * after each add; properties is added last without a further multiply. With only eventAction =
     * "a" (hash 97) set, the first line gives 97 * 31 = 3007, which is multiplied by 31 nine more
     * times and wraps silently on int overflow.
     */
    public int hashCode() {
        String field = this.eventCategory;
        int propertiesHash = 0;
        int result = ((field != null ? field.hashCode() : 0) * 31 + (this.eventAction != null ? this.eventAction.hashCode() : 0)) * 31;
        field = this.eventType;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.value;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.timeStamp;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.geoLatitude;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.geoLongitude;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.cellularProvider;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.batteryLevel;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.connectionType;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.internalIP;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        // propertiesHash stays 0 for a null list. Otherwise List.hashCode combines the element
        // hashes in order, and each AnalyticsProperty computes its hash from its key and value.
        List list = this.properties;
        if (list != null) {
            propertiesHash = list.hashCode();
        }

        return result + propertiesHash;
    }

    /**
     * Prints every field except sentAt; the properties list prints through each
     * AnalyticsProperty's toString.
     */
    public String toString() {
        return "AnalyticsData(eventCategory=" + this.eventCategory + ", eventAction=" + this.eventAction + ", eventType=" + this.eventType + ", value=" + this.value + ", timeStamp=" + this.timeStamp + ", geoLatitude=" + this.geoLatitude + ", geoLongitude=" + this.geoLongitude + ", cellularProvider=" + this.cellularProvider + ", batteryLevel=" + this.batteryLevel + ", connectionType=" + this.connectionType + ", internalIP=" + this.internalIP + ", properties=" + this.properties + ")";
    }
}
