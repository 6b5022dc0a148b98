/*
 * Describes one bookable session with its timing, availability, seat count and category, filled
 * only through the Builder, which returns the single instance it wrote into. The category is the
 * key EventSessions.groupByCategory uses, so sessions whose categories are equal by code and label
 * land in the same group.
 */
package ru.rambler.kassa.sdk.domain.vo;

import ru.rambler.kassa.sdk.domain.DomainObject;

public class SessionInfo implements DomainObject {

    private static final long serialVersionUID = 7576425L;

    private long sessionId;
    private String title;
    private String subtitle;
    /**
     * Start time is a raw long; nothing here converts it or states its unit or time zone.
     */
    private long startTime;
    private boolean available;
    /**
     * Defaults to 0 and is not checked against the available flag.
     */
    private int seatCount;
    private boolean vip;
    /**
     * May be null; EventSessions then puts the session in the group keyed by null.
     */
    private Category category;

    public String getSubtitle() {
        return subtitle;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isVip() {
        return vip;
    }

    public static class Builder {
        private SessionInfo sessionInfo = new SessionInfo();

        public Builder() {
        }

        public Builder withSessionId(final long sessionId) {
            sessionInfo.sessionId = sessionId;
            return this;
        }

        public Builder withTitle(final String title) {
            sessionInfo.title = title;
            return this;
        }

        public Builder withVip(final boolean vip) {
            sessionInfo.vip = vip;
            return this;
        }

        public Builder withSubtitle(final String subtitle) {
            sessionInfo.subtitle = subtitle;
            return this;
        }

        public Builder withStartTime(final long startTime) {
            sessionInfo.startTime = startTime;
            return this;
        }

        public Builder withAvailable(final boolean available) {
            sessionInfo.available = available;
            return this;
        }

        public Builder withSeatCount(final int seatCount) {
            sessionInfo.seatCount = seatCount;
            return this;
        }

        public Builder withCategory(final Category category) {
            sessionInfo.category = category;
            return this;
        }

        public SessionInfo build() {
            return sessionInfo;
        }
    }
}
