/*
 * Schedules exact wall-clock alarms that carry a session's details to SessionNotificationReceiver,
 * and cancels them by the same id. It also wraps the session-notification DAO in Rx types that
 * touch the database only when subscribed. Scheduling and cancelling build matching
 * PendingIntents: the same receiver component and the request code from requestCodeFor(id). The
 * receiver reads defaultLeadTimeMs to turn the alarm timestamp into time left before the session.
 */
package ru.rambler.buyticket.data.repository

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.AlarmManagerCompat
import rx.Completable
import rx.Single
import ru.rambler.buyticket.data.SessionNotificationReceiver
import ru.rambler.buyticket.data.database.AppDatabase
import ru.rambler.buyticket.data.database.entity.SessionNotification
import ru.rambler.buyticket.storage.TicketDao
import java.util.concurrent.TimeUnit

/**
 * This is responsible for scheduling and un-scheduling session notifications
 */
class SessionNotificationScheduler(
    private val context: Context,
    private val appDatabase: AppDatabase
) : TicketDao {

    /**
     * defaultLeadTimeMs is 3,600,000 ms (1 h + 0 min).
     */
    companion object {
        /**
         * Lead time added to the alarm timestamp when computing the time left until the session.
         */
        val defaultLeadTimeMs =
            TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(0) //hours + minutes
    }

    /**
     * The alarm fires at timestamp itself. These extra keys must equal the ones onReceive reads.
     */
    override fun updateTicket(id: Long, eventId: String, eventTitle: String, placeTitle: String, timestamp: Long) =
            with(Intent(context, SessionNotificationReceiver::class.java)) {
                putExtra("key_id", id)
                putExtra("key_event_id", eventId)
                putExtra("key_event_title", eventTitle)
                putExtra("key_place_title", placeTitle)
                putExtra("key_timestamp", timestamp)
                // With the same id, FLAG_UPDATE_CURRENT refreshes the extras of the existing
                // PendingIntent, and setExact then replaces the alarm already set for it.
                val pendingIntent = PendingIntent.getBroadcast(context, requestCodeFor(id), this, PendingIntent.FLAG_UPDATE_CURRENT)
                 with(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager) {
                     // RTC_WAKEUP treats timestamp as epoch milliseconds and wakes the device when
                     // it fires.
                     AlarmManagerCompat.setExact(
                         this,
                         AlarmManager.RTC_WAKEUP,
                         timestamp,
                         pendingIntent
                     )
                 }
            }


    /**
     * Cancels the alarm scheduled for the given notification id.
     */
    override fun deleteTicket(id: Long) =
            with(Intent(context, SessionNotificationReceiver::class.java)) {
                // No extras are needed here, because PendingIntent matching ignores extras and
                // relies on the component and request code.
                val pendingIntent =
                    PendingIntent.getBroadcast(context, requestCodeFor(id), this, PendingIntent.FLAG_UPDATE_CURRENT)
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
                Unit
            }

    /**
     * Insertion only stores the row and schedules no alarm. Scheduling happens separately in
     * updateTicket.
     */
    override fun insertTicket(eventId: String, eventTitle: String, placeTitle: String,
                              timestamp: Long) =
            Single.fromCallable {
                appDatabase.sessionNotificationsDao().insert(SessionNotification(
                eventId,
                eventTitle,
                placeTitle,
                timestamp
            ))}

    /**
     * Like the other DAO wrappers, this runs on whatever scheduler the subscriber uses, each time
     * it is subscribed.
     */
    override fun getAllTickets() = Single.fromCallable { appDatabase.sessionNotificationsDao().getAll()}

    override fun getTicketById(eventId: String) = Single.fromCallable { appDatabase.sessionNotificationsDao().getByEventId(eventId) }

    override fun deleteTicketAsync(id: Long) = Completable.fromAction { appDatabase.sessionNotificationsDao().deleteById(id) }

    /**
     * Long.hashCode folds the high and low 32 bits together, so an id within Int range keeps its
     * value, e.g. 42 → 42.
     */
    private fun requestCodeFor(id: Long) = id.hashCode()

}
