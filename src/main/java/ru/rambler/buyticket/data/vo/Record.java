/*
 * A serializable id, name and description, filled in through RecordBuilder. id has no getter and
 * is kept only in the object's state.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Record implements Serializable {
    private static final long serialVersionUID = 1467377670546L;
    private int id;
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same held instance from every build, so setter calls made later still change it.
     */
    public static class RecordBuilder {

        private Record record = new Record();

        public RecordBuilder setId(int id) {
            record.id = id;
            return this;
        }

        public RecordBuilder setName(String name) {
            record.name = name;
            return this;
        }

        public RecordBuilder setDescription(String description) {
            record.description = description;
            return this;
        }

        public Record build() {
            return record;
        }
    }

}
