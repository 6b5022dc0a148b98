/*
 * Declares the storage operations for session reminders: insert, delete by id, list all, and look
 * up by event id.
 */
package ru.rambler.buyticket.data.database.dao;

import java.util.List;

import ru.rambler.buyticket.data.database.entity.SessionNotification;

/**
 * The stored session reminders.
 */
public interface SessionNotificationDao {

    long insert(SessionNotification notification);

    void deleteById(long id);

    List<SessionNotification> getAll();

    SessionNotification getByEventId(String eventId);
}
