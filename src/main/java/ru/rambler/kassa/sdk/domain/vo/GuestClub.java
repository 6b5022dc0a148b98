/*
 * Guest-side club referenced by Event, stored by ORMLite in the guestclub table with its title as
 * primary key, so two clubs with the same title share one row. The Builder fills title and logo on
 * a single instance, and build returns that instance itself.
 */
package ru.rambler.kassa.sdk.domain.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.rambler.kassa.sdk.domain.DomainObject;

@DatabaseTable(tableName = "guestclub")
public class GuestClub implements DomainObject {
    private static final long serialVersionUID = 1467024137055L;

    @DatabaseField(id = true)
    private String title;
    @DatabaseField
    private String logo;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public static class Builder {
        private GuestClub guestClub;
        public Builder() {
            this.guestClub = new GuestClub();
        }

        public Builder withTitle(String title) {
            guestClub.title = title;
            return this;
        }

        public Builder withLogo(String logo) {
            guestClub.logo = logo;
            return this;
        }

        public GuestClub build() {
            return guestClub;
        }
    }
}
