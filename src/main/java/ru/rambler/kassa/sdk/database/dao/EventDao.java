/*
 * ORMLite DAO for Event rows keyed by Integer. It adds nothing to BaseDaoImpl, and TicketDao2
 * calls its createOrUpdate when saving a ticket's event.
 */
package ru.rambler.kassa.sdk.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import ru.rambler.kassa.sdk.domain.vo.Event;

/**
 * The events of the stored tickets.
 */
public class EventDao extends BaseDaoImpl<Event, Integer> {

    public EventDao(ConnectionSource connectionSource, Class<Event> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
