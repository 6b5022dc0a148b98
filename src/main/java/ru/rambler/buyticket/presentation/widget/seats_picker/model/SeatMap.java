package ru.rambler.buyticket.presentation.widget.seats_picker.model;

import ru.rambler.buyticket.data.vo.SeatPlan;

/**
 * What the seat map shows: the hall's seat plan, the text of the screen and the most seats one
 * order may take.
 */
public class SeatMap {

    /**
     * Size of the row labels, in pixels of the laid-out map.
     */
    private static final int TEXT_SIZE = 28;

    private SeatPlan seatPlan;
    private String screenText;
    private int count;

    public SeatPlan getSeatPlan() {
        return seatPlan;
    }

    public String getScreenText() {
        return screenText;
    }

    public int getCount() {
        return count;
    }

    public int getTextSize() {
        return TEXT_SIZE;
    }

    public static class Builder {
        private final SeatMap map = new SeatMap();

        public Builder setSeatPlan(SeatPlan seatPlan) {
            map.seatPlan = seatPlan;
            return this;
        }

        public Builder setTitle(String title) {
            map.screenText = title;
            return this;
        }

        public Builder setCount(int count) {
            map.count = count;
            return this;
        }

        public SeatMap build() {
            return map;
        }
    }
}
