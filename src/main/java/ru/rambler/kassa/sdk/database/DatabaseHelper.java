/*
 * Creates and upgrades the SQLite file through ORMLite, hands out a user DAO that is built once,
 * and empties single tables on request. onCreate makes each class in TABLES a table. onUpgrade
 * calls loadCache on a LocalStorage over the open database, drops every table, rebuilds them
 * through onCreate, and then calls saveCache. A failed create is rethrown, while failed drops and
 * clears are only logged.
 */
package ru.rambler.kassa.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import ru.rambler.kassa.sdk.database.dao.UserDao;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.GuestClub;
import ru.rambler.kassa.sdk.domain.vo.HostClub;
import ru.rambler.kassa.sdk.domain.vo.HtmlTicket;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.domain.vo.Tournament;
import ru.rambler.kassa.sdk.ui.DatabaseException;

/**
 * The SDK's SQLite database: cities, the user, stored cards, tickets with their events and places,
 * and the orders of the purchase flow. An upgrade recreates the tables and keeps the cities and the
 * user.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    /**
     * The file name under the app's database directory; renaming it opens a new, empty database
     * instead of upgrading the old one.
     */
    private static final String DATABASE_NAME = "kassa.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on devices that hold an older file,
     * and that rebuilds every table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Tables are created and dropped in this order. A class added here gets a table on create and
     * a rebuild on upgrade.
     */
    private static final Class<?>[] TABLES = {
            City.class, RamblerUser.class, StoredCard.class, Tournament.class, HostClub.class,
            GuestClub.class, Event.class, Place.class, Ticket.class, HtmlTicket.class
    };

    private UserDao userDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // The IfNotExists form lets onUpgrade call onCreate again without failing on any
                // table that the drop step left in place.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // Wrapped in an unchecked exception because the overridden onCreate cannot declare
            // SQLException, so a failed create propagates out of the open.
            throw new DatabaseException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LocalStorage storage = new LocalStorage(database);
        // This must run before the drop, while the old tables and their rows still exist.
        storage.loadCache();
        try {
            for (Class<?> table : TABLES) {
                // The true flag ignores errors, so a table missing from the old file does not stop
                // the loop.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            Log.e(TAG, "drop tables", e);
        }
        // The tables are recreated before saveCache, so the saved rows have tables to go into.
        onCreate(database, connectionSource);
        storage.saveCache();
    }

    /**
     * The DAO is built on the first call and reused afterwards; synchronized keeps two threads
     * from each building one.
     */
    public synchronized UserDao getUserDao() throws SQLException {
        if (userDao == null) {
            userDao = new UserDao(getConnectionSource(), RamblerUser.class);
        }
        return userDao;
    }

    public void clearUsers() {
        clearTable(RamblerUser.class);
    }

    public void clearTickets() {
        clearTable(Ticket.class);
    }

    public void clearOrders() {
        clearTable(HtmlTicket.class);
    }

    public void clearCards() {
        clearTable(StoredCard.class);
    }

    /**
     * Deletes every row but keeps the table. A failure is logged under the table's simple name and
     * not thrown.
     */
    private void clearTable(Class<?> table) {
        try {
            TableUtils.clearTable(getConnectionSource(), table);
        } catch (SQLException e) {
            Log.e(TAG, "clear " + table.getSimpleName(), e);
        }
    }
}
