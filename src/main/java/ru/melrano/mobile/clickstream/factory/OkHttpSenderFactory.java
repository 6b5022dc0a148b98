/*
 * Creates NetworkSender instances backed by OkHttp. Each createSender call builds a fresh
 * OkHttpClient and pairs it with a new EventEncoder inside an ExecutorNetworkSender.
 */
package ru.melrano.mobile.clickstream.factory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import ru.melrano.mobile.clickstream.network.ExecutorNetworkSender;
import ru.melrano.mobile.clickstream.network.NetworkSender;
import ru.melrano.mobile.clickstream.network.encoder.EventEncoder;

public class OkHttpSenderFactory implements SenderFactory {

    @Override
    public NetworkSender createSender() {
        OkHttpClient httpClient = createHttpClient();
        return new ExecutorNetworkSender(httpClient, new EventEncoder());
    }

    private OkHttpClient createHttpClient() {
        // Connect, read and write each time out after three seconds. OkHttp itself follows
        // redirects, including those between HTTP and HTTPS, and retries connection failures.
        return new OkHttpClient.Builder()
                .connectTimeout(3000L, TimeUnit.MILLISECONDS)
                .readTimeout(3000L, TimeUnit.MILLISECONDS)
                .writeTimeout(3000L, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .retryOnConnectionFailure(true)
                .followSslRedirects(true)
                .build();
    }
}
