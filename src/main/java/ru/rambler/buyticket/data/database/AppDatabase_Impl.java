/*
 * Implements the database for a single SessionNotification table at schema version 1.
 * createOpenHelper supplies a delegate that creates, drops and checks that table and passes create
 * and open events to any registered callbacks; the helper itself comes from the configured
 * factory. The invalidation tracker watches the same table, clearAllTables empties it, and
 * sessionNotificationsDao lazily builds one DAO on this database and shares it.
 */
package ru.rambler.buyticket.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import ru.rambler.buyticket.data.database.dao.SessionNotificationDao;
import ru.rambler.buyticket.data.database.dao.SessionNotificationDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in sessionNotificationsDao sees a DAO fully published by
     * another thread.
     */
    private volatile SessionNotificationDao sessionNotificationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version; the two strings after the delegate
        // are the identity and legacy hashes, and Room checks the value stored in
        // room_master_table against the first when the file opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `SessionNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL, `eventTitle` TEXT NOT NULL, `placeTitle` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash passed to RoomOpenHelper under the fixed row id
                // 42, so a later open can confirm the schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b9df29b7aef0c38796894dc3ce8e7a96\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `SessionNotification`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int i = 0;

                    for(int size = AppDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before any callback runs, so
                // callbacks can already query through this database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int i = 0;

                    for(int size = AppDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
                // The last argument is the primary-key position: 1 marks id as the only key
                // column, and 0 means the column is not part of the key.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                columns.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0));
                columns.put("eventTitle", new TableInfo.Column("eventTitle", "TEXT", true, 0));
                columns.put("placeTitle", new TableInfo.Column("placeTitle", "TEXT", true, 0));
                columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("SessionNotification", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "SessionNotification");
                // Any difference in columns, types, nullability, key position, foreign keys or
                // indices fails here, so a migration that leaves the table in another shape is
                // rejected when the database opens.
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle SessionNotification(ru.rambler.buyticket.data.database.entities.SessionNotification).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }
        }, "b9df29b7aef0c38796894dc3ce8e7a96", "48f66434560440a5a72372e77eb29c86");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
        SupportSQLiteOpenHelper helper = configuration.sqliteOpenHelperFactory.create(helperConfiguration);
        return helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // SessionNotification is the only table listed, so observers hear only of writes to it.
        InvalidationTracker tracker = new InvalidationTracker((RoomDatabase)this, "SessionNotification");
        return tracker;
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the configuration allows main-thread queries, because
        // the delete and the VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `SessionNotification`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction even if the delete failed; the checkpoint's cursor is
            // closed at once because only its side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still
            // holds an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SessionNotificationDao sessionNotificationsDao() {
        // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
        // check inside the lock stops two threads from each building one.
        if (this.sessionNotificationDao != null) {
            return this.sessionNotificationDao;
        }
        synchronized (this) {
            if (this.sessionNotificationDao == null) {
                this.sessionNotificationDao = new SessionNotificationDaoImpl(this);
            }
            return this.sessionNotificationDao;
        }
    }
}
