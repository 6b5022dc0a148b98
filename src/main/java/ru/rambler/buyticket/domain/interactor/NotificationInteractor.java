package ru.rambler.buyticket.domain.interactor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Single;

import ru.rambler.buyticket.data.database.entity.SessionNotification;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.storage.TicketDao;

/**
 * Reminders of the user's sessions: one an hour before each session that the user asks for.
 */
public class NotificationInteractor {

    private static final long LEAD_TIME_MS = TimeUnit.HOURS.toMillis(1);

    private final TicketDao ticketDao;

    public NotificationInteractor(TicketDao ticketDao) {
        this.ticketDao = ticketDao;
    }

    public Single<List<SessionNotification>> getNotifiedTickets() {
        return ticketDao.getAllTickets();
    }

    /**
     * Whether a reminder can still be set for the ticket: its time, before the session, is ahead.
     */
    public boolean isNotificationSet(Performance performance) {
        return alarmTimeOf(performance) > System.currentTimeMillis();
    }

    /**
     * Sets the reminder of the ticket's session.
     *
     * @return false when the reminder time has passed already
     */
    public Single<Boolean> scheduleNotification(Performance performance) {
        final long alarmTime = alarmTimeOf(performance);
        if (alarmTime <= System.currentTimeMillis()) {
            return Single.just(false);
        }
        return storedOrNew(performance)
                .map(id -> {
                    ticketDao.updateTicket(id, performance.getSlug(), performance.getName(), performance.getPosterUrl(), alarmTime);
                    return true;
                });
    }

    /**
     * Keeps the ticket's reminder: stores it when it is not stored yet.
     */
    public Completable saveNotification(Performance performance) {
        return storedOrNew(performance).toCompletable();
    }

    /**
     * The id of the ticket's record: the stored one, else a new one. One record a ticket slug.
     */
    private Single<Long> storedOrNew(Performance performance) {
        return ticketDao.getTicketById(performance.getSlug())
                .flatMap(stored -> stored != null ? Single.just(stored.getId())
                        : ticketDao.insertTicket(performance.getSlug(), performance.getName(),
                        performance.getPosterUrl(), alarmTimeOf(performance)));
    }

    /**
     * Takes back the reminder of the ticket with the given slug, alarm and record.
     */
    public Completable cancelNotification(String slug) {
        return ticketDao.getTicketById(slug)
                .flatMapCompletable(stored -> {
                    if (stored == null) {
                        return Completable.complete();
                    }
                    ticketDao.deleteTicket(stored.getId());
                    return ticketDao.deleteTicketAsync(stored.getId());
                });
    }

    /**
     * Forgets a reminder that has been shown.
     */
    public Completable removeNotification(long id) {
        return ticketDao.deleteTicketAsync(id);
    }

    private static long alarmTimeOf(Performance performance) {
        return TimeUnit.SECONDS.toMillis(performance.getDuration()) - LEAD_TIME_MS;
    }
}
