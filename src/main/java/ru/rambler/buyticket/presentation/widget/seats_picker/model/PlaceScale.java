/*
 * Maps seat-plan coordinates to view pixels. The constructor derives one uniform scale and two
 * centering offsets from the view size and the plan dimensions, and the other methods apply them.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker.model;

import ru.rambler.buyticket.data.vo.SeatPlan;

public class PlaceScale {

    private double scale;

    private int seatSize2;

    private int seatGap;
    private int seatSize;

    public PlaceScale(int width, int height, SeatPlan seatPlan) {
        computeLayout(width, height, seatPlan);
    }

    public int getSeatSize() {
        return seatSize2;
    }

    public int getSeatGap() {
        // Derived from seatSize2, not from the seatGap field, using integer math, so 266 gives
        // 399.
        return 15 * seatSize2 / 10;
    }

    public int scaleValue(int value) {
        return (int) (value * scale);
    }

    public int toViewX(int x) {
        return (int) (x * scale) + seatSize;
    }

    public int toViewY(int y) {
        return (int) (y * scale) + seatGap;
    }

    // Fits the plan into 95% of the view and centers it.
    private void computeLayout(int width, int height, SeatPlan seatPlan) {
        int rowCount = seatPlan.getRowCount();
        int columnCount = seatPlan.getColumnCount();
        double scaleX = width * 0.95 / rowCount;
        double scaleY = height * 0.95 / columnCount;
        // For example, width 1000, height 800, 10 rows and 20 columns give scaleX 95 and scaleY
        // 38, so scale is 38, seatSize is (1000 - 380) / 2 = 310, seatGap is (800 - 760) / 2 = 20
        // and seatSize2 is 266.
        scale = Math.min(scaleX, scaleY);
        seatSize = (int) ((width - rowCount * scale) / 2);
        seatGap = (int) ((height - columnCount * scale) / 2);
        seatSize2 = (int)(7 * scale);
    }
}
