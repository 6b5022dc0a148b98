/*
 * Sends each NetworkRequest over HTTP on one background worker thread and passes every SendResult
 * to the registered SentListener. Requests queue on a single-thread executor, so they are sent one
 * at a time in submission order.
 */
package ru.melrano.mobile.clickstream.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import ru.melrano.mobile.clickstream.network.encoder.EventEncoder;
import ru.melrano.mobile.clickstream.utils.Preconditions;

public class ExecutorNetworkSender implements NetworkSender {

    private final OkHttpClient client;

    private final EventEncoder encoder;

    private NetworkSender.SentListener sentListener;

    private final ExecutorService executor;

    /**
     * Looks up sentListener only when each result arrives, so the listener may be set after
     * sending starts; results that finish before then are dropped.
     */
    private ResultListener resultListener = new ResultForwarder();

    public ExecutorNetworkSender(OkHttpClient client, EventEncoder encoder) {
        this.client = Preconditions.checkNotNull(client);
        this.encoder = Preconditions.checkNotNull(encoder);
        executor = Executors.newSingleThreadExecutor(ExecutorNetworkSender::createThread);
    }

    private static Thread createThread(final Runnable r) {
        return new Thread(r, "Clickstream Network Worker");
    }

    @Override
    public void send(NetworkRequest sinkEvent) {
        // Returns at once; the task is queued and runs later on the worker thread.
        executor.execute(new SendTask(client, sinkEvent, encoder, resultListener));
    }


    @Override
    public void setEventListener(SentListener sentListener) {
        this.sentListener = Preconditions.checkNotNull(sentListener);
    }

    private class ResultForwarder implements ResultListener {
        @Override
        public void onResult(SendResult networkResult) {
            if (sentListener != null) {
                sentListener.eventSent(networkResult);
            }
        }
    }
}
