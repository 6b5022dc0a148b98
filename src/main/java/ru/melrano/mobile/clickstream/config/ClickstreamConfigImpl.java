/*
 * Adapts a ClickstreamConfigBuilder to the ClickstreamConfig interface by forwarding each getter
 * to it. Values are not copied at construction, so a builder change made later is seen by the next
 * read. Getters for unset required values fail inside the builder.
 */
package ru.melrano.mobile.clickstream.config;

import java.util.List;

import ru.melrano.mobile.clickstream.dispatch2.ChangeRelay;
import ru.melrano.mobile.clickstream.dispatch2.PropertySync;
import ru.melrano.mobile.clickstream.network.NetworkSender;
import ru.melrano.mobile.clickstream.utils.Preconditions;

public class ClickstreamConfigImpl implements ClickstreamConfig {

    /**
     * Non-null, and the only state, shared with anyone who still holds the builder.
     */
    private final ClickstreamConfigBuilder builder;

    public ClickstreamConfigImpl(ClickstreamConfigBuilder builder) {
        this.builder = Preconditions.checkNotNull(builder);
    }

    @Override
    public String getUrl() {
        return builder.getUrl();
    }

    @Override
    public NetworkSender getNetworkSender() {
        return builder.getSender();
    }

    @Override
    public PropertySync getDispatchSettings() {
        // The names differ from the builder's: dispatch settings come from metaGetter, and the
        // dispatch extras below come from profileGetter.
        return builder.getMetaGetter();
    }

    @Override
    public ChangeRelay getDispatchExtras() {
        return builder.getProfileGetter();
    }

    @Override
    public int getBatchSize() {
        return builder.getBatchSize();
    }

    @Override
    public long getDispatchDelay() {
        // 10000 ms by default.
        return builder.getTimeout();
    }

    @Override
    public boolean isDebugEnabled() {
        return builder.isDebugEnabled();
    }

    @Override
    public int getMaxRetries() {
        return builder.getMaxRetries();
    }

    @Override
    public List<String> getSettingKeys() {
        return builder.getExtraFields();
    }

    @Override
    public boolean isStorageEnabled() {
        return builder.isStorageEnabled();
    }

    @Override
    public int getRetentionMonths() {
        return builder.getRetentionMonths();
    }

}
