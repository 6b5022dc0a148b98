/*
 * Room database holding the three analytics tables at schema version 1, with schema export turned
 * off.
 */
package ru.melrano.mobile.clickstream.db.processor;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsDataDBEntity;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsMetaDBEntity;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsProfileDBEntity;

/**
 * SberbankAnalyticsDB_Impl implements this database; getStore supplies the AnalyticsStore.
 */
@Database(entities = {SberbankAnalyticsDataDBEntity.class, SberbankAnalyticsMetaDBEntity.class,
        SberbankAnalyticsProfileDBEntity.class}, version = 1, exportSchema = false)
public abstract class SberbankAnalyticsDB extends RoomDatabase {

    // AnalyticsDaoImpl receives this store in its constructor and routes every operation through
    // it.
    public abstract AnalyticsStore getStore();

}
