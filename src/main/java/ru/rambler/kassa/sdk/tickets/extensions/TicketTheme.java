/*
 * Maps the indexes stored in a TicketCover to a two-color gradient and a drawable icon resource by
 * looking them up in two fixed ten-entry tables. The primary and secondary gradients share one
 * table, so both indexes pick from the same ten schemes.
 */
package ru.rambler.kassa.sdk.tickets.extensions;

import ru.rambler.kassa.sdk.R;

public class TicketTheme {

    private static final ColorScheme[] gradients = new ColorScheme[] {
            new ColorScheme("#FFBF00", "#FF5700"),
            new ColorScheme("#FF3F3F", "#9D1C0F"),
            new ColorScheme("#EF4CAC", "#80133B"),
            new ColorScheme("#B15ED5", "#122368"),
            new ColorScheme("#298BE1", "#0D1641"),
            new ColorScheme("#3FE0F3", "#004350"),
            new ColorScheme("#57D557", "#0A4F2E"),
            new ColorScheme("#79838B", "#222027"),
            new ColorScheme("#A4835B", "#22160B"),
            new ColorScheme("#952E50", "#190913")
    };

    private static final int[] iconResIds = new int[] {
            R.drawable.ic_vvv_shape_1,
            R.drawable.ic_vvv_shape_2,
            R.drawable.ic_vvv_shape_3,
            R.drawable.ic_vvv_shape_4,
            R.drawable.ic_vvv_shape_5,
            R.drawable.ic_vvv_shape_6,
            R.drawable.ic_vvv_shape_7,
            R.drawable.ic_vvv_shape_8,
            R.drawable.ic_vvv_shape_9,
            R.drawable.ic_vvv_shape_10
    };


    public static ColorScheme getPrimaryGradient(TicketCover cover) {
        return valueOrFirst(cover.getPrimaryColorIndex(), gradients);
    }

    public static ColorScheme getSecondaryGradient(TicketCover cover) {
        return valueOrFirst(cover.getSecondaryColorIndex(), gradients);
    }

    public static int getCardIcon(TicketCover cover) {
        return valueOrFirst(cover.getIconIndex(), iconResIds);
    }


    /**
     * Indexes at or past the end of the array fall back to element 0. For example, a cover index
     * of 12 against these ten-entry tables yields the first entry, while indexes 0 to 9 map
     * straight through.
     */
    private static int valueOrFirst(int i, int[] arr) {
        return i < arr.length ? arr[i] : arr[0];
    }

    private static ColorScheme valueOrFirst(int i, ColorScheme[] arr) {
        return i < arr.length ? arr[i] : arr[0];
    }

}
