package ru.rambler.buyticket.presentation.widget.seats_picker.model.seat;

import java.util.List;
import java.util.Map;

import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.widget.seats_picker.layout.seat.ScreenLayout;
import ru.rambler.buyticket.presentation.widget.seats_picker.layout.seat.SeatLabel;

/**
 * The seat map in view pixels: the seats, the row labels and the screen, with the groups of seats
 * that are sold only together.
 */
public class SeatLayout {
    private int seatGap;
    private ScreenLayout screen;
    private int textSize;
    private int textColor;
    private List<SeatLabel> labels;
    private Map<String, List<Seat2>> seatsByRow;
    private List<Seat> seats;
    private int maxTicketsCount;

    /**
     * The layout's own list; the seat selector sorts it by distance to the last touch.
     */
    public List<Seat> getSeats() {
        return seats;
    }

    /**
     * The seats locked together under the given key, or null for a seat that is not locked.
     */
    public List<Seat2> getLockedSeats(String lockedBy) {
        return lockedBy == null ? null : seatsByRow.get(lockedBy);
    }

    public int getMaxTicketsCount() {
        return maxTicketsCount;
    }

    public ScreenLayout getScreen() {
        return screen;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public List<SeatLabel> getLabels() {
        return labels;
    }

    public static class SeatLayoutBuilder {
        private final SeatLayout layout = new SeatLayout();

        public SeatLayoutBuilder seatGap(int seatGap) {
            layout.seatGap = seatGap;
            return this;
        }

        public SeatLayoutBuilder screen(ScreenLayout screen) {
            layout.screen = screen;
            return this;
        }

        public SeatLayoutBuilder textSize(int textSize) {
            layout.textSize = textSize;
            return this;
        }

        public SeatLayoutBuilder labels(List<SeatLabel> labels) {
            layout.labels = labels;
            return this;
        }

        public SeatLayoutBuilder textColor(int textColor) {
            layout.textColor = textColor;
            return this;
        }

        public SeatLayoutBuilder seatsByRow(Map<String, List<Seat2>> seatsByRow) {
            layout.seatsByRow = seatsByRow;
            return this;
        }

        public SeatLayoutBuilder seats(List<Seat> seats) {
            layout.seats = seats;
            return this;
        }

        public SeatLayoutBuilder maxTicketsCount(int maxTicketsCount) {
            layout.maxTicketsCount = maxTicketsCount;
            return this;
        }

        public SeatLayout build() {
            return layout;
        }
    }
}
