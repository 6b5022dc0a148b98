package ru.melrano.mobile.clickstream.db.processor;

import androidx.room.RoomDatabase;

/**
 * Room generates the implementation of this database; getStore supplies the AnalyticsStore.
 */
public abstract class SberbankAnalyticsDB extends RoomDatabase {

    public abstract AnalyticsStore getStore();

}
