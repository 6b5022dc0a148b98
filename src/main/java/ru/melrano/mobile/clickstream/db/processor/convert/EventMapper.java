/*
 * Converts analytics events to the stored entity form and back, field by field. toClickEvent folds
 * the event's property list into a key-sorted map. fromEntity unfolds that map into a list in
 * ascending key order. toClickEvents runs fromEntity over a whole list of stored rows.
 */
package ru.melrano.mobile.clickstream.db.processor.convert;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsDataDBEntity;
import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.analytics.AnalyticsProperty;
import ru.melrano.mobile.clickstream.utils.CollectionUtils;

/**
 * Converts between AnalyticsData and its stored form SberbankAnalyticsDataDBEntity. An event's sentAt is
 * stored as the entity's ownId and restored from it.
 */
public class EventMapper {

    public SberbankAnalyticsDataDBEntity toClickEvent(@NonNull AnalyticsData event) {
        SberbankAnalyticsDataDBEntity result = new SberbankAnalyticsDataDBEntity();
        result.setOwnId(event.getSentAt());
        result.setEventCategory(event.getEventCategory());
        result.setEventAction(event.getEventAction());
        result.setEventType(event.getEventType());
        result.setValue(event.getValue());
        result.setTimeStamp(event.getTimeStamp());
        result.setGeoLatitude(event.getGeoLatitude());
        result.setGeoLongitude(event.getGeoLongitude());
        result.setCellularProvider(event.getCellularProvider());
        result.setBatteryLevel(event.getBatteryLevel());
        result.setConnectionType(event.getConnectionType());
        result.setInternalIp(event.getInternalIP());

        // When the list has no entries, the entity's properties map is never set. Properties with
        // duplicate keys collapse, and the later value wins: [(b,1),(a,2),(b,3)] becomes {a=2,
        // b=3}. A null key makes TreeMap.put throw NullPointerException.
        if (CollectionUtils.isNotEmpty(event.getProperties())) {
            SortedMap<String, String> props = new TreeMap<>();
            for (AnalyticsProperty property : event.getProperties()) {
                props.put(property.getKey(), property.getValue());
            }
            result.setPropertiesMap(props);
        }
        return result;
    }

    @NonNull
    public AnalyticsData fromEntity(@NonNull SberbankAnalyticsDataDBEntity event){
        // Stays null when the entity holds no stored properties, so the rebuilt event gets null
        // rather than an empty list.
        List<AnalyticsProperty> properties = null;

        if (CollectionUtils.isNotEmpty(event.getPropertiesMap())){
            SortedMap<String, String> entityProps = event.getPropertiesMap();
            properties = new ArrayList<>();
            // A SortedMap iterates its keys in ascending order. The rebuilt list is therefore
            // sorted by key whatever order the original event's properties had.
            for (String key : entityProps.keySet()){
                properties.add(new AnalyticsProperty(key, entityProps.get(key)));
            }
        }

        AnalyticsData result = new AnalyticsData(event.getEventCategory(), event.getEventAction(), event.getEventType(), event.getValue(),
                event.getTimeStamp(), event.getGeoLatitude(), event.getGeoLongitude(), event.getCellularProvider(),
                event.getBatteryLevel(), event.getConnectionType(), event.getInternalIp(), properties);
        // The constructor takes no sentAt argument, so it is set after construction.
        result.setSentAt(event.getOwnId());

        return result;
    }

    @NonNull
    public List<AnalyticsData> toClickEvents(List<SberbankAnalyticsDataDBEntity> entities){
        // Null and empty input both return the immutable Collections.emptyList(), which callers
        // must not add to. Otherwise a new mutable ArrayList is returned with one event per
        // entity, in input order.
        if (entities == null || entities.isEmpty()){
            return Collections.emptyList();
        }

        List<AnalyticsData> result = new ArrayList<>();
        for (SberbankAnalyticsDataDBEntity entity : entities){
            result.add(fromEntity(entity));
        }

        return result;
    }
}
