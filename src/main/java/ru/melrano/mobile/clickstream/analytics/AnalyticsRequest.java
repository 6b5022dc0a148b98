/*
 * Bundles the meta map, the profile map and the list of events sent together in one analytics
 * request, and exposes all three to Jackson through annotated getters. None of the three may be
 * null. The masked constructor substitutes Kotlin's empty map or empty list for any argument whose
 * bit is set. The getters return the stored collections themselves, so a caller that modifies a
 * returned collection changes this request's own state.
 */
package ru.melrano.mobile.clickstream.analytics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class AnalyticsRequest implements Serializable {

    /**
     * Мета-данные.
     */
    private final Map<String, String> meta;

    /**
     * Профиль.
     */
    private final Map<String, String> profile;

    /**
     * Объекты события аналитики.
     */
    private final List<AnalyticsData> data;

    public AnalyticsRequest(Map<String, String> meta, Map<String, String> profile, List<AnalyticsData> data) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(data, "data");
        this.meta = meta;
        this.profile = profile;
        this.data = data;
    }

    /**
     * Bit 1 replaces meta, bit 2 replaces profile and bit 4 replaces data. With mask 5, only
     * profile is taken from the arguments.
     */
    public AnalyticsRequest(Map meta, Map profile, List data, int mask,
                            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? MapsKt.emptyMap() : meta, (mask
                & 2) != 0 ? MapsKt.emptyMap() : profile, (mask & 4) != 0 ?
                CollectionsKt.emptyList() : data);
    }

    @JsonProperty
    public final Map<String, String> getMeta() {
        return this.meta;
    }

    @JsonProperty
    public final Map<String, String> getProfile() {
        return this.profile;
    }

    @JsonProperty
    public final List<AnalyticsData> getData() {
        return this.data;
    }

    /**
     * 7 = 1 + 2 + 4 selects every default, so this request has empty meta, empty profile and empty
     * data.
     */
    public AnalyticsRequest() {
        this((Map)null, (Map)null, (List)null, 7, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnalyticsRequest) {
                AnalyticsRequest request = (AnalyticsRequest)other;
                if (Intrinsics.areEqual(this.meta, request.meta)
                        && Intrinsics.areEqual(this.profile, request.profile)
                        && Intrinsics.areEqual(this.data, request.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes (metaHash * 31 + profileHash) * 31 + dataHash. The null branches give 0, though the
     * main constructor already rejects nulls.
     */
    public int hashCode() {
        Map map = this.meta;
        int result = 0;
        int hash = (map != null ? map.hashCode() : 0) * 31;
        map = this.profile;
        result = (hash + (map != null ? map.hashCode() : 0)) * 31;
        List list = this.data;
        result += list != null ? list.hashCode() : 0;
        return result;
    }

    public String toString() {
        return "AnalyticsRequestBean(meta=" + this.meta + ", profile=" + this.profile + ", data=" + this.data + ")";
    }
}
