/*
 * Plain provider methods for the notification graph: the context passed in, a Room database, a
 * SessionNotificationScheduler acting as TicketDao, and a NotificationInteractor over it.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;

import androidx.room.Room;

import ru.rambler.buyticket.domain.interactor.NotificationInteractor;
import ru.rambler.buyticket.data.database.AppDatabase;
import ru.rambler.buyticket.data.repository.SessionNotificationScheduler;
import ru.rambler.buyticket.storage.TicketDao;

public class AppModule {

    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    AppDatabase provideDatabase(Context context) {
        // Uses the application context, so the database holds that context rather than whatever
        // context was passed in; each call builds a new database object, so a scoped provider is
        // needed to share one.
        return Room.databaseBuilder(context.getApplicationContext(),
                AppDatabase.class, "AppDatabase.db").build();

    }

    TicketDao provideRepository(Context context, AppDatabase database) {
        return new SessionNotificationScheduler(context, database);
    }

    NotificationInteractor provideInteractor(TicketDao repository) {
        return new NotificationInteractor(repository);
    }
}
