/*
 * SQLite helper for the chain_cache.db file at schema version 1. It creates a single chain_id
 * table with an autoincrement key and a text column.
 */
package ru.rambler.id.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database behind RamblerIdContentProvider: one table of chain ids.
 */
public class ChainCacheDatabaseHelper extends SQLiteOpenHelper {

    public ChainCacheDatabaseHelper(Context context) {
        super(context, "chain_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chain_id (_id INTEGER PRIMARY KEY AUTOINCREMENT, chain_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored chain id and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS chain_id");
        onCreate(db);
    }
}
