/*
 * Opens the popcorn.db SQLite database at schema version 5 and builds the StorIOSQLite instance
 * that the stores share. The schema holds create statements for a new database and per-version
 * migrations for an upgrade. createStorIO registers put, get and delete resolvers so CacheItem and
 * FavoritePlace objects can be read and written through StorIO.
 */
package ru.rambler.popcorn.sdk.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.rambler.popcorn.sdk.data.db.schema.CreateTableStatement;
import ru.rambler.popcorn.sdk.data.db.schema.DatabaseSchema;
import ru.rambler.popcorn.sdk.data.db.schema.VersionMigration;
import ru.rambler.popcorn.sdk.data.storage.CacheItem;
import ru.rambler.popcorn.sdk.data.storage.CacheItemDeleteResolver;
import ru.rambler.popcorn.sdk.data.storage.CacheItemGetResolver;
import ru.rambler.popcorn.sdk.data.storage.CacheItemPutResolver;
import ru.rambler.popcorn.sdk.data.storage.FavoritePlace;
import ru.rambler.popcorn.sdk.data.storage.FavoritePlaceDeleteResolver;
import ru.rambler.popcorn.sdk.data.storage.FavoritePlaceGetResolver;
import ru.rambler.popcorn.sdk.data.storage.FavoritePlacePutResolver;

public class DatabaseHelper2 extends SQLiteOpenHelper {

    /**
     * key is UNIQUE ON CONFLICT REPLACE, so inserting a cache item under an existing key replaces
     * that row and each key keeps at most one row. The favorite table has no such constraint on
     * stage and place_id. The version 5 migration repeats the favorite table's DDL with IF NOT
     * EXISTS, so it does nothing when the table already exists.
     */
    private final DatabaseSchema schema = new DatabaseSchema.Builder()
            .createTable(new CreateTableStatement("CREATE TABLE IF NOT EXISTS cache_item(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, creation_date INTEGER, key TEXT UNIQUE ON CONFLICT REPLACE, value TEXT)"))
            .createTable(new CreateTableStatement("CREATE TABLE IF NOT EXISTS favorite_place_item(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, stage TEXT, place_id INTEGER)"))
            // version 5 brings the favorite places table
            .migration(5, new VersionMigration("CREATE TABLE IF NOT EXISTS favorite_place_item(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, stage TEXT, place_id INTEGER)"))
            .build();

    public DatabaseHelper2(Context context) {
        // SQLiteOpenHelper compares this 5 with the version stored in the file. It calls onCreate
        // for a new database and onUpgrade when the stored version is lower.
        super(context, "popcorn.db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        schema.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        schema.migrate(db, oldVersion, newVersion);
    }

    /**
     * Each call builds a new StorIOSQLite over the given helper, mapping the two entity classes to
     * their resolvers.
     */
    public static com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite createStorIO(DatabaseHelper2 dbHelper) {
        return com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(dbHelper)
                .addTypeMapping(CacheItem.class, com.pushtorefresh.storio.sqlite.SQLiteTypeMapping.<CacheItem>builder()
                        .putResolver(new CacheItemPutResolver())
                        .getResolver(new CacheItemGetResolver())
                        .deleteResolver(new CacheItemDeleteResolver())
                        .build())
                .addTypeMapping(FavoritePlace.class, com.pushtorefresh.storio.sqlite.SQLiteTypeMapping.<FavoritePlace>builder()
                        .putResolver(new FavoritePlacePutResolver())
                        .getResolver(new FavoritePlaceGetResolver())
                        .deleteResolver(new FavoritePlaceDeleteResolver())
                        .build())
                .build();
    }

}
