/*
 * Posts one NetworkRequest with OkHttp and reports the outcome as a SendResult to a
 * ResultListener. run encodes the event with the EventEncoder, builds a POST with the request's
 * URL and headers, and executes it synchronously on the calling thread. It then passes the result
 * on.
 */
package ru.melrano.mobile.clickstream.network;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.melrano.mobile.clickstream.network.encoder.EventEncoder;
import ru.melrano.mobile.clickstream.utils.Preconditions;

public class SendTask implements Runnable {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;

    private final NetworkRequest request;

    private final EventEncoder encoder;

    private final ResultListener resultListener;

    SendTask(OkHttpClient client, NetworkRequest request, EventEncoder encoder, ResultListener resultListener) {
        this.client = Preconditions.checkNotNull(client);
        this.request = Preconditions.checkNotNull(request);
        this.encoder = Preconditions.checkNotNull(encoder);
        this.resultListener = Preconditions.checkNotNull(resultListener);
    }

    @Override
    public void run() {
        // The result starts as failed, so a call that throws IOException is still reported, with
        // successful false.
        SendResult result = new SendResult(request.getEvent());
        result.setSuccessful(sendRequest(request)); //OkHttp
        resultListener.onResult(result);
    }

    private boolean sendRequest(NetworkRequest request) {
        boolean state = false;
        Request httpRequest = buildHttpRequest(request);

        // execute blocks until the response arrives. Try-with-resources closes the response, and
        // isSuccessful is true only for codes 200 to 299.
        try (Response response = client.newCall(httpRequest).execute()) {
            state = response.isSuccessful();
        } catch (IOException e) {
            Log.e("AnalyticsAsyncTask", e.getMessage());
        }
        return state;
    }

    private Request buildHttpRequest(NetworkRequest request) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        encoder.encode(byteArrayOutputStream, request.getEvent());
        // The whole encoded event is buffered in memory before the body is created.
        final RequestBody requestBody = RequestBody.create(MEDIA_TYPE, byteArrayOutputStream.toByteArray());
        Request.Builder builder = new Request.Builder()
                .url(request.getUrl())
                .post(requestBody);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            // header replaces any earlier value of the same name rather than adding a second one.
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }
}
