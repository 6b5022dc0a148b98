/*
 * Builds the database layer from a Context: one helper, and one DAO per stored entity type, each
 * bound to the helper's connection source and to its entity class. Each DAO method catches the
 * SQLException that opening the DAO may throw and rethrows it as SdkException, which needs no
 * throws clause. The *DaoFactory classes in this package call these methods with a helper they get
 * from a provider.
 */
package ru.rambler.kassa.sdk.di.factory;

import android.content.Context;

import java.sql.SQLException;

import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CardStorage;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.database.dao.EventDao;
import ru.rambler.kassa.sdk.database.dao.PlaceDao;
import ru.rambler.kassa.sdk.database.dao.TicketDao2;
import ru.rambler.kassa.sdk.database.dao.UserDao;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.ui.SdkException;

public class DaoModule {


    /**
     * Uses new, so every call returns a separate helper.
     */
    DatabaseHelper createDatabaseHelper(Context context) {
        return new DatabaseHelper(context);
    }

    public CityDao createCityDao(DatabaseHelper databaseHelper) {
        try {
            return new CityDao(databaseHelper.getConnectionSource(), City.class);
        } catch (SQLException e) {
            // The SQLException is passed to the SdkException constructor; the method has no throws
            // clause, so SdkException is unchecked.
            throw new SdkException(e);
        }
    }

    /**
     * The ticket DAO takes ready-built place and event DAOs, so those two must exist before this
     * method can run.
     */
    public TicketDao2 createTicketDao(DatabaseHelper databaseHelper, PlaceDao placeDao, EventDao eventDao) {
        try {
            return new TicketDao2(databaseHelper.getConnectionSource(), Ticket.class, placeDao, eventDao);
        } catch (SQLException e) {
            throw new SdkException(e);
        }
    }

    public PlaceDao createPlaceDao(DatabaseHelper databaseHelper) {
        try {
            return new PlaceDao(databaseHelper.getConnectionSource(), Place.class);
        } catch (SQLException e) {
            throw new SdkException(e);
        }
    }

    public EventDao createEventDao(DatabaseHelper databaseHelper) {
        try {
            return new EventDao(databaseHelper.getConnectionSource(), Event.class);
        } catch (SQLException e) {
            throw new SdkException(e);
        }
    }

    public CardStorage createStoredCardDao(DatabaseHelper databaseHelper) {
        try {
            return new CardStorage(databaseHelper.getConnectionSource(), StoredCard.class);
        } catch (SQLException e) {
            throw new SdkException(e);
        }
    }

    public UserDao createUserDao(DatabaseHelper databaseHelper) {
        try {
            return new UserDao(databaseHelper.getConnectionSource(), RamblerUser.class);
        } catch (SQLException e) {
            throw new SdkException(e);
        }
    }
}
