/*
 * Runs every AnalyticsDaoProcessor call on one dedicated worker thread, in the order the calls
 * were submitted. The write operations (deleting, saving settings, marking or clearing send
 * status, removing events) are queued and return at once. insertEvent, loadBatch, loadEvents and
 * loadSettings submit a task and block the caller until the worker returns its result. Because the
 * worker is the only thread that touches the processor through this gateway, a load queued after a
 * write sees that write. After removing events or clearing their send status, the gateway passes
 * the id count and the processor's count to the ClickstreamReporter.
 */
package ru.melrano.mobile.clickstream.db;

import android.util.Log;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ru.melrano.mobile.clickstream.ClickstreamReporter;
import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;
import ru.melrano.mobile.clickstream.db.processor.AnalyticsDaoProcessor;
import ru.melrano.mobile.clickstream.gateway.AnalyticsDao;
import ru.melrano.mobile.clickstream.utils.CollectionUtils;
import ru.melrano.mobile.clickstream.utils.Preconditions;

public class AnalyticsDbGateway implements AnalyticsDao {
    /**
     * Single-threaded, so tasks never overlap and run first-in, first-out. A blocking method
     * called from inside one of these tasks would wait on its own thread.
     */
    private final ExecutorService executor;
    private final AnalyticsDaoProcessor processor;
    private final ClickstreamReporter reporter;

    public AnalyticsDbGateway(AnalyticsDaoProcessor processor, ClickstreamReporter reporter) {
        this.processor = Preconditions.checkNotNull(processor);
        this.reporter = Preconditions.checkNotNull(reporter);
        // The fixed thread name is what the Thread.currentThread() log lines below print.
        executor = Executors.newSingleThreadExecutor(AnalyticsDbGateway::newWorkerThread);
    }

    private static Thread newWorkerThread(Runnable target) {
        return new Thread(target, "Analytics DB Worker");
    }

    @Override
    public void deleteBefore(Date date) {
        executor.execute(() -> doDeleteBefore(date));
    }

    private void doDeleteBefore(Date date) {
        processor.deleteBefore(date);
        Log.d("ClickstreamDBGateway", "БД подготовлена к работе");
    }

    @Override
    public void removeEvents(List<Long> events) {
        // Null or empty lists are dropped here, so no task is queued and nothing is reported.
        if (CollectionUtils.isNotEmpty(events)) {
            executor.execute(() -> doRemoveEvents(events));
        }
    }

    private void doRemoveEvents(List<Long> events) {
        Log.d("ClickstreamDBGateway", "Текущий поток: " + Thread.currentThread());
        processor.deleteEvents(events);
        Log.d("ClickstreamDBGateway", "События " + events + " успешно удалены из БД");

        // Reports success with the number of removed ids and the count read after the delete;
        // three ids give (true, 3, count).
        reporter.reportDispatch(true, events.size(), processor.count());
    }

    @Override
    public long insertEvent(AnalyticsData data) {
        Future<Long> firedTask = executor.submit(() -> doInsert(data));
        long result;

        try {
            // Blocks until the worker has finished every task queued earlier and then this insert.
            result = firedTask.get();
        } catch (ExecutionException | InterruptedException err) {
            err.printStackTrace();
            // A failure or interruption yields 0, the same value NoopAnalyticsDao returns.
            result = 0;
        }
        return result;
    }

    private Long doInsert(AnalyticsData data) throws Exception {
        return processor.insert(data);
    }

    @Override
    public void saveSettings(Map<String, String> data) {
        executor.execute(() -> doSaveSettings(data));
    }

    private void doSaveSettings(Map<String, String> data) {
        processor.saveProperties(data);
    }

    @Override
    public void removeSettings(Map<String, String> data) {
        executor.execute(() -> doRemoveSettings(data));
    }

    private void doRemoveSettings(Map<String, String> data) {
        processor.saveExtraProperties(data);
    }

    @Override
    public AnalyticsRequest loadBatch(int batchSize) {
        Future<AnalyticsRequest> firedTask = executor.submit(() -> doLoadBatch(batchSize));
        AnalyticsRequest result;

        try {
            result = firedTask.get();
        } catch (ExecutionException | InterruptedException err) {
            err.printStackTrace();
            // Callers get null when the load fails or the wait is interrupted.
            result = null;
        }
        return result;
    }

    private AnalyticsRequest doLoadBatch(int batchSize) throws Exception {
        return processor.loadBatch(batchSize);
    }

    @Override
    public List<AnalyticsData> loadEvents(List<Long> ids, int size) {
        Future<List<AnalyticsData>> firedTask = executor.submit(() -> doLoadEvents(ids, size));
        List<AnalyticsData> result;

        try {
            result = firedTask.get();
        } catch (ExecutionException | InterruptedException err) {
            err.printStackTrace();
            result = null;
        }
        return result;
    }

    private List<AnalyticsData> doLoadEvents(List<Long> ids, int size) throws Exception {
        return processor.loadEvents(ids, size);
    }

    @Override
    public Map<String, String> loadSettings(List<String> keys) {
        // Null or empty keys return null without touching the worker; a failed lookup also falls
        // through to the null below.
        if (CollectionUtils.isNotEmpty(keys)) {
            Future<Map<String, String>> firedTask = executor.submit(() -> doLoadSettings(keys));

            try {
                return firedTask.get();
            } catch (ExecutionException | InterruptedException err) {
                err.printStackTrace();
            }
        }
        return null;
    }

    private Map<String, String> doLoadSettings(List<String> keys) throws Exception {
        return processor.getExtraValues(keys);
    }

    @Override
    public void markSending(List<Long> ids) {
        if (CollectionUtils.isNotEmpty(ids)) {
            // Runs asynchronously; the caller does not wait for the status change to reach
            // storage.
            executor.execute(() -> doMarkSending(ids));
        }
    }

    private void doMarkSending(List<Long> ids) {
        Log.d("ClickstreamDBGateway", "Текущий поток: " + Thread.currentThread());
        processor.markAsSent(ids);
        Log.d("ClickstreamDBGateway", "Событиям " + ids + " установлен статус текущей отправки");
    }

    @Override
    public void clearSending(List<Long> ids) {
        if (CollectionUtils.isNotEmpty(ids)) {
            executor.execute(() -> doClearSending(ids));
        }
    }

    private void doClearSending(List<Long> ids) {
        Log.d("ClickstreamDBGateway", "Текущий поток: " + Thread.currentThread());
        processor.markAsUnsent(ids);
        Log.d("ClickstreamDBGateway", "У событий " + ids + " снят статус текущей отправки");

        // Reports with false after the send status is cleared; the count is read after
        // markAsUnsent.
        reporter.reportDispatch(false, ids.size(), processor.count());
    }
}
