/*
 * A mutable holder of clickstream settings, filled by public setters and read by
 * ClickstreamConfigImpl through package-private getters. Defaults cover batch size, timeout,
 * retries, storage and the URL. The sender and both property providers have no default, and their
 * getters fail through checkNotNull when read before being set. Setters reject null arguments the
 * same way.
 */
package ru.melrano.mobile.clickstream.config;

import static ru.melrano.mobile.clickstream.utils.CollectionUtils.isNotEmpty;
import static ru.melrano.mobile.clickstream.utils.Preconditions.checkNotNull;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.mobile.clickstream.dispatch2.ChangeRelay;
import ru.melrano.mobile.clickstream.dispatch2.PropertySync;
import ru.melrano.mobile.clickstream.event.request.type.NetworkResultType;
import ru.melrano.mobile.clickstream.network.NetworkSender;
import ru.melrano.mobile.clickstream.network.SendResult;

/**
 * Изменяемые настройки кликстрима, из которых собирается {@link ClickstreamConfigImpl}
 */
public class ClickstreamConfigBuilder {

    private String url;
    private NetworkSender sender;

    /**
     * These defaults have no setter here: 10 events per batch and a 10000 ms timeout, which the
     * config exposes as the dispatch delay.
     */
    private int batchSize = 10;
    private long timeout = 10000L;

    private PropertySync metaGetter;
    private ChangeRelay profileGetter;

    private NetworkResultType<SendResult> resultType;
    private boolean debugEnabled;

    /**
     * Grows across addExtraFields calls, because later calls append and never replace.
     */
    private final List<String> extraFields;
    /**
     * Defaults to one retry, and no setter changes it.
     */
    private int maxRetries = 1;

    /**
     * Events are kept in the database until sent; those older than retentionMonths are dropped at
     * start. Neither has a setter.
     */
    private boolean storageEnabled = true;
    private int retentionMonths = 3;

    public ClickstreamConfigBuilder() {
        extraFields = new ArrayList<>();
        url = "https://clickstream.example:8097/metrics/events"; //default value
    }

    public void setUrl(@NonNull String url) {
        this.url = checkNotNull(url);
    }

    public void setSender(@NonNull NetworkSender sender) {
        this.sender = checkNotNull(sender);
    }

    int getBatchSize() {
        return batchSize;
    }

    long getTimeout() {
        return timeout;
    }

    public void setPropertyGetters(@NonNull PropertySync metaGetter,
                                   @NonNull ChangeRelay profileGetter) {
        this.metaGetter = checkNotNull(metaGetter);
        this.profileGetter = checkNotNull(profileGetter);
    }

    public void setResultType(@NonNull NetworkResultType<SendResult> resultType) {
        this.resultType = checkNotNull(resultType);
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * A list that fails isNotEmpty is skipped. Duplicates are kept, so adding the same key twice
     * lists it twice.
     */
    public void addExtraFields(@NonNull List<String> list) {
        if (isNotEmpty(list)) {
            extraFields.addAll(list);
        }
    }

    @NonNull
    PropertySync getMetaGetter() {
        // Throws through checkNotNull if setPropertyGetters was never called.
        return checkNotNull(metaGetter, "Meta getter must be set!");
    }

    @NonNull
    ChangeRelay getProfileGetter() {
        return checkNotNull(profileGetter, "Meta getter must be set!");
    }

    @NonNull
    String getUrl() {
        // Never null, because it starts as the default and setUrl rejects null.
        return url;
    }

    @NonNull
    NetworkSender getSender() {
        return checkNotNull(sender, "EventSeder was not set!");
    }

    boolean isDebugEnabled() {
        return debugEnabled;
    }

    int getMaxRetries() {
        return maxRetries;
    }

    @NonNull
    List<String> getExtraFields() {
        // Returns the internal list itself, so changes made through it show up in later reads.
        return extraFields;
    }

    boolean isStorageEnabled() {
        return storageEnabled;
    }

    int getRetentionMonths() {
        return retentionMonths;
    }
}
