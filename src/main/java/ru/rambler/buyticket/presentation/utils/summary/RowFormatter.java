/*
 * Groups the seats of a map by row and writes one text line per row, with the seat numbers after a
 * row label. appendRows filters and groups the seats and can also collect them into a list.
 * appendRowLines then sorts rows and seats with NaturalOrderComparator and formats the lines.
 */
package ru.rambler.buyticket.presentation.utils.summary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.utils.order.NaturalOrderComparator;

public class RowFormatter {
    public void appendRows(SeatPlan seatPlan, List<Seat2> outputSeats, StringBuilder outRows,
                    Map<String, Seat2> availableSeats) {
        // With a null builder nothing happens at all, so outputSeats is also left untouched.
        if (outRows != null) {
            Map<String, Set<String>> rows = new TreeMap<>();
            for (String sectorId : availableSeats.keySet()) {
                Seat2 seat = availableSeats.get(sectorId);
                // Only seats whose sector id resolves to a seat in the plan are kept; the loop
                // variable named sectorId holds the map key.
                if (seatPlan.getSeatById(seat.getSectorId()) != null) {
                    if (outputSeats != null) {
                        outputSeats.add(seat);
                    }

                    String rowName = seat.getRowName();
                    Set<String> row;
                    if (rows.containsKey(rowName)) {
                        row = rows.get(rowName);
                    } else {
                        // The set drops a repeated seat number within a row, and every stored set
                        // gets at least one number, so no empty row reaches appendRowLines.
                        row = new HashSet<>();
                    }
                    row.add(seat.getSeatNumber());
                    rows.put(rowName, row);
                }
            }
            appendRowLines(rows, outRows);
        }
    }

    private void appendRowLines(Map<String, Set<String>> rowsMap, StringBuilder builder) {
        // Rows and seat numbers are re-sorted with NaturalOrderComparator instead of
        // the plain string order of the first TreeMap.
        Map<String, Set<String>> rowsSorted = new TreeMap<>(new NaturalOrderComparator());
        rowsSorted.putAll(rowsMap);
        for (String rowName : rowsSorted.keySet()) {
            Set<String> rowSet = rowsMap.get(rowName);
            List<String> seats =  new ArrayList<>(rowSet);
            Collections.sort(seats, new NaturalOrderComparator());

            StringBuilder rowBuilder;
            // The plural label is used for more than one seat and the singular for one; for
            // example, a single seat 7 in row 2 gives the line "Ряд 2 место 7".
            if (rowSet.size() > 1) {
                rowBuilder = new StringBuilder("Ряд ").append(rowName).append(" места");
            } else {
                rowBuilder = new StringBuilder("Ряд ").append(rowName).append(" место");
            }
            String rowString = rowBuilder.toString();

            StringBuilder seatBuilder = new StringBuilder(rowString);
            Iterator<String> seatNumIterator = seats.iterator();
            // This loop runs once: the first number gets a leading space and the inner loop
            // appends each later one after a comma, as in "Ряд 5 места 3, 4".
            while (seatNumIterator.hasNext()) {
                if (seatNumIterator.hasNext()) {
                    seatBuilder.append(" " + seatNumIterator.next());
                }
                while (seatNumIterator.hasNext()) {
                    seatBuilder.append(", " + seatNumIterator.next());
                }
            }
            builder.append(seatBuilder.toString() + "\n");
        }
    }
}
