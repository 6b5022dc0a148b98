/*
 * Models one seat on a seating plan: where it sits (sector, row name, seat number, grid row and
 * column), whether it is reserved or locked, its availability status, and the holder and passenger
 * data attached to it. SeatBuilder fills the layout fields. The ticket, holder, name and passenger
 * fields are changed later through the mutators. Seats order by row name, then by seat number,
 * each compared numerically when both values parse as integers and as strings otherwise. SeatPlan
 * relies on that order when it sorts its seats. The passenger accessors all dereference
 * passengerInfo, which exists only after ensurePassengerInfo has been called.
 */
package ru.rambler.buyticket.data.vo;

import android.text.TextUtils;

import java.io.Serializable;

import ru.rambler.buyticket.utils.TicketUtils;

/**
 * Implements the raw Comparable, so compareTo takes Object and casts it. Comparing against
 * anything other than a Seat2 throws ClassCastException.
 */
public class Seat2 implements Serializable, Comparable, LevelPlace {
    private static final long serialVersionUID = 1_467_879_715_588L;
    private String id;
    private boolean reserved; // Available to book
    private String sectorId;
    private String rowName;
    private String seatNumber;
    private int rowIndex;
    private int columnIndex;
    private String lockedBy;
    /**
     * Only BLOCKED_BY_COVID is checked here. A null status simply makes isBlockedByCovid false.
     */
    private TicketAvailability status;

    /**
     * Delegates to compareSeats after a cast. This is the ordering Collections.sort uses in
     * SeatPlanBuilder.indexSeats.
     */
    @Override
    public int compareTo(Object another) {
        return compareSeats((Seat2) another);
    }

    // Seat info
    @Deprecated
    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    @Deprecated
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Deprecated
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Deprecated
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Still called by SeatPlanBuilder.markUnavailable to clear the reserved flag for a whole lock
     * group.
     */
    @Deprecated
    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    /**
     * Sets the holder back to null, so getHolderId returns null until setHolderId is called again.
     */
    public void clearHolderId() {
        this.holderId = null;
    }

    public String getHolderId() {
        return holderId;
    }

    public String getId() {
        return id;
    }

    public String getSectorId() {
        return sectorId;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns null until ensurePassengerInfo has created the object.
     */
    public ContactInfo getPassengerInfo() {
        return passengerInfo;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    /**
     * None of these fields is set by SeatBuilder. They stay null until the setters above or
     * ensurePassengerInfo assign them.
     */
    private String ticketNumber;
    private String middleName;
    private String lastName;
    private String firstName;
    private String holderId;
    private ContactInfo passengerInfo;

    /**
     * A direct enum identity check, so a null status reads as not blocked.
     */
    public boolean isBlockedByCovid() {
        return status == TicketAvailability.BLOCKED_BY_COVID;
    }

    /**
     * Returns null unless both lastName and firstName are non-empty. Otherwise it yields the last
     * name, a space, and the initials of the first and (if present) middle name, each followed by
     * a dot with no space between them. For example, "Smith", "Anna" and "Lee" give "Smith A.L.",
     * and "Smith" and "Anna" without a middle name give "Smith A.".
     */
    public String getFullName() {
        if (TextUtils.isEmpty(this.lastName) || TextUtils.isEmpty(this.firstName)) {
            return null;
        }

        // Local variable that shadows the field; it holds only the formatted initial, or "" when
        // there is no middle name.
        String middleName = "";
        if (!TextUtils.isEmpty(this.middleName))
            middleName = this.middleName.charAt(0) + ".";

        return this.lastName + " " + this.firstName.charAt(0) + "." + middleName;
    }

    /**
     * Creates passengerInfo only when it is null, so calling it repeatedly keeps the data already
     * entered. It must run before any passenger getter or setter.
     */
    public void ensurePassengerInfo() {
        if (passengerInfo == null) {
            passengerInfo = new ContactInfo();
        }
    }

    public void setLockedBy(String lockedBy) {
        this.lockedBy = lockedBy;
    }

    /**
     * Like the accessors below, this dereferences passengerInfo without a check, so it throws
     * NullPointerException unless ensurePassengerInfo has run first.
     */
    public void setPassengerLastName(String passengerLastName) {
        passengerInfo.setLastName(passengerLastName);
    }
    public void setPassengerEmail(String passengerEmail) {
        passengerInfo.setEmail(passengerEmail);
    }
    public void setPassengerPhone(String passengerPhone) {
        passengerInfo.setPhone(passengerPhone);
    }

    /**
     * The passenger setters and getters below need ensurePassengerInfo to have run.
     */
    public String getPassengerFirstName() {
        return passengerInfo.getFirstName();
    }

    public void setPassengerFirstName(String passengerFirstName) {
        passengerInfo.setFirstName(passengerFirstName);
    }

    public String getPassengerLastName() {
        return passengerInfo.getLastName();
    }

    public String getPassengerPatronymic() {
        return passengerInfo.getPatronymicName();
    }

    public void setPassengerPatronymic(String passengerPatronymic) {
        passengerInfo.setPatronymicName(passengerPatronymic);
    }

    public String getPassengerBirthday() {
        return passengerInfo.getBirthday();
    }

    public void setPassengerBirthday(String passengerBirthday) {
        passengerInfo.setBirthday(passengerBirthday);
    }

    /**
     * Satisfies LevelPlace by returning the seat id, so a place id and a seat id are the same
     * value.
     */
    @Override
    public String getPlaceId() {
        return id;
    }
    // End of seat info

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

    /**
     * True only for a non-null, non-empty lockedBy. SeatPlanBuilder groups seats by this value,
     * and seats for which this is false are left out of the groups.
     */
    public boolean isLocked() {
        return lockedBy != null && lockedBy.length() > 0;
    }

    public boolean isReserved() {
        return reserved;
    }

    /**
     * Covers only the layout and availability fields. The passenger, holder and ticket fields must
     * be set afterwards through the Seat2 mutators. build returns the one instance this builder
     * filled.
     */
    public static class SeatBuilder {
        private Seat2 seat;

        public SeatBuilder() {
            seat = new Seat2();
        }

        public SeatBuilder setId(String id) {
            seat.id = id;
            return this;
        }

        public SeatBuilder setReserved(boolean reserved) {
            seat.reserved = reserved;
            return this;
        }

        public SeatBuilder setSectorId(String sectorId) {
            seat.sectorId = sectorId;
            return this;
        }

        public SeatBuilder setRowName(String rowName) {
            seat.rowName = rowName;
            return this;
        }

        public SeatBuilder setSeatNumber(String seatNumber) {
            seat.seatNumber = seatNumber;
            return this;
        }

        public SeatBuilder setRowIndex(int rowIndex) {
            seat.rowIndex = rowIndex;
            return this;
        }

        public SeatBuilder setColumnIndex(int columnIndex) {
            seat.columnIndex = columnIndex;
            return this;
        }

        public SeatBuilder setLockedBy(String lockedBy) {
            seat.lockedBy = lockedBy;
            return this;
        }

        public SeatBuilder setStatus(TicketAvailability status) {
            seat.status = status;
            return this;
        }

        public Seat2 build() {
            return seat;
        }
    }

    /**
     * Row name decides first; the seat number is compared only when the rows tie. For example, row
     * "2" seat "10" sorts after row "2" seat "9", because both compare as integers, 10 > 9.
     */
    public int compareSeats(Seat2 another) {
        int res = compareNumeric(this.getRowName(), another.getRowName() );
        if (res != 0) return res;
        return compareNumeric(this.getSeatNumber(), another.getSeatNumber());
    }

    // Compares as numbers when both parse, otherwise falls back to string order.
    private int compareNumeric(String o1, String o2) {
        // Null means the value was missing or empty; it is passed on to compareNullsFirst as is.
        Integer v1 = null;
        Integer v2 = null;

        try {
            // Null and "" are both skipped, so an empty row or seat value compares the same as a
            // missing one.
            if (o1 != null && o1.length() != 0) {
                v1 = Integer.parseInt(o1);
            }
            if (o2 != null && o2.length() != 0) {
                v2 = Integer.parseInt(o2);
            }
            // Reached only when every non-empty value parsed. For example, "10" against ""
            // compares the Integer 10 with null.
            return TicketUtils.compareNullsFirst(v1, v2);

        } catch (NumberFormatException ex) {
            // If either value fails to parse, for example "A" against "3", both original strings
            // are compared, including any that did parse.
            return TicketUtils.compareNullsFirst(o1, o2);
        }
    }
}
