/*
 * Adapts the AnalyticsDaoProcessor operations onto an AnalyticsStore and converts between
 * AnalyticsData and stored event rows through an EventMapper. Each event row is linked by id to
 * one properties record and one extra-properties record. insert attaches the first stored record
 * of each kind, loadEvents queries with the latest pair, and loadBatch rebuilds an
 * AnalyticsRequest from the records its first event points to. insert stores nothing until both
 * kinds of record exist, and the two save methods are what create them.
 */
package ru.melrano.mobile.clickstream.db.processor;

import static ru.melrano.mobile.clickstream.utils.CollectionUtils.firstOrNull;
import static ru.melrano.mobile.clickstream.utils.CollectionUtils.isEmpty;
import static ru.melrano.mobile.clickstream.utils.CollectionUtils.isNotEmpty;
import static ru.melrano.mobile.clickstream.utils.DateConverter.format;
import static ru.melrano.mobile.clickstream.utils.Preconditions.checkNotNull;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsDataDBEntity;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsMetaDBEntity;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsProfileDBEntity;
import ru.melrano.mobile.clickstream.db.processor.convert.EventMapper;
import ru.melrano.mobile.clickstream.utils.KeyValidator;

public final class AnalyticsDaoImpl implements AnalyticsDaoProcessor {

    private final AnalyticsStore store;

    private final EventMapper converter;

    public AnalyticsDaoImpl(final AnalyticsStore store) {
        this.store = checkNotNull(store);
        // Each instance builds its own mapper and uses it for both directions, from AnalyticsData
        // to rows on insert and from rows back to AnalyticsData on the load methods.
        this.converter = new EventMapper();
    }

    @Override
    public void deleteBefore(final Date date) {

        // Events are cleared through the store first, then a delete runs with the category string
        // made by formatting the date; the date affects only this second call.
        store.clearEvents();
        store.deleteByCategory(format(date));
    }

    @Override
    public long insert(final AnalyticsData data) {

        final SberbankAnalyticsDataDBEntity entity = this.converter.toClickEvent(data);
        // Only the first record of each list is used, and its id is written into the event row so
        // that loadBatch can later find the metadata the event was stored with.
        final SberbankAnalyticsMetaDBEntity metaEntity = firstOrNull(store.getAllProperties());
        final SberbankAnalyticsProfileDBEntity entriesEntity = firstOrNull(store.getAllExtraProperties());

        // Stays 0 when either record is missing, so the event is not stored and the caller gets 0
        // instead of a row id.
        long id = 0;
        if (metaEntity != null && entriesEntity != null) {
            entity.setMetaId(metaEntity.getOwnId());
            entity.setProfileId(entriesEntity.getOwnId());
            id = this.store.insertEvent(entity);
        }

        return id;
    }

    @Override
    public void markAsSent(final List<Long> ids) {
        this.store.markAsSent(ids);
    }

    @Override
    public void markAsUnsent(List<Long> ids) {
        this.store.markAsUnsent(ids);
    }

    @Override
    public void deleteEvents(List<Long> ids) {
        this.store.deleteEvents(ids);
    }

    @Override
    public void saveProperties(final Map<String, String> map) {
        this.store.clearProperties();
        SberbankAnalyticsMetaDBEntity entity = new SberbankAnalyticsMetaDBEntity();
        // The TreeMap copy sorts the keys and detaches the record from later changes to the
        // caller's map; a null key makes TreeMap throw here, after clearProperties has already
        // run, so nothing new is inserted.
        entity.setMetaMap(new TreeMap<String, String>(map));
        this.store.insertProperties(entity);
    }

    @Override
    public void saveExtraProperties(final Map<String, String> map) {
        this.store.clearExtraProperties();
        SberbankAnalyticsProfileDBEntity entity = new SberbankAnalyticsProfileDBEntity();
        // Same steps as saveProperties, but for the extra-properties record; a null key likewise
        // throws after the clear.
        entity.setProfileMap(new TreeMap<String, String>(map));
        this.store.insertExtraProperties(entity);
    }

    @Override
    public List<AnalyticsData> loadEvents(List<Long> skip, final int limit) {

        // Returns null, not an empty list, when either latest record or its map is missing, or
        // when the query finds no rows, so callers must check for null.
        final SberbankAnalyticsMetaDBEntity metaEntity = this.store.getLatestProperties();
        final SberbankAnalyticsProfileDBEntity entriesEntity = this.store.getLatestExtraProperties();

        if (metaEntity != null && entriesEntity != null
                && metaEntity.getMetaMap() != null && entriesEntity.getProfileMap() != null) {
            // The skip ids go to the store together with the ids of the latest records of both
            // kinds and the limit.
            final List<SberbankAnalyticsDataDBEntity> entities = this.store.queryEvents(skip, metaEntity.getOwnId(), entriesEntity.getOwnId(), limit);
            if (isNotEmpty(entities)) {
                return this.converter.toClickEvents(entities);
            }
        }

        return null;
    }

    @Override
    public AnalyticsRequest loadBatch(final int ownID) {

        final List<SberbankAnalyticsDataDBEntity> entities = this.store.getBatchEvents(ownID);
        if (isEmpty(entities)) {
            return null;
        }

        // Every event of the batch is paired with the records named by entities.get(0); events in
        // the same batch that carry other meta or profile ids still report only the first event's
        // maps.
        final SortedMap<String, String> meta = loadProperties(entities.get(0).getMetaId());
        final SortedMap<String, String> entries = loadExtraProperties(entities.get(0).getProfileId());

        // Null comes back when either record id no longer resolves, even though events were found.
        if (meta != null && entries != null) {
            return new AnalyticsRequest(meta, entries, this.converter.toClickEvents(entities));
        }

        return null;
    }

    @Override
    public Map<String, String> getExtraValues(List<String> keys) {
        // Always returns a map, never null; it is empty when there is no latest extra-properties
        // record or that record has no entries. Requested keys whose stored value fails
        // KeyValidator.isValid are left out, so the result may hold fewer entries than keys.
        final Map<String, String> validMap = new HashMap<>();
        final SberbankAnalyticsProfileDBEntity extraProperties = this.store.getLatestExtraProperties();
        if (extraProperties != null && !isEmpty(extraProperties.getProfileMap())) {
            for (String key : keys) {
                String value = extraProperties.getProfileMap().get(key);
                if (KeyValidator.isValid(value)) {
                    validMap.put(key, value);
                }
            }
        }
        return validMap;
    }

    /**
     * Both helpers return null when no record has the given id, and loadBatch turns that into a
     * null request.
     */
    private SortedMap<String, String> loadProperties(final int ownId) {
        final SberbankAnalyticsMetaDBEntity entity = this.store.getPropertiesById(ownId);
        return entity != null ? entity.getMetaMap() : null;
    }

    private SortedMap<String, String> loadExtraProperties(final int ownId) {
        final SberbankAnalyticsProfileDBEntity entity = this.store.getExtraPropertiesById(ownId);
        return entity != null ? entity.getProfileMap() : null;
    }

    @Override
    public int count() {
        return store.count();
    }
}
