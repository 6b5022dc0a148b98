/*
 * Sends the outcome of one dispatch attempt to the wrapped AppMetrica reporter as a named event.
 * The count still in the database is attached in both cases. The sent count is attached only on
 * success.
 */
package ru.melrano.mobile.clickstream;

import com.yandex.metrica.IReporter;

import java.util.HashMap;
import java.util.Map;

import ru.melrano.mobile.clickstream.utils.Preconditions;

/**
 * Invokes reports to AppMetrica
 */
public class ClickstreamReporter {

    /**
     * Required non-null, and every report goes through it.
     */
    private final IReporter reporter;

    /**
     * @param reporter not null
     */
    public ClickstreamReporter(IReporter reporter) {
        this.reporter = Preconditions.checkNotNull(reporter);
    }

    public void reportDispatch(boolean success, int sentCount, int inDbCount) {
        final Map<String, Object> params = new HashMap<>();
        params.put("Осталось в БД", inDbCount);
        if (success) {
            params.put("Отправлено событий", sentCount);
            reporter.reportEvent(
                    "FromSberAnalyticsToAppMetrica: Событие отправлено успешно",
                    params
            );
        } else {
            reporter.reportEvent(
                    "FromSberAnalyticsToAppMetrica: Событие не отправлено",
                    params
            );
        }
    }
}
