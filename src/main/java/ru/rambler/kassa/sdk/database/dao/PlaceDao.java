/*
 * ORMLite DAO for Place rows keyed by Integer. It adds nothing to BaseDaoImpl, and TicketDao2
 * calls its createOrUpdate when saving a ticket's place.
 */
package ru.rambler.kassa.sdk.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import ru.rambler.kassa.sdk.domain.vo.Place;

/**
 * The places of the stored tickets.
 */
public class PlaceDao extends BaseDaoImpl<Place, Integer> {

    public PlaceDao(ConnectionSource connectionSource, Class<Place> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
