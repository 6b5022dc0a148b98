package ru.melrano.mobile.clickstream.factory;

import java.util.concurrent.TimeUnit;

import okhttp3.z;

import ru.melrano.mobile.clickstream.network.ExecutorNetworkSender;
import ru.melrano.mobile.clickstream.network.NetworkSender;
import ru.melrano.mobile.clickstream.network.encoder.EventEncoder;

public class OkHttpSenderFactory implements SenderFactory {

    @Override
    public NetworkSender createSender() {
        z httpClient = createHttpClient();
        return new ExecutorNetworkSender(httpClient, new EventEncoder());
    }

    /**
     * Each sender gets its own newly built client. The three 3000 ms values and the three flags
     * are the only settings applied.
     */
    private z createHttpClient() {
        return new z.a_2()
                .a(3000L, TimeUnit.MILLISECONDS)
                .b(3000L, TimeUnit.MILLISECONDS)
                .c(3000L, TimeUnit.MILLISECONDS)
                .b(true)
                .c(true)
                .a(true)
                .E();
    }
}
