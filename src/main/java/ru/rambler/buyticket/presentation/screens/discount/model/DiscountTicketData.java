/*
 * Holds everything the discount screen tracks for one ticket: the ticket from the order, the
 * contact item that displays it, the chosen ticket type, the ticket types it can be given, and the
 * ticket after a discount is applied. The DiscountItem accessors map onto these same fields.
 * Equality and hashing use all five fields, including the two that have setters. The presenter
 * uses these objects as map keys.
 */
package ru.rambler.buyticket.presentation.screens.discount.model;

import java.util.List;
import java.util.Objects;

import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ContactItem;

public final class DiscountTicketData implements DiscountItem {

    private Ticket2 originOrderTicket;
    private ContactItem ticketForView;
    private TicketType selectedDiscount;
    private List<? extends TicketType> ticketTypes;
    /**
     * The presenter passes the same ticket here as for originOrderTicket, so both getters return
     * one object until something replaces it.
     */
    private Ticket2 updatedOrderTicket;

    public DiscountTicketData(Ticket2 originOrderTicket,
                              ContactItem ticketForView,
                              TicketType selectedDiscount,
                              List<? extends TicketType> ticketTypes,
                              Ticket2 updatedOrderTicket) {
        this.originOrderTicket = originOrderTicket;
        this.ticketForView = ticketForView;
        this.selectedDiscount = selectedDiscount;
        this.ticketTypes = ticketTypes;
        this.updatedOrderTicket = updatedOrderTicket;
    }

    public final Ticket2 getOriginOrderTicket() {
        return this.originOrderTicket;
    }

    /**
     * ticketForView is part of equals and hashCode, so setting it changes this object's hash.
     */
    public final void setTicketForView(ContactItem ticketForView) {
        this.ticketForView = ticketForView;
    }

    public final ContactItem getTicketForView() {
        return this.ticketForView;
    }

    /**
     * selectedDiscount is part of equals and hashCode, so setting it changes this object's hash.
     */
    public final void setSelectedDiscount(TicketType selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
    }

    public final TicketType getSelectedDiscount() {
        return this.selectedDiscount;
    }

    public final List<TicketType> getTicketTypes() {
        return (List<TicketType>) this.ticketTypes;
    }

    public final Ticket2 getUpdatedOrderTicket() {
        return this.updatedOrderTicket;
    }

    @Override
    public Ticket2 getOrderTicket() {
        return this.originOrderTicket;
    }

    @Override
    public TicketType getSelectedType() {
        return this.selectedDiscount;
    }

    @Override
    public void setSelectedType(TicketType selectedType) {
        setSelectedDiscount(selectedType);
    }

    @Override
    public Ticket2 getDiscountedTicket() {
        return this.updatedOrderTicket;
    }

    @Override
    public ContactItem getCheckoutItem() {
        return this.ticketForView;
    }

    @Override
    public void setCheckoutItem(ContactItem checkoutItem) {
        setTicketForView(checkoutItem);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise all five fields must match, with nulls
        // counted as equal to each other.
        if (this != other) {
            if (other instanceof DiscountTicketData) {
                DiscountTicketData data = (DiscountTicketData) other;
                if (Objects.equals(this.originOrderTicket, data.originOrderTicket)
                        && Objects.equals(this.ticketForView, data.ticketForView)
                        && Objects.equals(this.selectedDiscount, data.selectedDiscount)
                        && Objects.equals(this.ticketTypes, data.ticketTypes)
                        && Objects.equals(this.updatedOrderTicket, data.updatedOrderTicket))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Ticket2 originOrderTicket = this.originOrderTicket;
        // Folds the field hashes in the order equals compares them, treating null as 0: with
        // hashes a to e the result is (((a*31+b)*31+c)*31+d)*31+e.
        int result = (originOrderTicket != null ? originOrderTicket.hashCode() : 0) * 31;
        ContactItem ticketForView = this.ticketForView;
        result = (result + (ticketForView != null ? ticketForView.hashCode() : 0)) * 31;
        TicketType selectedDiscount = this.selectedDiscount;
        result = (result + (selectedDiscount != null ? selectedDiscount.hashCode() : 0)) * 31;
        List<? extends TicketType> ticketTypes = this.ticketTypes;
        result = (result + (ticketTypes != null ? ticketTypes.hashCode() : 0)) * 31;
        Ticket2 updatedOrderTicket = this.updatedOrderTicket;
        return result + (updatedOrderTicket != null ? updatedOrderTicket.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DiscountTicketData(originOrderTicket=" + this.originOrderTicket + ", ticketForView=" + this.ticketForView + ", selectedDiscount=" + this.selectedDiscount + ", ticketTypes=" + this.ticketTypes + ", updatedOrderTicket=" + this.updatedOrderTicket + ")";
    }
}
