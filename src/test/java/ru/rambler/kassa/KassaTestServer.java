package ru.rambler.kassa;

import android.content.Context;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.session.SdkStorage;

/**
 * A ticket office API on 127.0.0.1 for tests: answers "METHOD path" with the JSON a test gives and
 * keeps each request's query, body and headers. startSdk chooses the local stage for it, as the
 * debug screen would, and starts the SDK.
 */
public final class KassaTestServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, String> queries = new HashMap<>();
    private final Map<String, String> bodies = new HashMap<>();
    private final Map<String, String> rsids = new HashMap<>();

    public KassaTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            queries.put(key, exchange.getRequestURI().getQuery());
            bodies.put(key, read(exchange.getRequestBody()));
            rsids.put(key, exchange.getRequestHeaders().getFirst("X-Rsid"));
            String answer = answers.get(key);
            byte[] bytes = (answer != null ? answer : "{\"error\":{\"code\":404,\"description\":\"no route\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer != null ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public KassaTestServer answer(String methodAndPath, String json) {
        answers.put(methodAndPath, json);
        return this;
    }

    public String query(String methodAndPath) {
        return queries.get(methodAndPath);
    }

    public String body(String methodAndPath) {
        return bodies.get(methodAndPath);
    }

    public String rsid(String methodAndPath) {
        return rsids.get(methodAndPath);
    }

    /**
     * Picks the local stage for this server in the app's settings, then starts the SDK with the
     * host's session store, as the host app does at its start.
     */
    public Component startSdk(Context context, SdkStorage hostSessions) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("key_stage", DebugFlags.Stage.LOCAL.name())
                .putString("key_local_domain", url())
                .commit();
        new SdkConfig.Builder(context, (City) null)
                .setClientId("test-key")
                .setRouter(hostSessions)
                .build();
        return AppComponents.getInstance();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
