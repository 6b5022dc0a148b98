/*
 * Summary for seat plans without categories. It passes the number of selected seats to add and
 * uses RowFormatter's per-row seat lines as the description; the null list means the filtered
 * seats are not collected.
 */
package ru.rambler.buyticket.presentation.utils.summary;

import java.util.Map;

import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;

public class RowSummary extends SummaryBase {
    private RowFormatter formatter = new RowFormatter();

    protected RowSummary(OrderIntention intention) {
        super(intention);
    }

    @Override
    public void build() {
        Map<String, Seat2> selectedSeats = intention.getSelectedSeats();
        add(selectedSeats.size());
        StringBuilder rowsString = new StringBuilder();
        formatter.appendRows(intention.getSeatPlan(), null, rowsString, selectedSeats);
        setDescription(rowsString.toString());
    }
}
