/*
 * Base type whose subclasses report an integer view type; PersonalizationSettingsTicketUi returns
 * 1.
 */
package ru.rambler.buyticket.presentation.screens.covid;

public abstract class TicketItemBase {

    public abstract int getViewType();
}
