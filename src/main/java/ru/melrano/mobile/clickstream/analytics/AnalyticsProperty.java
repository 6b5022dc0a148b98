/*
 * Holds one key/value pair attached to an analytics event. The key must be non-null and the value
 * may be null; equals, hashCode and toString use only these two fields.
 */
package ru.melrano.mobile.clickstream.analytics;

import kotlin.jvm.internal.Intrinsics;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Свойство события аналитики.
 */
public final class AnalyticsProperty implements Serializable {

    /**
     * Ключ свойства.
     */
    private final String key;

    /**
     * Значение свойства.
     */
    private final String value;

    /**
     * A null key throws before either field is assigned.
     */
    public AnalyticsProperty(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = value;
    }

    @JsonProperty
    public final String getKey() {
        return this.key;
    }

    @JsonProperty
    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnalyticsProperty) {
                AnalyticsProperty property = (AnalyticsProperty)other;
                if (Intrinsics.areEqual((Object) this.key, (Object) property.key) && Intrinsics.areEqual((Object) this.value, (Object) property.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes keyHash * 31 + valueHash, with 0 for a null value. For example, key "a" (97) with a
     * null value gives 3007, which keeps equal pairs on equal hashes.
     */
    public int hashCode() {
        String field = this.key;
        int valueHash = 0;
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.value;
        if (field != null) {
            valueHash = field.hashCode();
        }

        return result + valueHash;
    }

    public String toString() {
        return "AnalyticsProperty(key=" + this.key + ", value=" + this.value + ")";
    }
}
