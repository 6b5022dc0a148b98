/*
 * Serializable holder whose value counts only on one day of the week; on any other day it yields
 * null.
 */
package ru.rambler.popcorn.sdk;

import java.io.Serializable;

import org.joda.time.DateTime;

public class WeekdayPrice implements Serializable {
    private static final long serialVersionUID = 301942103453344867L;
    private int dayOfWeek;
    private Integer value;

    public Integer getBannerRes() {
        // Joda numbers days 1 (Monday) to 7 (Sunday) in the default time zone. A mismatch, or a
        // dayOfWeek outside that range, returns null.
        if (DateTime.now().dayOfWeek().get() == dayOfWeek) {
            return value;
        }
        return null;
    }
}
