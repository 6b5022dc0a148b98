/*
 * Declares storage of SessionNotification rows: read all or one by event slug, insert one and get
 * its new id, update or delete by id, and delete by time asynchronously.
 */
package ru.rambler.buyticket.storage;

import rx.Single;

import java.util.List;

import ru.rambler.buyticket.data.database.entity.SessionNotification;

public interface TicketDao {

    Single<List<SessionNotification>> getAllTickets();

    Single<SessionNotification> getTicketById(String eventSlug);

    Single<Long> insertTicket(String eventSlug, String eventTitle, String placeTitle, long date);

    void deleteTicket(long id);

    void updateTicket(long id, String eventSlug, String eventTitle, String placeTitle, long date);

    rx.Completable deleteTicketAsync(long time);

}
