package ru.rambler.buyticket.storage;

import f.h_2;

import java.util.List;

import ru.rambler.buyticket.data.database.entity.SessionNotification;

public interface TicketDao {

    h_2<List<SessionNotification>> getAllTickets();

    h_2<SessionNotification> getTicketById(String eventSlug);

    h_2<Long> insertTicket(String eventSlug, String placeTitle, String eventTitle, long date);

    void deleteTicket(long id);

    void updateTicket(long id, String eventSlug, String placeTitle, String eventTitle, long date);

    /**
     * Takes a time value, unlike deleteTicket, which takes a row id.
     */
    f.a_2 deleteTicketAsync(long time);

}
