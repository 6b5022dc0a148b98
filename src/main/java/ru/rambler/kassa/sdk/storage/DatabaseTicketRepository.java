/*
 * Keeps tickets in a local ORMLite database and exposes them as Rx observables for the TicketStore
 * interface. Each operation runs inside Observable.fromCallable, so the query happens on
 * subscription, and builds a fresh TicketDao on the helper's connection source. The ApiMapper held
 * in ticketDao converts between Performance and the HtmlTicket row type in both directions.
 * Database and mapping exceptions are caught inside each callable, so failures arrive as an empty
 * list, null or false instead of an Rx error.
 */
package ru.rambler.kassa.sdk.storage;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.TicketDao;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.domain.vo.HtmlTicket;

public class DatabaseTicketRepository implements TicketStore {
    private final DatabaseHelper database;
    private final ApiMapper ticketDao;

    public DatabaseTicketRepository(DatabaseHelper databaseHelper, ApiMapper ticketDao) {
        database = databaseHelper;
        this.ticketDao = ticketDao;
    }

    @Override
    public Observable<List<Performance>> getAllTickets() {
        // Emits one list: rows come newest first, are flattened, mapped one by one to Performance,
        // then collected again; a failed query yields an empty list.
        return Observable.fromCallable((Callable<List>) this::queryAllTickets)
                .flatMapIterable(DatabaseTicketRepository::toIterable)
                .map(ticketDao::fromHtmlTicket)
                .toList();
    }

    private List queryAllTickets() throws Exception {
        try {
            TicketDao dao = new TicketDao(database.getConnectionSource());
            QueryBuilder<HtmlTicket, String> queryBuilder = dao.queryBuilder();
            // false sorts descending on the TIMESTAMP column, so the newest row comes first.
            queryBuilder.orderBy("TIMESTAMP", false);
            PreparedQuery<HtmlTicket> query = queryBuilder.prepare();
            return dao.query(query);
        } catch (Exception ignored) {
            return Collections.emptyList();
        }
    }

    @Override
    public Observable<Performance> getTicketById(String ticketId) {
        return Observable.fromCallable((Callable<Performance>) () -> queryTicketById(ticketId));
    }

    /**
     * Any exception, including one from the mapper, makes the observable emit null instead of
     * failing.
     */
    private Performance queryTicketById(String ticketId) throws Exception {
        try {
            TicketDao dao = new TicketDao(database.getConnectionSource());
            HtmlTicket result = dao.queryForId(ticketId);
            return ticketDao.fromHtmlTicket(result);
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public Observable<Performance> saveTicket(Performance ticket) {
        return Observable.fromCallable((Callable<Performance>) () -> saveTicket2(ticket));
    }

    /**
     * Returns the same ticket object on success, or null if mapping or saving throws.
     */
    private Performance saveTicket2(Performance ticket) throws Exception {
        try {
            TicketDao dao = new TicketDao(database.getConnectionSource());
            HtmlTicket entity = ticketDao.toHtmlTicket(ticket);
            dao.save(entity);
            return ticket;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Only casts the raw List from the query to Iterable<HtmlTicket> so flatMapIterable can use
     * it.
     */
    private static Iterable<HtmlTicket> toIterable(List tickets) {
        return tickets;
    }

    @Override
    public Observable<Boolean> hasChanges(Performance content) {
        return Observable.fromCallable((Callable<Boolean>) () -> deleteTicket(content));
    }

    /**
     * Deletes every row whose orderKey equals the ticket's slug and returns true, even when no row
     * matched; any exception gives false.
     */
    private Boolean deleteTicket(Performance ticket) throws Exception {
        try {
            TicketDao dao = new TicketDao(database.getConnectionSource());
            DeleteBuilder<HtmlTicket, String> builder = dao.deleteBuilder();
            builder.where().eq("orderKey", ticket.getSlug());
            dao.delete(builder.prepare());
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
