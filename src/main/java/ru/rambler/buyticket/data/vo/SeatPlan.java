/*
 * Describes one seating plan: its sectors, row labels, legend, places, location and the Seat2
 * list, plus two lookup maps. SeatPlanBuilder.build runs indexSeats, which fills the sector map
 * and gives each sector a wrapping palette index, sorts the seats by row and seat number, and
 * groups locked seats by lock key. Within each group, if any seat is not reserved, every seat in
 * it is set to not reserved. setSectors and setSeats must therefore be given non-null lists before
 * build, because indexing iterates them directly. The maps are exposed through getSeatById and
 * getSeatsByRow.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.rambler.buyticket.presentation.widget.seats_picker.render.SeatLayoutFactory;

public class SeatPlan implements Serializable {
    private static final long serialVersionUID = 1_467_879_845_236L;
    private String id;
    private List<Seat2> seats;
    private String name;
    private int rowCount;
    private int columnCount;
    private int sectorCount;
    private boolean hasFloor;
    private List<PlaceType> sectors;
    private List<Label> rows;
    private Screen legend;
    private List<Place> places;
    private VenueLocation location;
    private int levelCount;

    public String getId() {
        return id;
    }

    public List<Seat2> getSeats() {
        return seats;
    }

    public String getName() {
        return name;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Returns the same name field as getName.
     */
    public String getTitle() {
        return name;
    }

    /**
     * Places of a floor are sold by category, not one by one.
     */
    public boolean isCategoryBased() {
        return hasFloor;
    }

    public boolean isHasFloor() {
        return hasFloor;
    }

    public List<PlaceType> getSectors() {
        return sectors;
    }

    public List<Label> getRows() {
        return rows;
    }

    public Screen getLegend() {
        return legend;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public VenueLocation getLocation() {
        return location;
    }

    /**
     * Looks up the map filled by indexRows, which is keyed by sector id and holds PlaceType
     * objects. Returns null for an unknown id.
     */
    public PlaceType getSeatById(String id) {
        return seatsById.get(id);
    }

    /**
     * Returns the live map built by groupSeatsByRow. Its keys are lockedBy values, not row names,
     * and it holds only locked seats.
     */
    public HashMap<String, List<Seat2>> getSeatsByRow() {
        return seatsByRow;
    }

    /**
     * Both maps are created in the SeatPlanBuilder constructor, so they are never null on a plan
     * that came from the builder.
     */
    private HashMap<String, List<Seat2>> seatsByRow;
    private HashMap<String, PlaceType> seatsById;

    public static class SeatPlanBuilder {
        private SeatPlan plan;

        /**
         * The maps are created here, before any setter, so that indexSeats can fill them during
         * build.
         */
        public SeatPlanBuilder() {
            plan = new SeatPlan();
            plan.seatsByRow = new HashMap<>();
            plan.seatsById = new HashMap<>();
        }

        public SeatPlanBuilder setId(String id) {
            plan.id = id;
            return this;
        }

        /**
         * The list is kept by reference and then sorted in place during build, so the caller's own
         * list is reordered too.
         */
        public SeatPlanBuilder setSeats(List<Seat2> seats) {
            plan.seats = seats;
            return this;
        }

        public SeatPlanBuilder setName(String name) {
            plan.name = name;
            return this;
        }

        public SeatPlanBuilder setRowCount(int count) {
            plan.rowCount = count;
            return this;
        }

        public SeatPlanBuilder setColumnCount(int count) {
            plan.columnCount = count;
            return this;
        }

        public SeatPlanBuilder setSectorCount(int count) {
            plan.sectorCount = count;
            return this;
        }

        public SeatPlanBuilder setHasFloor(boolean value) {
            plan.hasFloor = value;
            return this;
        }

        public SeatPlanBuilder setSectors(List<PlaceType> sectors) {
            plan.sectors = sectors;
            return this;
        }

        public SeatPlanBuilder setRows(List<Label> rows) {
            plan.rows = rows;
            return this;
        }

        public SeatPlanBuilder setLegend(Screen legend) {
            plan.legend = legend;
            return this;
        }

        public SeatPlanBuilder setPlaces(List<Place> places) {
            plan.places = places;
            return this;
        }

        public SeatPlanBuilder setLocation(VenueLocation location) {
            plan.location = location;
            return this;
        }

        public SeatPlanBuilder setLevelCount(int levels) {
            plan.levelCount = levels;
            return this;
        }

        /**
         * Indexing happens on every call, so calling build twice on one builder would sort again
         * and append the locked seats to their groups a second time.
         */
        public SeatPlan build() {
            indexSeats();
            return plan;
        }

        /**
         * The order matters for grouping: seats are sorted before being grouped, so each lock
         * group's list comes out in row and seat order. indexRows depends only on sectors and can
         * run first.
         */
        protected void indexSeats() {

            indexRows();

            // Sorts in place using Seat2.compareTo. A null seats list throws NullPointerException
            // here.
            Collections.sort(plan.seats);

            groupSeatsByRow();
        }

        /**
         * Registers every sector by id, so a duplicate id keeps only the last sector. Each
         * sector's palette index is assigned in list order.
         */
        public void indexRows() {
            int pos = 0;
            for (PlaceType sector : plan.sectors) {
                plan.seatsById.put(sector.getId(), sector);
                // Palette indexes wrap around when there are more sectors than colors.
                sector.setPaletteIndex(pos++);
                // Resets after the last palette slot, so indexes cycle. With a three-colour
                // palette, five sectors would get 0, 1, 2, 0, 1.
                if (pos >= SeatLayoutFactory.seatTypePalette.length)
                    pos = 0;
            }
        }

        /**
         * First pass: collects only locked seats, keyed by their lockedBy value, in the sorted
         * order of plan.seats. Second pass: if any seat in a group is not reserved, the whole
         * group is set to not reserved.
         */
        public void groupSeatsByRow() {
            for (Seat2 seat : plan.seats) {
                // Group locked seats by their lock key.
                if (seat.isLocked()) {
                    // Creates the list on first sight of a key, so seats sharing a lockedBy value
                    // end up in one list.
                    List<Seat2> list =  plan.seatsByRow.get(seat.getLockedBy());
                    if (list == null) {
                        list = new ArrayList<Seat2>();
                        plan.seatsByRow.put(seat.getLockedBy(), list);
                    }

                    list.add(seat);
                }
            }

            // For example, a group holding seat A (reserved) and seat B (not reserved) ends with
            // both not reserved. A group where every seat is reserved stays unchanged.
            for (List<Seat2> rowSeats : plan.seatsByRow.values()) {

                for (Seat2 seat : rowSeats) {
                    if (!seat.isReserved()) {
                        markUnavailable(rowSeats);
                    }
                }
            }
        }

        /**
         * Sets reserved to false on every seat in the given list, through the deprecated Seat2
         * setter.
         */
        private void markUnavailable(List<Seat2> seats) {
            for (Seat2 seat : seats) {
                seat.setReserved(false);
            }
        }
    }
}
