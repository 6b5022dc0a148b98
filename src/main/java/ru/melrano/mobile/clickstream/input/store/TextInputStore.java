package ru.melrano.mobile.clickstream.input.store;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

import ru.melrano.mobile.clickstream.input.listener.TextInputListener;
import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.event.request.builder.EventBuilder;

import static ru.melrano.mobile.clickstream.utils.Preconditions.checkNotNull;

public final class TextInputStore {

    /**
     * Зарегистрированный слушатель. Обратная связь с ClickStream
     */
    private TextInputListener listener;

    /**
     * Ожидающие добавления события
     */
    private final Map<String, Pair<String, Map<String, String>>> pending = new HashMap<>();

    /**
     * Package-private, so code outside this package obtains the store through TextInputSingleton.
     */
    TextInputStore() {
    }

    /**
     * Зарегистрировать слушатель
     *
     * @param listener слушатель
     */
    public void attach(@NonNull TextInputListener listener) {
        // A later attach replaces the earlier listener. Queued entries are delivered in HashMap
        // order, so their relative order is not kept.
        this.listener = checkNotNull(listener);
        if (!pending.isEmpty()) {
            for (Map.Entry<String, Pair<String, Map<String, String>>> entry : pending.entrySet()) {
                this.listener.onTextInput(buildEvent(entry.getKey(), entry.getValue().first, entry.getValue().second));
            }
            pending.clear();
        }
    }

    /**
     * Добавить событие ввода. Без слушателя оно ждет в pending, где по имени хранится последнее.
     *
     * @param name  имя поля ввода
     * @param label введенное значение
     * @param meta  eventType и eventCategory события, не null
     */
    public void addEvent(@NonNull String name, String label, @NonNull Map<String, String> meta) {
        if (listener != null) {
            listener.onTextInput(buildEvent(checkNotNull(name), label, checkNotNull(meta)));
        } else {
            pending.put(checkNotNull(name), Pair.create(label, checkNotNull(meta)));
        }
    }

    /**
     * Собрать событие ввода; без типа события действие составляется из имени и категории
     */
    private AnalyticsData buildEvent(String name, String label, Map<String, String> meta) {
        EventBuilder builder = new EventBuilder().setName(name)
                .setLabel(label);

        // Meta must not be null. With name "login", category "form" and no type, the action is
        // "login form". A type becomes the action as it is, even with a null category. With
        // neither, the action is "unknown" and no category is set.
        String eventType = meta.get("eventType");
        String eventCategory = meta.get("eventCategory");
        if (eventCategory != null && eventType == null) {
            return builder.setAction(name + " " + eventCategory)
                    .setCategory(eventCategory)
                    .build();
        } else if (eventType != null) {
            return builder.setAction(eventType)
                    .setCategory(eventCategory)
                    .build();
        } else {
            return builder.setAction("unknown")
                    .build();
        }
    }

}
