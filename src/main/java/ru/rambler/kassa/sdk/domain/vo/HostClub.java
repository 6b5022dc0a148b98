/*
 * Host-side counterpart of GuestClub: ORMLite keeps it in the hostclub table keyed by title, so
 * equal titles map to one row, and the Builder's build returns the very instance its with* calls
 * edited.
 */
package ru.rambler.kassa.sdk.domain.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.rambler.kassa.sdk.domain.DomainObject;

@DatabaseTable(tableName = "hostclub")
public class HostClub implements DomainObject {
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
        private HostClub hostClub;
        public Builder() {
            this.hostClub = new HostClub();
        }

        public Builder withTitle(String title) {
            hostClub.title = title;
            return this;
        }

        public Builder withLogo(String logo) {
            hostClub.logo = logo;
            return this;
        }

        public HostClub build() {
            return hostClub;
        }
    }

}
