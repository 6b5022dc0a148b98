/*
 * Room entity for the sba_data table, holding one row per recorded analytics event with its
 * context values and an ordered property map. metaId and profileId point a row at a properties
 * record and an extra-properties record; AnalyticsDaoImpl sets them before inserting and reads
 * them when rebuilding a batch. eventAction and timeStamp are kept non-null by Kotlin Intrinsics
 * checks in the main constructor and their setters. A mask constructor fills defaults, and equals,
 * hashCode and toString cover all sixteen fields.
 */
package ru.melrano.mobile.clickstream.db.processor.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.SortedMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "sba_data")
public final class SberbankAnalyticsDataDBEntity {

    /**
     * With autoGenerate, Room treats 0 as unset and assigns the key on insert; 0 is the value the
     * no-argument constructor leaves.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long ownId;
    /**
     * Holds the id of the properties record that was first in the store at insert time; loadBatch
     * looks that record up by this id.
     */
    @ColumnInfo(name = "meta_id")
    private int metaId;
    /**
     * Holds the id of the extra-properties record chosen the same way, and loadBatch resolves it
     * with getExtraPropertiesById.
     */
    @ColumnInfo(name = "profile_id")
    private int profileId;
    /**
     * There is no setter, so only the constructors assign this value; it still takes part in
     * equals and hashCode.
     */
    @ColumnInfo(name = "is_sending")
    private boolean isSending;
    @ColumnInfo(name = "event_category")
    private String eventCategory;
    /**
     * Non-null by contract: the main constructor and setEventAction reject null, and the default
     * values use an empty string.
     */
    @NonNull
    @ColumnInfo(name = "event_action")
    private String eventAction;
    @ColumnInfo(name = "event_type")
    private String eventType;
    @ColumnInfo(name = "value")
    private String value;
    /**
     * Kept non-null in the same way as eventAction, with an empty string as its default.
     */
    @NonNull
    @ColumnInfo(name = "time_stamp")
    private String timeStamp;
    @ColumnInfo(name = "geo_latitude")
    private String geoLatitude;
    @ColumnInfo(name = "geo_longitude")
    private String geoLongitude;
    @ColumnInfo(name = "cellular_provider")
    private String cellularProvider;
    @ColumnInfo(name = "battery_level")
    private String batteryLevel;
    @ColumnInfo(name = "connection_type")
    private String connectionType;
    @ColumnInfo(name = "internal_ip")
    private String internalIP;
    /**
     * Entries iterate and print in key order; equals still compares entries only.
     */
    @ColumnInfo(name = "properties_map")
    private SortedMap<String, String> propertiesMap;

    public final long getOwnId() {
        return this.ownId;
    }

    public final void setOwnId(long ownId) {
        this.ownId = ownId;
    }

    /**
     * AnalyticsDaoImpl.insert calls this and setProfileId before insertEvent; if they are never
     * called, both stay 0.
     */
    public final void setMetaId(int metaId) {
        this.metaId = metaId;
    }

    public final int getMetaId() {
        return this.metaId;
    }

    public final void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public final int getProfileId() {
        return this.profileId;
    }

    /**
     * Read-only from outside, because the class has no matching setter.
     */
    public final boolean isSending() {
        return this.isSending;
    }

    public final void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public final String getEventCategory() {
        return this.eventCategory;
    }

    /**
     * Intrinsics.checkParameterIsNotNull throws before the field changes, so the non-null rule
     * holds after construction as well.
     */
    public final void setEventAction(String eventAction) {
        Intrinsics.checkParameterIsNotNull(eventAction, "<set-?>");
        this.eventAction = eventAction;
    }

    public final String getEventAction() {
        return this.eventAction;
    }

    public final void setGeoLatitude(String geoLatitude) {
        this.geoLatitude = geoLatitude;
    }

    public final String getGeoLatitude() {
        return this.geoLatitude;
    }

    public final void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Uses the same null check as setEventAction, which keeps timeStamp non-null.
     */
    public final void setTimeStamp(String timeStamp) {
        Intrinsics.checkParameterIsNotNull(timeStamp, "<set-?>");
        this.timeStamp = timeStamp;
    }

    public final String getTimeStamp() {
        return this.timeStamp;
    }

    public final void setGeoLongitude(String geoLongitude) {
        this.geoLongitude = geoLongitude;
    }

    public final String getGeoLongitude() {
        return this.geoLongitude;
    }

    public final void setCellularProvider(String cellularProvider) {
        this.cellularProvider = cellularProvider;
    }

    public final String getCellularProvider() {
        return this.cellularProvider;
    }

    public final void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public final String getBatteryLevel() {
        return this.batteryLevel;
    }

    public final void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public final String getConnectionType() {
        return this.connectionType;
    }

    public final void setInternalIp(String internalIP) {
        this.internalIP = internalIP;
    }

    public final String getInternalIp() {
        return this.internalIP;
    }

    /**
     * Keeps the given map itself without copying, so later changes the caller makes to it show in
     * this entity.
     */
    public final void setPropertiesMap(SortedMap<String, String> propertiesMap) {
        this.propertiesMap = propertiesMap;
    }

    public final SortedMap<String, String> getPropertiesMap() {
        return this.propertiesMap;
    }

    public SberbankAnalyticsDataDBEntity(long ownId, int metaId, int profileId, boolean isSending, String eventCategory, String eventAction, String eventType, String value, String timeStamp, String geoLatitude, String geoLongitude, String cellularProvider, String batteryLevel, String connectionType, String internalIP, SortedMap<String, String> propertiesMap) {
        // Both non-null fields are checked before any assignment, so a null eventAction or
        // timeStamp throws before any field is set.
        Intrinsics.checkParameterIsNotNull(eventAction, "eventAction");
        Intrinsics.checkParameterIsNotNull(timeStamp, "timeStamp");
        this.ownId = ownId;
        this.metaId = metaId;
        this.profileId = profileId;
        this.isSending = isSending;
        this.eventCategory = eventCategory;
        this.eventAction = eventAction;
        this.eventType = eventType;
        this.value = value;
        this.timeStamp = timeStamp;
        this.geoLatitude = geoLatitude;
        this.geoLongitude = geoLongitude;
        this.cellularProvider = cellularProvider;
        this.batteryLevel = batteryLevel;
        this.connectionType = connectionType;
        this.internalIP = internalIP;
        this.propertiesMap = propertiesMap;
    }

    // Default-arguments constructor: each set bit of mask replaces the matching argument with its default value
    public SberbankAnalyticsDataDBEntity(long ownId, int metaId, int profileId, boolean isSending, String eventCategory, String eventAction, String eventType, String value, String timeStamp, String geoLatitude, String geoLongitude, String cellularProvider, String batteryLevel, String connectionType, String internalIP, SortedMap propertiesMap, int mask, DefaultConstructorMarker marker) {
        // Example: mask 288 (32 + 256) keeps every argument except eventAction and timeStamp,
        // which become empty strings. Numbers default to 0, isSending to false and other
        // references to null. The two non-null fields default to "" so that the checks in the
        // delegated constructor pass. The marker argument is never read.
        this((mask & 1) != 0 ? 0L : ownId,
                (mask & 2) != 0 ? 0 : metaId,
                (mask & 4) != 0 ? 0 : profileId,
                (mask & 8) != 0 ? false : isSending,
                (mask & 16) != 0 ? (String) null : eventCategory,
                (mask & 32) != 0 ? "" : eventAction,
                (mask & 64) != 0 ? (String) null : eventType,
                (mask & 128) != 0 ? (String) null : value,
                (mask & 256) != 0 ? "" : timeStamp,
                (mask & 512) != 0 ? (String) null : geoLatitude,
                (mask & 1024) != 0 ? (String) null : geoLongitude,
                (mask & 2048) != 0 ? (String) null : cellularProvider,
                (mask & 4096) != 0 ? (String) null : batteryLevel,
                (mask & 8192) != 0 ? (String) null : connectionType,
                (mask & 16384) != 0 ? (String) null : internalIP,
                (mask & 32768) != 0 ? (SortedMap) null : propertiesMap);
    }

    public SberbankAnalyticsDataDBEntity() {
         this(0L, 0, 0, false, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (SortedMap)null, '\uffff', (DefaultConstructorMarker)null);
    }

    /**
     * Two objects are equal when they are the same object, or when the other is a
     * SberbankAnalyticsDataDBEntity matching in all sixteen fields, ownId included. A saved row
     * and an unsaved copy with ownId 0 therefore differ. Intrinsics.areEqual counts two nulls as
     * equal and otherwise calls equals.
     */
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof SberbankAnalyticsDataDBEntity) {
                SberbankAnalyticsDataDBEntity entity = (SberbankAnalyticsDataDBEntity)other;
                if(this.ownId == entity.ownId && this.metaId == entity.metaId && this.profileId == entity.profileId && this.isSending == entity.isSending && Intrinsics.areEqual(this.eventCategory, entity.eventCategory) && Intrinsics.areEqual(this.eventAction, entity.eventAction) && Intrinsics.areEqual(this.eventType, entity.eventType) && Intrinsics.areEqual(this.value, entity.value) && Intrinsics.areEqual(this.timeStamp, entity.timeStamp) && Intrinsics.areEqual(this.geoLatitude, entity.geoLatitude) && Intrinsics.areEqual(this.geoLongitude, entity.geoLongitude) && Intrinsics.areEqual(this.cellularProvider, entity.cellularProvider) && Intrinsics.areEqual(this.batteryLevel, entity.batteryLevel) && Intrinsics.areEqual(this.connectionType, entity.connectionType) && Intrinsics.areEqual(this.internalIP, entity.internalIP) && Intrinsics.areEqual(this.propertiesMap, entity.propertiesMap)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Hashes the same sixteen fields as equals, so equal objects hash equally; each step
     * multiplies by 31, a null field adds 0, and int overflow wraps. Example: ownId 1, metaId 2
     * and profileId 3 give (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        int ownIdHash = Long.hashCode(this.ownId);
        int metaIdHash = Integer.hashCode(this.metaId);
        int profileIdHash = Integer.hashCode(this.profileId);
        int result = (ownIdHash * 31 + metaIdHash) * 31 + profileIdHash;
        int sendingHash;
        if(this.isSending) {
            sendingHash = 1;
        } else {
            sendingHash = 0;
        }

        // isSending adds 1 when true and 0 when false; with the example's 1026 and isSending true,
        // this gives (1026+1)*31 = 31837 before eventCategory is added.
        result = (result + sendingHash) * 31;
        String field = this.eventCategory;
        int fieldHash;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.eventAction;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.eventType;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.value;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.timeStamp;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.geoLatitude;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.geoLongitude;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.cellularProvider;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.batteryLevel;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.connectionType;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        field = this.internalIP;
        if(field != null) {
            fieldHash = field.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        SortedMap<String, String> map = this.propertiesMap;
        int mapHash = 0;
        if(map != null) {
            mapHash = map.hashCode();
        }

        // The map's hash is added last with no further multiplication; by the Map contract it is
        // the sum of its entry hashes, so the order entries were put in does not matter.
        return result + mapHash;
    }

    /**
     * Lists every field in declaration order, and null fields print as null.
     */
    public String toString() {
        return "SberbankAnalyticsDataDBEntity(ownId=" + this.ownId + ", metaId=" + this.metaId + ", profileId=" + this.profileId + ", isSending=" + this.isSending + ", eventCategory=" + this.eventCategory + ", eventAction=" + this.eventAction + ", eventType=" + this.eventType + ", value=" + this.value + ", timeStamp=" + this.timeStamp + ", geoLatitude=" + this.geoLatitude + ", geoLongitude=" + this.geoLongitude + ", cellularProvider=" + this.cellularProvider + ", batteryLevel=" + this.batteryLevel + ", connectionType=" + this.connectionType + ", internalIP=" + this.internalIP + ", propertiesMap=" + this.propertiesMap + ")";
    }

}
