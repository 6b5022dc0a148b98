/*
 * City record persisted by ORMLite in the cities table, keyed by id, with coordinates, a type code
 * and a current flag. Instances are built through the nested Builder, either from scratch or from
 * a copy of an existing city, and markCurrent and clearCurrent toggle the flag afterwards.
 * Equality and hashing use only the id, so two cities with the same id but different names count
 * as equal.
 */
package ru.rambler.kassa.sdk.domain.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.rambler.kassa.sdk.domain.DomainObject;

@DatabaseTable(tableName = "cities")
public class City implements Cloneable, DomainObject {
    private static final long serialVersionUID = 1467024137055L;

    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "timestamp")
    private long timestamp;
    @DatabaseField(columnName = "type")
    private int type;
    @DatabaseField(columnName = "current")
    private boolean current;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "latitude")
    private double latitude;
    @DatabaseField(columnName = "longitude")
    private double longitude;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Sets the flag and stamps timestamp with the current wall-clock milliseconds; clearCurrent
     * below resets only the flag and keeps the last stamp.
     */
    public void markCurrent() {
        current = true;
        timestamp = System.currentTimeMillis();
    }

    public void clearCurrent() {
        current = false;
    }

    public boolean isCurrent() {
        return current;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * True only when type is exactly 1.
     */
    public boolean isTypeOne() {
        return 1 == type;
    }

    /**
     * Builds coordinates as query parameters, longitude first: longitude 37.5 and latitude 55.5
     * give lng=37.5&lat=55.5, with no URL encoding and no leading question mark.
     */
    public String toQueryString() {
        StringBuilder buf = new StringBuilder();

        buf.append("lng=").append(longitude).append("&lat=").append(latitude);

        return buf.toString();
    }

    public static class Builder {
        private City city;

        public Builder() {
            city = new City();
        }

        /**
         * Copies the given city with Object.clone, a shallow field copy, so the with* calls edit
         * the copy and leave the source untouched.
         */
        public Builder(City city) {
            try {
                this.city = (City) city.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        public Builder withName(String name) {
            city.name = name;
            return this;
        }

        public Builder withId(int id) {
            city.id = id;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            city.timestamp = timestamp;
            return this;
        }

        public Builder withType(int type) {
            city.type = type;
            return this;
        }

        public Builder withCurrent(boolean current) {
            city.current = current;
            return this;
        }

        public Builder withLatitude(double latitude) {
            city.latitude = latitude;
            return this;
        }

        public Builder withLongitude(double longitude) {
            city.longitude = longitude;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so with* calls made after build
         * still change the returned city.
         */
        public City build() {
            return city;
        }
    }

    /**
     * Treats null and an id of 0, the int default when none was set, as invalid.
     */
    public static boolean isInvalid(City city) {
        return city == null || city.getId() == 0;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof City) {
            return ((City) o).getId() == id;
        }
        return false;
    }
}
