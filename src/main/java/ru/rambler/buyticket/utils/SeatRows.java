/*
 * Value types for chosen seats grouped by row. RowGroup holds a row label, the group's own index
 * and its seat entries, starting with the first. SeatEntry pairs a Seat2 with its index.
 */
package ru.rambler.buyticket.utils;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.data.vo.Seat2;

/**
 * Chosen seats grouped by row, each seat with its position in the list it came from.
 */
public final class SeatRows {

    private SeatRows() {
    }

    public static class RowGroup {
        private final String row;
        private final int index;
        /**
         * getSeats hands out this list itself, so seats added through it land in the group.
         */
        private final List<SeatEntry> seats = new ArrayList<>();

        /**
         * A group never starts empty, because the constructor takes its first seat.
         */
        public RowGroup(String row, SeatEntry first, int index) {
            this.row = row;
            this.index = index;
            seats.add(first);
        }

        public String getRow() {
            return row;
        }

        public int getIndex() {
            return index;
        }

        public List<SeatEntry> getSeats() {
            return seats;
        }
    }

    public static class SeatEntry {
        private final Seat2 seat;
        private final int index;

        /**
         * The index is stored as given; nothing here checks it against the list it refers to.
         */
        public SeatEntry(Seat2 seat, int index) {
            this.seat = seat;
            this.index = index;
        }

        public Seat2 getSeat() {
            return seat;
        }

        public int getIndex() {
            return index;
        }
    }
}
