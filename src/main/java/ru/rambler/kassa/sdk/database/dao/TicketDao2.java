package ru.rambler.kassa.sdk.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import ru.rambler.kassa.sdk.domain.vo.Ticket;

/**
 * The user's tickets, keyed by order key. A ticket is saved with its event and place, which go to
 * their own tables.
 */
public class TicketDao2 extends BaseDaoImpl<Ticket, String> {

    private final PlaceDao placeDao;
    private final EventDao eventDao;

    public TicketDao2(ConnectionSource connectionSource, Class<Ticket> dataClass, PlaceDao placeDao, EventDao eventDao) throws SQLException {
        super(connectionSource, dataClass);
        this.placeDao = placeDao;
        this.eventDao = eventDao;
    }

    public void save(Ticket ticket) throws SQLException {
        if (ticket.getPlace() != null) {
            placeDao.createOrUpdate(ticket.getPlace());
        }
        if (ticket.getEvent() != null) {
            eventDao.createOrUpdate(ticket.getEvent());
        }
        createOrUpdate(ticket);
    }
}
