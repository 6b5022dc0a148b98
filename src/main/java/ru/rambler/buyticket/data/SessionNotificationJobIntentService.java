/*
 * Removes one stored session reminder by id in the background. enqueue packs the id into an Intent
 * and queues it under a fixed job id. onCreate injects the interactor from the
 * session-notification component. onHandleWork, which runs on the JobIntentService worker thread,
 * calls the removal and awaits it.
 */
package ru.rambler.buyticket.data;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import ru.rambler.buyticket.di.SessionNotificationComponentHolder;
import ru.rambler.buyticket.domain.interactor.NotificationInteractor;

/**
 * Forgets a session reminder once it has been shown.
 */
public class SessionNotificationJobIntentService extends JobIntentService {

    /**
     * Every enqueue uses this one job id, as JobIntentService requires for all work sent to the
     * same service.
     */
    private static final int JOB_ID = 0x021c;
    private static final String KEY_ID = "key_id";

    NotificationInteractor interactor;

    public static void enqueue(Context context, long id) {
        Intent work = new Intent(context, SessionNotificationJobIntentService.class).putExtra(KEY_ID, id);
        enqueueWork(context, SessionNotificationJobIntentService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any onHandleWork, which depends on the injected interactor.
        SessionNotificationComponentHolder.get(this).inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // -1 marks work sent without an id and is skipped, so -1 cannot serve as a real reminder
        // id.
        long id = intent.getLongExtra(KEY_ID, -1);
        if (id != -1) {
            interactor.removeNotification(id).await();
        }
    }
}
