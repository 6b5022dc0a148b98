/*
 * Sends JSON bodies by HTTP POST to one fixed URL through OkHttp, and turns each reply into a
 * parsed result or an exception. execute builds the request with a random request-id header and
 * runs it synchronously. It then sorts failures by kind: TLS errors, other I/O errors, 5xx
 * statuses, other non-2xx statuses, and bodies that cannot be read or parsed. A successful body
 * goes to ResponseParser along with the response class the caller names. The one-argument
 * constructor builds its own client, whose logging interceptor is set to log nothing, while the
 * two-argument constructor accepts any prepared client.
 */
package ru.rambler.id.client.network;

import android.util.Log;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.rambler.id.exception.SslNetworkException;
import ru.rambler.id.api.ResponseParser;
import ru.rambler.id.client.error.ApiResponseException;
import ru.rambler.id.client.error.ApiServerException;
import ru.rambler.id.client.error.NetworkException;
import ru.rambler.id.client.model.internal.base.ApiResponse;
import ru.rambler.id.client.model.internal.base.ApiResult;

public class ApiClient implements ApiRequester {

    private static final String TAG = "c";

    private final OkHttpClient httpClient;
    /**
     * The endpoint for every call, assigned only in the constructor.
     */
    private String url;

    public ApiClient(String url) {
        // Passes false, so the default client keeps OkHttp's standard certificate handling and its
        // socket factory is not replaced.
        this(url, createHttpClient(false));
    }

    public ApiClient(String url, OkHttpClient httpClient) {
        this.url = url;
        this.httpClient = httpClient;
    }

    @Override
    public <T extends ApiResult, E extends ApiResponse<T>> T execute(String body,
            Class<E> clazz) throws ApiResponseException, ApiServerException {
        // Every body is sent as UTF-8 JSON, so the caller must supply text that is already
        // serialized.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);

        // A fresh random UUID for each call is sent as "UUID" followed by its text form, so each
        // request carries a distinct x-client-request-id value.
        UUID requestId = UUID.randomUUID();
        Request.Builder requestBuilder = new Request.Builder().url(this.url)
        .header("x-client-request-id", "UUID" + requestId).post(requestBody);

        Request request = requestBuilder.build();
        OkHttpClient client = this.httpClient;
        Response response;
        try {
            // This call blocks the calling thread until the response headers arrive.
            response = client.newCall(request).execute();
        } catch (SSLException exception) {
            throw new SslNetworkException(exception);
        } catch (IOException e) {
            throw new NetworkException(e);
        }

        int responseCode = response.code();

        // Integer division gives the status class: for example 503 / 100 = 5. Every status from
        // 500 to 599 therefore becomes ApiServerException, with the body closed first so the
        // connection is released.
        if (responseCode / 100 == 5) {
            response.body().close();
            throw new ApiServerException(responseCode);
        } else if (!response.isSuccessful()) {
            response.body().close();
            String apiErrorCode = String.valueOf(responseCode);
            throw new ApiResponseException(apiErrorCode);
        } else {
            final String responseBody;
            try {
                // string() reads the whole body and closes it. A read failure is reported as
                // ApiResponseException.
                responseBody = response.body().string();
            } catch (IOException e) {
                throw new ApiResponseException(e);
            }
            try {
                // Parsing against the caller's response class yields the result type T. Parse
                // failures surface as IOException and are rethrown as ApiResponseException.
                return ResponseParser.parseResult(responseBody, clazz);
            } catch (IOException e) {
                throw new ApiResponseException(e);
            }
        }
    }

    /**
     * Adds an HTTP logging interceptor that writes to Log.d, but its level is NONE, so nothing is
     * logged unless that level is raised.
     */
    private static OkHttpClient createHttpClient(boolean ignoreServerCertificate) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d(TAG, message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.NONE));

        // The trust manager is replaced only when the flag is true.
        if (ignoreServerCertificate) {
            trustAllCertificates(builder);
        }

        return builder.build();
    }

    // Installs a trust manager that accepts any server certificate.
    private static void trustAllCertificates(OkHttpClient.Builder builder) {
        try {
            final TrustManager[] trustAllCerts = new TrustManager[] {
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(
                            java.security.cert.X509Certificate[] chain,
                            String authType) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(
                            java.security.cert.X509Certificate[] chain,
                            String authType) throws CertificateException {
                    }

                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        // Returns an empty list of accepted issuers.
                        return new java.security.cert.X509Certificate[0];
                    }
                }
            };
            // The managers above are installed into a new SSLContext, and that context's socket
            // factory replaces the builder's.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
