/*
 * Lists the kinds of schedule screen. Each constant's constructor stores a fixed text, and
 * getTypeDescription() reads it back, so CINEMA_SCHEDULE always yields "Cinema schedule" and
 * UNKNOWN yields "Schedule".
 */
package ru.rambler.kassa.analytics;

/**
 * The kinds of schedule screens, with the name each is tracked under.
 */
public enum ScheduleType {
    CINEMA_SCHEDULE("Cinema schedule"),
    THEATRE_SCHEDULE("Theatre schedule"),
    CONCERTS_HALL_SCHEDULE("Concert hall schedule"),
    CONCERTS_SCHEDULE("Concert schedule"),
    MOVIE_SCHEDULE("Movie schedule"),
    PERFORMANCE_SCHEDULE("Performance schedule"),
    OTHERS_EVENTS_SCHEDULE("Event schedule"),
    UNKNOWN("Schedule");

    private final String typeDescription;

    ScheduleType(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public String getTypeDescription() {
        return typeDescription;
    }
}
