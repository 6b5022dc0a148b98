package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model;

/**
 * The header of one day of a schedule card.
 */
public class DayHeaderRow extends SessionRow {

    private final String format;

    public DayHeaderRow(String format) {
        super(1);
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
