/*
 * Turns a touch on the seat map into a selection change. It ranks every seat by distance to the
 * touch, takes the nearest one, and toggles it together with the seats sharing its lockedBy group
 * in the caller's selectedSeats map. It reports each outcome through the listener. The map is
 * changed in place and keyed by seat id.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker.touch;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapView;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.Seat;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.SeatLayout;

public class SeatSelector {

    public boolean handleTouch(Context context, MotionEvent event, PlaceMapView.SeatsStateListener listener, SeatLayout layout, Map<String, Seat2> selectedSeats) {
        // Sorts the list returned by layout.getSeats() in place; the get(0) below is the nearest
        // seat only if getSeats returns that same list, and an empty list makes get(0) throw.
        updateDistances(event, layout);
        // Seats are sorted by distance, so the first one is the nearest to the touch
        Seat seat = layout.getSeats().get(0);
        // A touch counts only within three seat widths: a width of 20 allows a distance of at most
        // 59.
        boolean reachedSeat = seat.getDistance() < 3 * seat.getWidth();
        boolean isAvailableSeat = seat.getSeatData().isReserved();

        if (reachedSeat && isAvailableSeat) {
            Seat2 seatData = seat.getSeatData();

            // A null map returns false before any listener call.
            if (selectedSeats == null) {
                return false;
            }

            List<Seat2> lockedSiblings = layout.getLockedSeats(seatData.getLockedBy());

            // Tapping any member of a group that is already selected deselects the whole group.
            if (isOccupied(selectedSeats, seatData, lockedSiblings)) {
                removeSeats(selectedSeats, seatData, lockedSiblings);
            } else {
                if (seatData.isBlockedByCovid()) {
                    // A seat with isBlockedByCovid set only triggers onSelectionCleared and leaves
                    // the map unchanged.
                    listener.onSelectionCleared();
                    return false;
                }
                int maxTicketsCount = layout.getMaxTicketsCount();
                int allSeatsCount = lockedSiblings != null ? lockedSiblings.size() : 1;

                // The limit counts the siblings when a list exists, else only the tapped seat: 3
                // selected plus 2 siblings against a maximum of 4 gives 5 > 4, so nothing is added
                // and onSeatStateChanged receives 4.
                if (selectedSeats.size() + allSeatsCount > maxTicketsCount) {
                    listener.onSeatStateChanged(maxTicketsCount);
                    return false;
                } else {
                    addSeats(selectedSeats, seatData, lockedSiblings);
                }
            }

            listener.onPlacesChanged(selectedSeats);
            return true;
        }
        return false;
    }

    private void removeSeats(Map<String, Seat2> selectedSeats,
                             Seat2 seatData, List<Seat2> lockedSiblings) {
        selectedSeats.remove(seatData.getId());
        if (lockedSiblings != null) {
            for (Seat2 seat : lockedSiblings) {
                selectedSeats.remove(seat.getId());
            }
        }
    }

    private void addSeats(Map<String, Seat2> selectedSeats,
                          Seat2 seatData, List<Seat2> lockedSiblings) {
        // Entries are keyed by id, so adding a seat that is already present just overwrites it.
        selectedSeats.put(seatData.getId(), seatData);
        if (lockedSiblings != null) {
            for (Seat2 seat : lockedSiblings) {
                selectedSeats.put(seat.getId(), seat);
            }
        }
    }

    private boolean isOccupied(Map<String, Seat2> selectedSeats,
                               Seat2 seatData, List<Seat2> lockedSiblings) {
        boolean isSelectedSeat = selectedSeats.containsKey(seatData.getId());
        if (!isSelectedSeat && lockedSiblings != null) {
            for (Seat2 seat : lockedSiblings) {
                if (selectedSeats.containsKey(seat.getId())) {
                    return true;
                }
            }
        }
        return isSelectedSeat;
    }

    private void updateDistances(MotionEvent event, SeatLayout layout) {
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());

        List<Seat> seats = layout.getSeats();

        for (Seat seat : seats) {
            seat.updateDistance(x, y);
        }

        Collections.sort(seats);
    }
}
