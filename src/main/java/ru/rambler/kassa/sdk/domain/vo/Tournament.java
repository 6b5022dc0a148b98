/*
 * Tournament row for ORMLite in the tournament table, keyed by the int id, with title as its only
 * other column. The class has no getters; values go in through the Builder, which fills one
 * instance and returns it from build, so with-calls made after build still change that object.
 */
package ru.rambler.kassa.sdk.domain.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.rambler.kassa.sdk.domain.DomainObject;

@DatabaseTable(tableName = "tournament")
public class Tournament implements DomainObject {

    private static final long serialVersionUID = 1467024137055L;

    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String title;

    public static class Builder {
        private Tournament tournament = new Tournament();

        public Builder() {
        }

        public Tournament.Builder withId(int id) {
            tournament.id = id;
            return this;
        }

        public Tournament.Builder withTitle(String title) {
            tournament.title = title;
            return this;
        }

        public Tournament build() {
            return tournament;
        }
    }
}
