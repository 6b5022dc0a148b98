/*
 * Sends analytics batches through a NetworkSender to the configured URL and maps each send result
 * back to a ClickstreamListener: success calls onEventAdded, failure calls onEventRemoved. The
 * constructor hooks onResult onto the sender, and sendPayload supplies the listener that results
 * are forwarded to.
 */
package ru.melrano.mobile.clickstream.network;

import android.util.Log;

import ru.melrano.mobile.clickstream.config.ClickstreamConfig;
import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;
import ru.melrano.mobile.clickstream.network.listener.ClickstreamListener;
import ru.melrano.mobile.clickstream.gateway.PayloadSink;
import ru.melrano.mobile.clickstream.utils.Preconditions;

/**
 * Сетевой слой, который отправляет события через {@link NetworkSender}
 * и возвращает результаты отправки в {@link ru.melrano.mobile.clickstream.network.listener.ClickstreamListener}
 */
public class ClickstreamNetwork implements PayloadSink {

    private final NetworkSender sender;

    /**
     * Target URL taken from the config; every batch is posted here.
     */
    private String configKey;

    private ClickstreamListener listener;

    public ClickstreamNetwork(ClickstreamConfig config) {
        sender = Preconditions.checkNotNull(config.getNetworkSender());
        configKey = Preconditions.checkNotNull(config.getUrl());
        subscribeToResults();
    }

    @Override
    public void sendBatch(AnalyticsRequest batch) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder(configKey);
        builder.setEvent(batch);
        sender.send(builder.build());
    }

    @Override
    public void sendPayload(ClickstreamListener clickstreamListener) {
        this.listener = clickstreamListener;
    }

    private void subscribeToResults() {
        sender.setEventListener((result) -> onResult(result));
    }

    /**
     * Runs on whatever thread the sender reports from; with ExecutorNetworkSender that is its
     * worker thread.
     */
    private void onResult(NetworkResult networkResult) {
        Log.d("ClickstreamNetwork", "Current thread is:" + Thread.currentThread());
        if (listener != null) {
            AnalyticsRequest analyticsRequest = networkResult.getEvent();
            if (networkResult.isSuccessful()) {
                listener.onEventAdded(analyticsRequest);
            } else {
                listener.onEventRemoved(analyticsRequest);
            }
        }
    }


}
