/*
 * Holds a row label's text and its position on the seat map in view pixels. The label is read-only
 * from outside and is filled through SeatLabelBuilder.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker.layout.seat;

/**
 * A row label of the seat map, placed in view pixels.
 */
public class SeatLabel {
    private String text;
    private int x;
    private int y;

    public String getText() {
        return text;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public static class SeatLabelBuilder {
        /**
         * Each builder wraps one label, and build returns that instance rather than a copy, so
         * later setter calls still change it.
         */
        private final SeatLabel label = new SeatLabel();

        public SeatLabelBuilder text(String text) {
            label.text = text;
            return this;
        }

        public SeatLabelBuilder x(int x) {
            label.x = x;
            return this;
        }

        public SeatLabelBuilder y(int y) {
            label.y = y;
            return this;
        }

        public SeatLabel build() {
            return label;
        }
    }
}
