/*
 * NotificationInteractor, built by the session notification component over AppModule, schedules
 * and cancels reminders. The ticket's start time in epoch seconds is passed through setDuration,
 * and slug s1 identifies the reminder. A session three hours ahead gets a stored reminder and an
 * alarm, and cancelling by slug removes both. A session thirty minutes ahead is neither reported
 * as set nor scheduled.
 */
package ru.rambler.buyticket.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.di.SessionNotificationComponentImpl;
import ru.rambler.buyticket.di.factory.AppModule;
import ru.rambler.buyticket.domain.interactor.NotificationInteractor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionNotificationTest {

    private Application app;
    private NotificationInteractor interactor;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        interactor = SessionNotificationComponentImpl.builder().module(new AppModule(app)).build().getInteractor();
    }

    @Test
    public void aCancelledReminderGoesWithItsAlarm() {
        // Now plus 10800 s, three hours.
        Performance ticket = ticket(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.HOURS.toSeconds(3));
        // scheduleNotification must yield true when it sets the reminder.
        assertTrue(inBackground(() -> interactor.scheduleNotification(ticket).toBlocking().value()));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // An alarm must be pending right after scheduling.
        assertNotNull(alarms.peekNextScheduledAlarm());

        // await blocks until the cancel completes, so the checks below see its result.
        inBackground(() -> {
            interactor.cancelNotification("s1").await();
            return true;
        });

        // After cancelling, the stored list of notified tickets must be empty and no alarm
        // pending.
        assertTrue(inBackground(() -> interactor.getNotifiedTickets().toBlocking().value()).isEmpty());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void noReminderIsOfferedOrSetOnceItsTimeHasPassed() {
        // Now plus 1800 s, thirty minutes. Both the check and the scheduling must refuse it.
        Performance ticket = ticket(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.MINUTES.toSeconds(30));

        assertFalse(interactor.isNotificationSet(ticket));
        assertFalse(inBackground(() -> interactor.scheduleNotification(ticket).toBlocking().value()));
    }

    private static Performance ticket(long startSeconds) {
        // Slug s1 matches the argument given to cancelNotification.
        return new Performance.PerformanceBuilder().setSlug("s1").setName("Night").setPosterUrl("Hall 1")
                .setDuration(startSeconds).build();
    }

    // Room refuses queries on the main thread.
    private static <T> T inBackground(java.util.concurrent.Callable<T> work) {
        // Runs the work on the io scheduler and blocks for its single result.
        return Observable.fromCallable(work).subscribeOn(Schedulers.io()).toBlocking().single();
    }
}
