/*
 * Declares the Room data-access operations that AnalyticsDaoImpl delegates to, over three tables:
 * event rows, properties records and extra-properties records. Event rows carry the ids of the two
 * records they were stored with, so the by-id and latest lookups here serve both event insertion
 * and batch loading.
 */
package ru.melrano.mobile.clickstream.db.processor;

import androidx.room.Dao;

import java.util.List;

import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsDataDBEntity;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsMetaDBEntity;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsProfileDBEntity;

@Dao
public abstract class AnalyticsStore {

    /**
     * The long returned here is what AnalyticsDaoImpl.insert passes back to its caller.
     */
    public abstract long insertEvent(SberbankAnalyticsDataDBEntity event);

    public abstract List<SberbankAnalyticsMetaDBEntity> getAllProperties();

    /**
     * AnalyticsDaoImpl passes its skip list as ids, the ids of the latest records of both kinds,
     * and the page limit.
     */
    public abstract List<SberbankAnalyticsDataDBEntity> queryEvents(List<Long> ids, Integer metaId, Integer profileId, int limit);

    public abstract List<SberbankAnalyticsDataDBEntity> getBatchEvents(int ownId);

    public abstract int count();

    public abstract void deleteByCategory(String category);

    public abstract void markAsSent(List<Long> ids);

    public abstract void markAsUnsent(List<Long> ids);

    public abstract void deleteEvents(List<Long> ids);

    public abstract void insertProperties(SberbankAnalyticsMetaDBEntity properties);

    public abstract void insertExtraProperties(SberbankAnalyticsProfileDBEntity extraProperties);

    public abstract SberbankAnalyticsMetaDBEntity getLatestProperties();

    public abstract SberbankAnalyticsMetaDBEntity getPropertiesById(int ownId);

    public abstract List<SberbankAnalyticsProfileDBEntity> getAllExtraProperties();

    public abstract SberbankAnalyticsProfileDBEntity getExtraPropertiesById(int ownId);

    public abstract SberbankAnalyticsProfileDBEntity getLatestExtraProperties();

    public abstract void clearEvents();

    public abstract void clearProperties();

    public abstract void clearExtraProperties();
}
