/*
 * Room database for analytics events in three tables: sba_data holds one row per event with
 * integer meta_id and profile_id columns, while sba_meta and sba_profile each hold a map stored as
 * text. createOpenHelper hands Room a delegate that builds the schema on first open, records the
 * open database, runs the registered callbacks and, after a migration, checks every table against
 * the expected columns. getStore builds one SbaDaoImpl over this database on first use and returns
 * that same store afterwards. clearAllTables empties all three tables in a single transaction.
 */
package ru.melrano.mobile.clickstream.db.processor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Found by Room.databaseBuilder through its name. The tables and columns are the ones that
 * SbaDaoImpl's SQL uses.
 */
public final class SberbankAnalyticsDB_Impl extends SberbankAnalyticsDB {
    /**
     * Written only under the lock in getStore; volatile so a thread reading it without the lock
     * sees a fully built SbaDaoImpl, not a half-made one.
     */
    private volatile AnalyticsStore store;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The hash written into room_master_table must equal the one passed to
        // RoomOpenHelper below.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // IF NOT EXISTS lets the statements run on a file that already has some of the tables
            // without failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT means SQLite never reuses an _id, even after rows are deleted;
                // meta_id, profile_id, is_sending, event_action and time_stamp are NOT NULL, so an
                // insert without them fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sba_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meta_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL, `event_category` TEXT, `event_action` TEXT NOT NULL, `event_type` TEXT, `value` TEXT, `time_stamp` TEXT NOT NULL, `geo_latitude` TEXT, `geo_longitude` TEXT, `cellular_provider` TEXT, `battery_level` TEXT, `connection_type` TEXT, `internal_ip` TEXT, `properties_map` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sba_meta` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meta_map` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sba_profile` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_map` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again
                // overwrites the hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"894d1e18bb82966d267b7deca664cf75\")");
            }

            // Drops only the three data tables; room_master_table is left in place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sba_data`");
                db.execSQL("DROP TABLE IF EXISTS `sba_meta`");
                db.execSQL("DROP TABLE IF EXISTS `sba_profile`");
            }

            // mCallbacks is null when no callbacks were added to the builder, hence the check;
            // callbacks run in the order they were added.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (SberbankAnalyticsDB_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = SberbankAnalyticsDB_Impl.this.mCallbacks.size(); i < size; ++i) {
                        SberbankAnalyticsDB_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // The database is stored and the invalidation tracker set up on it before any callback
            // runs, so the tracker is ready whatever the callbacks do.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                SberbankAnalyticsDB_Impl.this.mDatabase = db;
                SberbankAnalyticsDB_Impl.this.internalInitInvalidationTracker(db);
                if (SberbankAnalyticsDB_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = SberbankAnalyticsDB_Impl.this.mCallbacks.size(); i < size; ++i) {
                        SberbankAnalyticsDB_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Any difference in column set, type, nullability or key position throws. For example,
            // a migration that leaves event_action nullable makes the sba_data check fail and the
            // open is aborted with IllegalStateException.
            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // true means NOT NULL; the last argument is the primary-key position.
                HashMap<String, TableInfo.Column> dataColumns = new HashMap<>(16);
                dataColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                dataColumns.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 0));
                dataColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0));
                dataColumns.put("is_sending", new TableInfo.Column("is_sending", "INTEGER", true, 0));
                dataColumns.put("event_category", new TableInfo.Column("event_category", "TEXT", false, 0));
                dataColumns.put("event_action", new TableInfo.Column("event_action", "TEXT", true, 0));
                dataColumns.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0));
                dataColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                dataColumns.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0));
                dataColumns.put("geo_latitude", new TableInfo.Column("geo_latitude", "TEXT", false, 0));
                dataColumns.put("geo_longitude", new TableInfo.Column("geo_longitude", "TEXT", false, 0));
                dataColumns.put("cellular_provider", new TableInfo.Column("cellular_provider", "TEXT", false, 0));
                dataColumns.put("battery_level", new TableInfo.Column("battery_level", "TEXT", false, 0));
                dataColumns.put("connection_type", new TableInfo.Column("connection_type", "TEXT", false, 0));
                dataColumns.put("internal_ip", new TableInfo.Column("internal_ip", "TEXT", false, 0));
                dataColumns.put("properties_map", new TableInfo.Column("properties_map", "TEXT", false, 0));
                // The map must list every column of the CREATE statement above; a column added
                // there but not here makes the check fail on every migrated database.
                check(db, "sba_data", dataColumns);

                HashMap<String, TableInfo.Column> metaColumns = new HashMap<>(2);
                metaColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                metaColumns.put("meta_map", new TableInfo.Column("meta_map", "TEXT", false, 0));
                check(db, "sba_meta", metaColumns);

                HashMap<String, TableInfo.Column> profileColumns = new HashMap<>(2);
                profileColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                profileColumns.put("profile_map", new TableInfo.Column("profile_map", "TEXT", false, 0));
                check(db, "sba_profile", profileColumns);
            }

            // The expected table has no foreign keys and no indices, so a migration that adds an
            // index also fails the equals test.
            private void check(SupportSQLiteDatabase db, String table, HashMap<String, TableInfo.Column> columns) {
                TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, table);
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle " + table + ".\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "894d1e18bb82966d267b7deca664cf75");
        // The helper opens the file named in the configuration and sends create, open and upgrade
        // events to the RoomOpenHelper built above.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Names every table in the schema so the tracker can report writes to any of them.
        return new InvalidationTracker(this, "sba_data", "sba_meta", "sba_profile");
    }

    /**
     * assertNotMainThread throws on the main thread. If any DELETE throws, endTransaction runs
     * without setTransactionSuccessful and all three deletes are rolled back. DELETE does not
     * reset the AUTOINCREMENT counters, so new ids keep counting up from the old ones.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `sba_data`");
            db.execSQL("DELETE FROM `sba_meta`");
            db.execSQL("DELETE FROM `sba_profile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Double-checked locking: once the store exists, the first check returns it without locking.
     * The second check, under the lock, stops two threads that both saw null from building two
     * SbaDaoImpl instances.
     */
    @Override
    public AnalyticsStore getStore() {
        if (this.store != null) {
            return this.store;
        }
        synchronized (this) {
            if (this.store == null) {
                this.store = new SbaDaoImpl(this);
            }
            return this.store;
        }
    }
}
