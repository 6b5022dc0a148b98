/*
 * Builds the clickstream pipeline from a ClickstreamConfig and an Android Context and returns it
 * as an EventReceiver. createClickstream creates the EventBatcher first, because the timer calls
 * that batcher's flush. It then builds the network sink, event storage, session pipeline, text
 * input writer and delayed trigger, and hands them all to a ClickstreamMediator. Event storage is
 * either a Room-backed AnalyticsDbGateway that reports through an AppMetrica reporter, or a no-op;
 * config.isStorageEnabled() decides which. Each call to createClickstream starts a new timer
 * HandlerThread and, with storage on, builds a new database instance.
 */
package ru.melrano.mobile.clickstream.factory;

import android.content.Context;
import android.os.HandlerThread;

import com.yandex.metrica.IReporter;
import com.yandex.metrica.ReporterConfig;
import com.yandex.metrica.YandexMetrica;

import ru.melrano.mobile.clickstream.ClickstreamReporter;
import ru.melrano.mobile.clickstream.analytics.EventBatcher;
import ru.melrano.mobile.clickstream.config.ClickstreamConfig;
import ru.melrano.mobile.clickstream.gateway.AnalyticsDao;
import ru.melrano.mobile.clickstream.gateway.PayloadSink;
import ru.melrano.mobile.clickstream.gateway.SessionDao;
import ru.melrano.mobile.clickstream.gateway.StorageWriter;
import ru.melrano.mobile.clickstream.db.AnalyticsDbGateway;
import ru.melrano.mobile.clickstream.db.NoopAnalyticsDao;
import ru.melrano.mobile.clickstream.db.processor.AnalyticsDaoImpl;
import ru.melrano.mobile.clickstream.db.processor.SberbankAnalyticsDB;
import ru.melrano.mobile.clickstream.delay.DelayedTrigger;
import ru.melrano.mobile.clickstream.delay.Trigger;
import ru.melrano.mobile.clickstream.dispatch2.DispatchPipeline;
import ru.melrano.mobile.clickstream.input.TextInputForwarder;
import ru.melrano.mobile.clickstream.input.store.TextInputSingleton;
import ru.melrano.mobile.clickstream.utils.Preconditions;
import ru.melrano.mobile.clickstream.mediator.ClickstreamMediator;
import ru.melrano.mobile.clickstream.mediator.EventReceiver;
import ru.melrano.mobile.clickstream.network.ClickstreamNetwork;

public class ClickstreamAssembler {
    private final ClickstreamConfig config;
    private final Context context;

    public ClickstreamAssembler(ClickstreamConfig config, Context context) {
        this.config = Preconditions.checkNotNull(config);
        this.context = Preconditions.checkNotNull(context);
    }

    public EventReceiver createClickstream() {
        // The same batcher instance goes to both the timer and the mediator, so a timer flush acts
        // on the batch the mediator fills.
        EventBatcher batcher = createSessionTracker();

        PayloadSink network      = createPayloadSink();
        AnalyticsDao dao         = createAnalyticsDao();
        SessionDao sessionDao    = createSessionDao();
        StorageWriter textWriter = createStorageWriter();
        Trigger timer            = createTimer(batcher);

        return new ClickstreamMediator(
                network, dao, sessionDao, textWriter, batcher, config, timer
        );
    }

    private PayloadSink createPayloadSink() {
        return new ClickstreamNetwork(config);
    }

    // Events are persisted only when storage is enabled in the config
    private AnalyticsDao createAnalyticsDao() {
        if (config.isStorageEnabled()) {
            IReporter reporter = createReporter();
            // fallbackToDestructiveMigration lets Room drop and recreate the tables when the
            // schema version changes with no migration. Stored events are then lost, but the
            // database still opens.
            SberbankAnalyticsDB  db     = (SberbankAnalyticsDB) androidx.room.Room.databaseBuilder(this.context, SberbankAnalyticsDB.class, "sberbank_analytics.db")
                    .fallbackToDestructiveMigration()
                    .build();

            // The store from the Room database is wrapped in AnalyticsDaoImpl, and the AppMetrica
            // reporter in ClickstreamReporter.
            return new AnalyticsDbGateway(new AnalyticsDaoImpl(db.getStore()), new ClickstreamReporter(reporter));
        }
        return new NoopAnalyticsDao();
    }

    private SessionDao createSessionDao() {
        return new DispatchPipeline(
                config.getDispatchSettings(),
                config.getDispatchExtras()
        );
    }

    private StorageWriter createStorageWriter() {
        return new TextInputForwarder(
                TextInputSingleton.getInstance()
        );
    }

    private EventBatcher createSessionTracker() {
        return new EventBatcher(config.getBatchSize());
    }

    private Trigger createTimer(EventBatcher batcher) {
        HandlerThread hThread = new HandlerThread("Timer thread");
        // HandlerThread.getLooper returns null for a thread that has not started, so start must
        // come first.
        hThread.start();

        return new DelayedTrigger(
            hThread.getLooper(),
            batcher::flush, config.getDispatchDelay()
        );
    }

    private IReporter createReporter() {
        // The reporter is activated with this key before getReporter looks it up by the same key,
        // so the two strings must match.
        ReporterConfig reporterConfig = ReporterConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        YandexMetrica.activateReporter(context, reporterConfig);
        return YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY");
    }
}
