package ru.rambler.buyticket.presentation.screens.discount.model;

import java.util.List;

import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ContactItem;

/**
 * One ticket row of the discount screen as its adapter reads and changes it: the order ticket, the
 * ticket that takes the chosen type, the offered types and the checkout line shown for it.
 */
public interface DiscountItem {
    Ticket2 getOrderTicket();

    List<TicketType> getTicketTypes();

    TicketType getSelectedType();

    void setSelectedType(TicketType selectedType);

    Ticket2 getDiscountedTicket();

    ContactItem getCheckoutItem();

    void setCheckoutItem(ContactItem checkoutItem);
}
