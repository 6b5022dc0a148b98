package ru.rambler.buyticket.features;

import android.content.Context;

import ru.rambler.buyticket.R;

/**
 * Whether a live ticket can be turned into an e-ticket in this build.
 */
public final class LiveTicketUtils {

    private LiveTicketUtils() {
    }

    public static boolean isEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.is_live_ticket_enabled);
    }
}
