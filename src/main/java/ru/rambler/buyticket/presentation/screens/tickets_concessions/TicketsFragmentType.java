/*
 * Screen kinds read from fragment arguments to choose the summary and help overlay.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

public enum TicketsFragmentType {
    COMMON_MAP_FRAGMENT,
    PLACE_PICKER_FRAGMENT,
    FREE_SEATING_FRAGMENT,
    LEVEL_MAP_FRAGMENT
}
