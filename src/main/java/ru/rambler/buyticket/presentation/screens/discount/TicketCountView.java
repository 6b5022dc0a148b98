/*
 * Receives a chosen ticket type name together with the ticket's id.
 */
package ru.rambler.buyticket.presentation.screens.discount;

public interface TicketCountView {
  void selectTicketType(String str, int i);
}
