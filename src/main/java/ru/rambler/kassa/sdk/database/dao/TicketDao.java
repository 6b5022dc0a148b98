package ru.rambler.kassa.sdk.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import ru.rambler.kassa.sdk.domain.vo.HtmlTicket;

/**
 * The tickets of the purchase flow, kept as HtmlTicket rows keyed by order key.
 */
public class TicketDao extends BaseDaoImpl<HtmlTicket, String> {

    public TicketDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, HtmlTicket.class);
    }

    public void save(HtmlTicket ticket) throws SQLException {
        createOrUpdate(ticket);
    }
}
