/*
 * Interface whose nested default implementation holds an OkHttp client, either supplied by the
 * caller or built with a logging interceptor set to log nothing.
 */
package ru.rambler.id.client.network;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public interface HttpClientFactory {

    class DefaultHttpClientFactory implements HttpClientFactory {
        private static final String TAG = "a$a";

        private final OkHttpClient httpClient;

        public DefaultHttpClientFactory() {
            // The no-argument constructor builds the default client once, at construction.
            this(createHttpClient());
        }

        public DefaultHttpClientFactory(OkHttpClient httpClient) {
            this.httpClient = httpClient;
        }

        /**
         * Interceptor output reaches Log.d only if the level is raised above NONE. At NONE,
         * requests pass through without being logged.
         */
        private static OkHttpClient createHttpClient() {
            return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d(TAG, message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();
        }
    }
}
