/*
 * Holds one SQL string that classes of this package run against a database.
 */
package ru.rambler.popcorn.sdk.data.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * SQL that creates one table.
 */
public class CreateTableStatement {

    private final String sql;

    public CreateTableStatement(String sql) {
        this.sql = sql;
    }

    /**
     * execSQL runs a single statement.
     */
    void execute(SQLiteDatabase db) {
        db.execSQL(sql);
    }
}
