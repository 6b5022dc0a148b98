/*
 * Layout data for one sector: its seats as RouteResponse items, sizes given as row, column, sector
 * and level counts, a floor flag, price rows, places, a location, Label texts with coordinates and
 * a Screen. HallSchemeResponse holds a list of these; every field is only read here.
 */
package ru.rambler.buyticket.data.response;

import java.util.List;

import ru.rambler.buyticket.data.vo.Label;
import ru.rambler.buyticket.data.vo.Screen;
import ru.rambler.kassa.api.model.ApiResponse2;

public class SectorResponse extends ApiResponse2 {

    private String id;
    /**
     * The seats list is returned as stored, so a caller that edits it alters this sector.
     */
    private List<RouteResponse> seats;
    private String name;
    private int rowCount;
    private int columnCount;
    private int sectorCount;
    private boolean hasFloor;
    private List<SeatRowResponse> rows;
    private List<PlaceResponse> places;
    private LocationResponse location;
    private int levelCount;
    /**
     * Labels here are the immutable Label value objects, text plus x and y fixed at construction.
     */
    private List<Label> labels;
    private Screen screen;

    public String getId() {
        return id;
    }

    public List<RouteResponse> getSeats() {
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

    public int getSectorCount() {
        return sectorCount;
    }

    public boolean isHasFloor() {
        return hasFloor;
    }

    public List<SeatRowResponse> getRows() {
        return rows;
    }

    public List<PlaceResponse> getPlaces() {
        return places;
    }

    public LocationResponse getLocation() {
        return location;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public Screen getScreen() {
        return screen;
    }
}
