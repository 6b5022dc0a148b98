/*
 * Declares the Room database and its one accessor for the session notification DAO.
 */
package ru.rambler.buyticket.data.database;

import androidx.room.RoomDatabase;

import ru.rambler.buyticket.data.database.dao.SessionNotificationDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract SessionNotificationDao sessionNotificationsDao();
}
