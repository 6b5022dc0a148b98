/*
 * Static setters for ReceiverActivity's package-private session and order fields; routeLaunch
 * needs both set before it runs.
 */
package ru.rambler.popcorn.sdk.presentation.receiver;

import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;

public final class ReceiverActivityBridge {

    public static void setSession(ReceiverActivity  receiverActivity, CityManager session) {
        receiverActivity.session = session;
    }

    public static void setOrder(ReceiverActivity  receiverActivity, TicketOrderCoordinator order) {
        receiverActivity.order = order;
    }
}
