package ru.rambler.kassa.analytics;

/**
 * How seats are chosen in a hall, as tracked.
 */
public enum SeatingType {
    FREE("free"),
    SCHEME("scheme"),
    TABLE("table");

    private final String name;

    SeatingType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
