/*
 * A read-only set of clickstream settings that the sending code queries. ClickstreamConfigImpl
 * answers every getter by reading a ClickstreamConfigBuilder at call time.
 */
package ru.melrano.mobile.clickstream.config;

import java.util.List;

import ru.melrano.mobile.clickstream.dispatch2.ChangeRelay;
import ru.melrano.mobile.clickstream.dispatch2.PropertySync;
import ru.melrano.mobile.clickstream.network.NetworkSender;

public interface ClickstreamConfig {

    String getUrl();
    NetworkSender getNetworkSender();
    PropertySync getDispatchSettings();
    ChangeRelay getDispatchExtras();
    int getBatchSize();
    long getDispatchDelay();
    boolean isDebugEnabled();
    int getMaxRetries();
    List<String> getSettingKeys();
    boolean isStorageEnabled();
    int getRetentionMonths();

}
