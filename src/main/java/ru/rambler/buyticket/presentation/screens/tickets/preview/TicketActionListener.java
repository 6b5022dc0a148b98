/*
 * Callbacks that a ticket card fires for its Performance: poster tap, remove, add to calendar,
 * refresh and live ticket conversion, all called from TicketPreviewViewHolder.
 */
package ru.rambler.buyticket.presentation.screens.tickets.preview;

import ru.rambler.buyticket.data.vo.Performance;

public interface TicketActionListener {
  void onPosterClicked(Performance performance);

  void onRemoveTicket(Performance performance);

  void onAddToCalendar(Performance performance);

  void onRefreshTicket(Performance performance);

  void onConvertLiveTicket(Performance performance);
}
