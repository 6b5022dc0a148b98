/*
 * Holds one seat's drawing data and its distance from the last touch point, and orders seats by
 * that distance so a sorted list starts with the nearest seat; instances are assembled through
 * SeatBuilder.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker.model.seat;

import ru.rambler.buyticket.data.vo.Seat2;

public class Seat implements Comparable {
    private Seat2 seatData;
    private int posX;
    private int posY;
    private int width;
    private SeatKind sector;
    /**
     * Stays zero until updateDistance runs; compareTo reads it, so seats must be updated before
     * they are sorted.
     */
    private int distance;
    private int left;
    private int top;
    private int right;
    private boolean available;
    private int groupId;
    private int categoryId;

    @Override
    public int compareTo(Object o) {
        // Casts the raw Comparable argument, so comparing against anything that is not a Seat
        // throws ClassCastException.
        Seat seat = (Seat) o;
        return compareByDistance(seat);
    }

    /**
     * Mutates one Seat created up front; build returns that same instance every time, so setter
     * calls made after build still change the built seat.
     */
    public static class SeatBuilder {
        private Seat seat;
        public SeatBuilder() {
            seat = new Seat();
        }

        public SeatBuilder seatData(Seat2 seatData) {
            seat.seatData = seatData;
            return this;
        }

        public SeatBuilder posX(int posX) {
            seat.posX = posX;
            return this;
        }

        public SeatBuilder available(boolean available) {
            seat.available = available;
            return this;
        }

        public SeatBuilder kind(SeatKind sector) {
            seat.sector = sector;
            return this;
        }

        /**
         * Stores its argument in left, which getLeft reads back; the selectedColor, disabledColor,
         * borderSize and numberColor setters likewise fill top, right, groupId and categoryId.
         */
        public SeatBuilder color(int left) {
            seat.left = left;
            return this;
        }

        public SeatBuilder selectedColor(int top) {
            seat.top = top;
            return this;
        }

        public SeatBuilder posY(int posY) {
            seat.posY = posY;
            return this;
        }

        public SeatBuilder width(int width) {
            seat.width = width;
            return this;
        }

        public SeatBuilder disabledColor(int right) {
            seat.right = right;
            return this;
        }

        public SeatBuilder borderSize(int groupId) {
            seat.groupId = groupId;
            return this;
        }

        public SeatBuilder numberColor(int categoryId) {
            seat.categoryId = categoryId;
            return this;
        }

        public Seat build() {
            return seat;
        }
    }

    public Seat2 getSeatData() {
        return seatData;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getWidth() {
        return width;
    }

    public SeatKind getSector() {
        return sector;
    }

    public int getDistance() {
        return distance;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public void updateDistance(int x, int y) {
        // Straight-line distance truncated to int: position (3, 4) and touch (0, 0) give 5, and a
        // result of 5.9 would become 5.
        distance = (int) Math.sqrt(Math.pow(posX - x, 2) + Math.pow(posY - y, 2));
    }

    public boolean isAvailable() {
        return available;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int compareByDistance(Seat seat) {
        // Ascending by distance, with equal distances tied at 0.
        return distance < seat.distance ? -1 :
                distance == seat.distance ? 0 : 1;
    }
}
