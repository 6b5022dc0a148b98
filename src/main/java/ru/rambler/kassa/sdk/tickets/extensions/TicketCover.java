/*
 * Immutable, serializable set of three indexes that pick a ticket's look; TicketThemeDecoder makes
 * one per ticket from the order key, with every index in 0 to 9 and the secondary colour always
 * different from the primary.
 */
package ru.rambler.kassa.sdk.tickets.extensions;

import java.io.Serializable;

/**
 * The look of a virtual ticket: indexes into TicketTheme's gradients and icons.
 */
public class TicketCover implements Serializable {

    private final int primaryColorIndex;
    private final int secondaryColorIndex;
    private final int iconIndex;

    public TicketCover(int primaryColorIndex, int secondaryColorIndex, int iconIndex) {
        this.primaryColorIndex = primaryColorIndex;
        this.secondaryColorIndex = secondaryColorIndex;
        this.iconIndex = iconIndex;
    }

    public int getPrimaryColorIndex() {
        return primaryColorIndex;
    }

    public int getSecondaryColorIndex() {
        return secondaryColorIndex;
    }

    public int getIconIndex() {
        return iconIndex;
    }
}
