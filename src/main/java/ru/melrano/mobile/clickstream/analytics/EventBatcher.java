package ru.melrano.mobile.clickstream.analytics;

import ru.melrano.mobile.clickstream.event.request.observer.EventObserver;
import ru.melrano.mobile.clickstream.utils.CollectionUtils;
import ru.melrano.mobile.clickstream.utils.DateConverter;
import ru.melrano.mobile.clickstream.utils.Preconditions;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Объект сборки событий.
 */
public class EventBatcher {

    /**
     * Метаданные.
     */
    private final Map<String, String> meta;

    /**
     * Данные профиля.
     */
    private final Map<String, String> profile;

    /**
     * События, ожидающие отправки.
     */
    private final List<AnalyticsData> pendingEvents;

    /**
     * Очередь сформированных запросов.
     */
    private final Deque<AnalyticsRequest> queue;

    /**
     * Максимальное количество событий,
     * при котором происходит посыл данных.
     */
    private final int batchSize;

    /**
     * Обзёрвер аналитики.
     */
    private EventObserver sender;

    /**
     * Менеджер размера пачки
     *
     * @param maxSize максимальное количество событий
     */
    public EventBatcher(int maxSize) {
        this.sender = null;
        this.batchSize = maxSize;
        this.meta = new HashMap<>();
        this.profile = new HashMap<>();
        this.pendingEvents = new ArrayList<>();
        this.queue = new ArrayDeque<>();
    }

    /**
     * Установка обзёрвера.
     *
     * @param observer обзёрвер
     */
    public void registerObserver(EventObserver observer) {
        this.sender = Preconditions.checkNotNull(observer);
    }

    /**
     * Внесение изменений в тело мета-данных запроса на отправку.
     * При изменении значения хотя-бы одного из полей старый запрос уходит на отправку,
     * новый начинает формироваться.
     *
     * @param items данные необходимые в мете запроса
     * @return данные текущей меты запроса
     */
    public Map<String, String> mergeMeta(Map<String, String> items) {
        // Returns the live map, so the caller sees later merges and can change it directly.
        this.mergeInto(this.meta, items);
        return this.meta;
    }

    /**
     * Внесение изменений в тело профиля запроса на отправку.
     * При изменении значения хотя-бы одного из полей старый запрос уходит на отправку,
     * новый начинает формироваться.
     *
     * @param items данные необходимые в профиле запроса
     * @return данные текущего профиля запроса
     */
    public Map<String, String> mergeProfile(Map<String, String> items) {
        this.mergeInto(this.profile, items);
        return this.profile;
    }

    /**
     * Добавление события аналитики в лист.
     * Когда количество событий в листе достигает размера пачки (batchSize),
     * то вызывается метод flushBatch().
     *
     * @param data событие аналитики
     */
    public void addEvent(AnalyticsData data) {
        this.pendingEvents.add(data);
        // Flushes once the list reaches batchSize. A batchSize of 0 or 1 makes every event flush
        // at once.
        if (this.batchSize <= this.pendingEvents.size()) {
            this.flushBatch();
        }
    }

    /**
     * Обработка текущего блока событий.
     */
    public synchronized void flush() {
        this.flushBatch();
    }

    /**
     * Посыл составленного запроса.
     *
     * @param request запрос аналитики для посыла.
     */
    public void sendRequest(AnalyticsRequest request) {
        // Overwrites any timeStamp in the request's meta with the send time, so that meta map must
        // accept put.
        request.getMeta().put("timeStamp", DateConverter.format(Calendar.getInstance().getTime()));
        this.sender.onEventRemoved(request);
    }

    /**
     * Завершение формирования составленного блока событий.
     */
    private void flushIfReady() {
        // A changed meta or profile value closes the batch only when meta, profile and pending
        // events are all non-empty. Otherwise the events stay pending and go out later under the
        // new values.
        if (!this.meta.isEmpty() && !this.profile.isEmpty() && !this.pendingEvents.isEmpty()) {
            this.flushBatch();
        }
    }

    /**
     * Завершение формирования составленного блока событий.
     * Метод направляет уведомление обзёрверу об изменении состояния аналитики.
     */
    private synchronized void flushBatch() {
        // With no pending events the sender is still notified, with null.
        if (CollectionUtils.isEmpty(this.pendingEvents)) {
            this.sender.onEventAdded(null);
        } else {
            // The request is queued and polled straight back, so the queue is empty again after
            // each flush.
            this.queue.add(new AnalyticsRequest(this.buildMeta(), this.buildProfile(),
                    this.copyPending()));
            this.sender.onEventAdded(this.queue.poll());
            // Cleared only after the sender has been called.
            this.clearPending();
        }
    }

    /**
     * Очистка листа для сбора запросов на отправку.
     */
    private void clearPending() {
        this.pendingEvents.clear();
    }

    /**
     * Сборка метаданных для запроса.
     *
     * @return метаданные запроса аналитики
     */
    private Map<String, String> buildMeta() {
        this.meta.put("timeStamp", DateConverter.format(Calendar.getInstance().getTime()));
        // This is an unmodifiable copy: later merges into meta do not show up in
        // requests already built.
        return Collections.unmodifiableMap(new HashMap<>(this.meta));
    }

    /**
     * Сборка профиля для запроса.
     *
     * @return профиль запроса аналитики
     */
    private Map<String, String> buildProfile() {
        return Collections.unmodifiableMap(new HashMap<>(this.profile));
    }

    /**
     * Составление копии листа запросов аналитики.
     *
     * @return копия листа запросов аналитики
     */
    private List<AnalyticsData> copyPending() {
        return CollectionUtils.copyOf(this.pendingEvents);
    }

    private void mergeInto(Map<String, String> innerData, Map<String, String> items) {
        boolean changed = false;
        Iterator<Map.Entry<String, String>> iterator = items.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            // Only a different value for a key already present counts as a change, so new keys
            // never trigger a flush. A null value in items for such a key throws
            // NullPointerException.
            if (innerData.containsKey(key) && !entry.getValue().equals(innerData.get(key))) {
                changed = true;
                break;
            }
        }

        // Flushing before putAll means the sender receives the batch while meta and profile still
        // hold the old values. The new values then apply to the next batch.
        if (changed) {
            this.flushIfReady();
        }

        innerData.putAll(items);
    }
}
