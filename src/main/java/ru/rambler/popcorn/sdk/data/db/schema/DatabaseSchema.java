/*
 * Built through Builder, which collects create statements in order and migrations keyed by
 * version. create runs every statement for a new database, and migrate runs the migrations between
 * two versions.
 */
package ru.rambler.popcorn.sdk.data.db.schema;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tables of a database and the migrations between its versions.
 */
public class DatabaseSchema {

    private final List<CreateTableStatement> tables;
    private final TreeMap<Integer, VersionMigration> migrations;

    private DatabaseSchema(List<CreateTableStatement> tables, TreeMap<Integer, VersionMigration> migrations) {
        this.tables = tables;
        this.migrations = migrations;
    }

    public void create(SQLiteDatabase db) {
        for (CreateTableStatement table : tables) {
            table.execute(db);
        }
    }

    /**
     * Runs, in version order, each migration registered for a version above oldVersion and up to
     * newVersion.
     */
    public void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: with migrations at 2, 3, 4 and 5, oldVersion 2 and newVersion 4 run 3 then 4.
        // subMap throws IllegalArgumentException when oldVersion is above newVersion.
        for (Map.Entry<Integer, VersionMigration> entry : migrations.subMap(oldVersion, false, newVersion, true).entrySet()) {
            entry.getValue().execute(db);
        }
    }

    public static class Builder {
        private final List<CreateTableStatement> tables = new ArrayList<>();
        private final TreeMap<Integer, VersionMigration> migrations = new TreeMap<>();

        public Builder createTable(CreateTableStatement statement) {
            tables.add(statement);
            return this;
        }

        public Builder migration(int version, VersionMigration migration) {
            // A second migration for the same version replaces the first.
            migrations.put(version, migration);
            return this;
        }

        public DatabaseSchema build() {
            // The schema gets the builder's own list and map, not copies.
            return new DatabaseSchema(tables, migrations);
        }
    }
}
