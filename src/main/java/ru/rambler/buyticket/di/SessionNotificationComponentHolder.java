package ru.rambler.buyticket.di;

import android.content.Context;

import ru.rambler.buyticket.di.factory.AppModule;

/**
 * Keeps the graph of session reminders; it is built on first use, by the purchase SDK or by a
 * reminder that fires while the app is not running.
 */
public final class SessionNotificationComponentHolder {

    private static SessionNotificationComponent component;
    private static Context builtFor;

    private SessionNotificationComponentHolder() {
    }

    /**
     * Built again for another application, so alarms and notifications go through the running one.
     */
    public static synchronized SessionNotificationComponent get(Context context) {
        if (component == null || builtFor != context.getApplicationContext()) {
            builtFor = context.getApplicationContext();
            component = SessionNotificationComponentImpl.builder()
                    .module(new AppModule(context.getApplicationContext()))
                    .build();
        }
        return component;
    }
}
