package ru.rambler.popcorn.sdk.data.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * SQL that brings the database to the version it is registered for.
 */
public class VersionMigration {

    private final String sql;

    public VersionMigration(String sql) {
        this.sql = sql;
    }

    void execute(SQLiteDatabase db) {
        db.execSQL(sql);
    }
}
