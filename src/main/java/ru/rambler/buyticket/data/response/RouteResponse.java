/*
 * Describes one seat position: its id, owning sector id, row name and seat number as text, int row
 * and column indices, a lockedBy string, a reserved flag and a status string. SectorResponse lists
 * these as seats.
 */
package ru.rambler.buyticket.data.response;

public class RouteResponse {

    private String id;
    private String sectorId;
    private String rowName;
    private String seatNumber;
    private int rowIndex;
    private int columnIndex;
    private String lockedBy;
    private boolean reserved;
    private String status;

    public String getId() {
        return id;
    }

    public String getSectorId() {
        return sectorId;
    }

    public String getRowName() {
        return rowName;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public String getLockedBy() {
        return lockedBy;
    }

    public boolean isReserved() {
        return reserved;
    }

    public String getStatus() {
        return status;
    }
}
