/*
 * Posts a reminder when the session alarm fires, then passes the alarm's id on to
 * SessionNotificationJobIntentService. onReceive reads the extras that
 * SessionNotificationScheduler.updateTicket put on the alarm intent. It builds a PendingIntent
 * that opens the events screen for the session, and makes sure the channel exists on Android 8+.
 * It then posts a notification whose text buildNotificationText derives from the time left before
 * the session. The time left is the alarm timestamp plus the scheduler's lead time and
 * reminderOffsetMs, minus the current time.
 */
package ru.rambler.buyticket.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import ru.rambler.buyticket.R
import ru.rambler.buyticket.data.repository.SessionNotificationScheduler
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A broadcast receiver that posts the reminder notification for an upcoming event session.
 */
class SessionNotificationReceiver : BroadcastReceiver() {

    /**
     * notificationId is fixed, so each new reminder replaces the one shown before it rather than
     * stacking.
     */
    companion object {
        private const val reminderOffsetMs = 20_000
        private const val notificationId = 0x021b
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        // Missing numeric extras default to -1, and missing strings become empty text through
        // orEmpty() below.
        val jobId = intent.getLongExtra("key_id", -1)
        val sessionId = intent.getStringExtra("key_event_id")
        val eventTitle = intent.getStringExtra("key_event_title")
        val placeTitle = intent.getStringExtra("key_place_title")
        val timestamp = intent.getLongExtra("key_timestamp", -1)

        // A fresh random request code gives each reminder its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not rewrite the session id of an earlier, still-shown reminder.
        val requestCode = Math.abs(UUID.randomUUID().hashCode())
        val pendingIntent = Intent("ru.rambler.popcorn.sdk.notification.EVENTS").run {
            putExtra("key_event_id", sessionId)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            PendingIntent.getActivity(context, requestCode, this, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // With a null context nothing is posted and the job is not enqueued.
        context?.let {
            // On Android 8+ a notification shows only in an existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    NotificationChannel("session_notification_id", buildNotificationTitle(it), NotificationManager.IMPORTANCE_DEFAULT))
            }
            // The channel id must equal the one created just above, or the notification is not
            // shown on Android 8+.
            val notification = NotificationCompat.Builder(it, "session_notification_id")
                .setSmallIcon(R.drawable.ic_session_notification)
                .setStyle(NotificationCompat.BigTextStyle())
                .setContentTitle(buildNotificationTitle(it))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentText(
                    buildNotificationText(
                        it,
                        eventTitle.orEmpty(),
                        placeTitle.orEmpty(),
                        timestamp +
                                SessionNotificationScheduler.defaultLeadTimeMs - System.currentTimeMillis()
                                + reminderOffsetMs
                    )
                )
                .build()

            (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(notificationId, notification)

            // Runs only after notify, with the jobId read from the alarm extras (-1 when absent).
            SessionNotificationJobIntentService.enqueue(it, jobId)
        }

    }

    private fun buildNotificationTitle(context: Context) = context.getString(R.string.session_notification)

    /**
     * Builds the notification text from the film, its place and the time left until the session, rounding 59 minutes
     * up to a full hour.
     */
    private fun buildNotificationText(context: Context, eventTitle: String, place: String, timeToEvent: Long): String {
        // The place follows the film's title in each wording.
        val eventTitle = if (place.isEmpty()) eventTitle else "$eventTitle ($place)"
        // Hours are truncated and minute is the remainder in whole minutes. For example, an
        // on-time alarm gives 3,600,000 + 20,000 = 3,620,000 ms, which yields hour 1 and minute 0.
        var hour = TimeUnit.MILLISECONDS.toHours(timeToEvent).toInt()
        var minute =
            (TimeUnit.MILLISECONDS.toMinutes(timeToEvent) - TimeUnit.HOURS.toMinutes(hour.toLong())).toInt()

        // 3,540,000 ms gives 0 h 59 min, which becomes 1 h 0 min.
        if (minute == 59) {
            hour++
            minute = 0
        }

        // The plural form is picked by the count, which is also the format argument.
        val formattedHours = context.resources.getQuantityString(R.plurals.hours, hour, hour)
        val formattedMinutes = context.resources.getQuantityString(R.plurals.minutes, minute, minute)

        // The first matching branch wins. A value of 1 h 0 min is caught by the
        // one-hour-zero-minutes branch before the general hour == 1 branch, and 5,400,000 ms (1 h
        // 30 min) falls to hour == 1.
        return when {
            hour == 0 && minute == 1 -> context.getString(
                R.string.session_notification_specific_zero_hours_one_minute,
                eventTitle
            )
            hour == 1 && minute == 0 -> context.getString(
                R.string.session_notification_specific_one_hour_zero_minutes,
                eventTitle
            )
            hour == 1 -> context.getString(
                R.string.session_notification_specific_one_hour, eventTitle, formattedMinutes)
            // With no hours, only the minutes are shown. Whole hours with zero minutes use the
            // same wording with the hours in its place.
            hour == 0 -> context.getString(
                R.string.session_notification_hours_or_minutes, eventTitle, formattedMinutes)
            minute == 0 -> context.getString(
                R.string.session_notification_hours_or_minutes, eventTitle, formattedHours)
            else -> context.getString(
                R.string.session_notification_hour_minutes, eventTitle, formattedHours, formattedMinutes)
        }
    }
}
