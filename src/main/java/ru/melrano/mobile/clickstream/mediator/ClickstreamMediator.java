/*
 * Coordinates the analytics pipeline. Incoming events and text input events are stored first, then
 * handed to the batcher. Batches the batcher emits are topped up with stored rows, marked as
 * sending and passed to the sender. Send results either delete those rows or clear their sending
 * mark. The constructor wires all callbacks, loads saved parameters, purges rows past the
 * retention period and starts the flush timer; every later step finds stored rows through each
 * event's sentAt value.
 */
package ru.melrano.mobile.clickstream.mediator;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ru.melrano.mobile.clickstream.gateway.AnalyticsDao;
import ru.melrano.mobile.clickstream.gateway.PayloadSink;
import ru.melrano.mobile.clickstream.gateway.SessionDao;
import ru.melrano.mobile.clickstream.gateway.StorageWriter;
import ru.melrano.mobile.clickstream.config.ClickstreamConfig;
import ru.melrano.mobile.clickstream.delay.Trigger;
import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;
import ru.melrano.mobile.clickstream.analytics.EventBatcher;
import ru.melrano.mobile.clickstream.analytics.SberbankAnalyticsEvent;
import ru.melrano.mobile.clickstream.event.request.observer.EventObserver;
import ru.melrano.mobile.clickstream.network.listener.ClickstreamListener;
import ru.melrano.mobile.clickstream.utils.CollectionUtils;

import static ru.melrano.mobile.clickstream.utils.Preconditions.checkNotNull;

/**
 * Медиатор обрабатывающий полученные события.
 */
public class ClickstreamMediator implements ru.melrano.mobile.clickstream.mediator.EventReceiver {

    private final PayloadSink sender;
    private final AnalyticsDao repository;
    private final SessionDao paramChannel;
    private final StorageWriter inputSource;
    private final EventBatcher paramMapper;
    private final ClickstreamConfig settings;
    private final Trigger trigger;

    public ClickstreamMediator(@NonNull PayloadSink sender,
                               @NonNull AnalyticsDao repository,
                               @NonNull SessionDao paramChannel,
                               @NonNull StorageWriter inputSource,
                               @NonNull EventBatcher paramMapper,

                               @NonNull ClickstreamConfig settings,
                               @NonNull Trigger trigger) {
        this.sender = checkNotNull(sender);
        this.repository = checkNotNull(repository);
        this.paramChannel = checkNotNull(paramChannel);
        this.inputSource = checkNotNull(inputSource);
        this.paramMapper = checkNotNull(paramMapper);
        this.settings = checkNotNull(settings);
        this.trigger = checkNotNull(trigger);

        wireCallbacks();

        initState();

        // запускаем первоначальную отложенную отправку
        scheduleFlush();
    }

    @Override
    public void receive(@NonNull SberbankAnalyticsEvent event) {
        // The id returned by insertEvent goes into sentAt before the batcher sees the event. Later
        // success, failure and resend steps find stored rows by this value.
        // добавляем событие в базу
        persistAndAdd(event.build());
    }

    /**
     * Связать объекты воедино через коллбеки
     */
    private void wireCallbacks() {
        // A session insert is merged through mergeMeta and saved. A session removal goes through
        // mergeProfile and is then removed from storage.
        paramChannel.insertSession(this::persistParams);
        paramChannel.removeSession(this::removeParams);

        // The batcher reports batches to BatchCallbackListener, and the sender reports delivery
        // outcomes to SendResultListener.
        paramMapper.registerObserver(new BatchCallbackListener());
        // Text input events are inserted into the repository before they reach the batcher.
        inputSource.writeEntry(this::persistAndAdd);
        sender.sendPayload(new SendResultListener());
    }

    private void persistAndAdd(AnalyticsData data) {
        // The storage id must be set before addEvent, because dispatchBatch, both result callbacks
        // and the loadEvents top-up all locate rows by this value.
        data.setSentAt(repository.insertEvent(data));
        paramMapper.addEvent(data);
    }

    /**
     * Сохранить переданные параметры.
     *
     * @param profile параметры для сохранения
     */
    private void persistParams(Map<String, String> profile) {
        // What gets saved is the map returned by mergeMeta, not the incoming profile.
        Map<String, String> meta = paramMapper.mergeMeta(profile);
        repository.saveSettings(meta);
    }

    /**
     * Удалить переданные параметры.
     *
     * @param profile параметры для удаления
     */
    private void removeParams(Map<String, String> profile) {
        Map<String, String> meta = paramMapper.mergeProfile(profile);
        repository.removeSettings(meta);
    }

    /**
     * Загрузить из базы первоначальные параметры
     */
    private void initState() {
        // Only the keys listed in the config are loaded. An empty result leaves the batcher's
        // profile untouched.
        Map<String, String> settings = repository.loadSettings(this.settings.getSettingKeys());
        if (CollectionUtils.isNotEmpty(settings)) {
            paramMapper.mergeProfile(settings);
        }

        // удаляем события старше заданного числа месяцев
        Calendar calendar = Calendar.getInstance();
        // A retention of 3 moves the cutoff three calendar months back from now, and rows dated
        // before it are deleted.
        calendar.add(Calendar.MONTH, -this.settings.getRetentionMonths());
        repository.deleteBefore(calendar.getTime());
    }

    /**
     * Запустить таймер отложенной отправки
     */
    private void scheduleFlush() {
        trigger.trigger();
    }

    /**
     * Отправить пачку событий и перезапустить таймер
     *
     * @param request события для отправки
     */
    private void dispatchBatch(@Nullable AnalyticsRequest request) {
        // A null request skips sending, but the timer is still restarted below, so the flush cycle
        // keeps running.
        if (request != null) {
            List sentAt = CollectionUtils.mapList(request.getData(), AnalyticsData::getSentAt);

            // Rows are flagged as sending before the batch goes out, so a result callback arriving
            // for them finds them already marked.
            repository.markSending(sentAt);
            sender.sendBatch(request);
        }

        scheduleFlush();
    }

    /**
     * Повторно отправить события, не подтвержденные сервисом
     */
    private void resendPending() {
        // Asks storage for up to one batch of unconfirmed events. Null means nothing to resend, so
        // only the timer is restarted.
        AnalyticsRequest batch = repository.loadBatch(settings.getBatchSize());
        if (batch != null) {
            Log.d("ClickstreamMediator", "События подготовленны для повторной отправки: " +
                    CollectionUtils.mapList(batch.getData(), AnalyticsData::getSentAt));
            // The batch re-enters through the batcher rather than going straight to the sender,
            // and this branch does not restart the timer itself.
            paramMapper.sendRequest(batch);
        } else {
            scheduleFlush();
        }
    }

    private class SendResultListener implements ClickstreamListener {

        @Override
        public void onEventAdded(AnalyticsRequest request) {
            List dates = CollectionUtils.mapList(request.getData(), AnalyticsData::getSentAt);
            Log.d("ClickstreamMediator", "Успешная отправка событий: " + dates);
            // On success the rows for these sentAt values are deleted.
            repository.removeEvents(dates);
        }

        @Override
        public void onEventRemoved(AnalyticsRequest request) {
            List dates = CollectionUtils.mapList(request.getData(), AnalyticsData::getSentAt);
            Log.d("ClickstreamMediator", "Сбой отправки событий: " + dates);
            // On failure only the sending mark is cleared, and the rows stay in storage.
            repository.clearSending(dates);
        }
    }

    private class BatchCallbackListener implements EventObserver {

        @Override
        public synchronized void onEventAdded(@Nullable AnalyticsRequest request) {
            if (request != null) {
                List dates = CollectionUtils.mapList(
                        request.getData(), AnalyticsData::getSentAt
                );
                // Short batches are filled from storage. With a batch size of 50 and 12 events,
                // loadEvents gets the 12 ids already present and a limit of 38. Batches of 50 or
                // more go out unchanged. request.getData() must be mutable for addAll.
                if (dates.size() < settings.getBatchSize()) {
                    List<AnalyticsData> persistedEvents = repository.loadEvents(
                            dates, settings.getBatchSize() - dates.size()
                    );
                    if (CollectionUtils.isNotEmpty(persistedEvents)) {
                        request.getData().addAll(persistedEvents);
                    }
                }

                dispatchBatch(request);
            } else {
                // A null request means the batcher had nothing to send, so stored unconfirmed rows
                // are tried instead.
                resendPending();
            }
        }

        @Override
        public synchronized void onEventRemoved(@Nullable AnalyticsRequest request) {
            // The request is dispatched as received, with no top-up from storage. A null request
            // only restarts the timer.
            dispatchBatch(request);
        }
    }
}
