/*
 * Feeds a list of Performance items to a RecyclerView of ticket preview cards. onCreateViewHolder
 * inflates list_item_ticket_preview and gives every holder the same listener. onBindViewHolder
 * passes the item at the given position to the holder's bind.
 */
package ru.rambler.buyticket.presentation.screens.tickets.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Performance;

public class TicketPreviewAdapter extends RecyclerView.Adapter<TicketPreviewViewHolder> {

  private List<Performance> tickets;
  private TicketActionListener listener;

  public TicketPreviewAdapter(TicketActionListener listener) {
    this.listener = listener;
  }

  @Override
  public TicketPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ticket_preview, parent, false);
    return new TicketPreviewViewHolder(view, listener);
  }

  @Override
  public void onBindViewHolder(TicketPreviewViewHolder holder, int position) {
    holder.bind(tickets.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list, as before setTickets is called, counts as empty.
    return tickets == null ? 0 : tickets.size();
  }

  public void setTickets(List<Performance> tickets) {
    // The caller's list is kept by reference, so later changes to it reach the cards on the next
    // notify.
    this.tickets = tickets;
    notifyDataSetChanged();
  }

  /**
   * Requires that setTickets was called with a non-null list.
   */
  public Performance getTicket(int position) {
    return tickets.get(position);
  }

  /**
   * Rebinds the cards after a ticket of the list changed its state.
   */
  public void notifyTicketChanged() {
    notifyDataSetChanged();
  }
}
