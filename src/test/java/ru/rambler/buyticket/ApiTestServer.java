package ru.rambler.buyticket;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.rambler.buyticket.api.service.BuyTicketApiService;

/**
 * A purchase API on 127.0.0.1 for tests: answers "METHOD path" with the JSON a test gives and keeps
 * the body of each request it received.
 */
public final class ApiTestServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, String> bodies = new HashMap<>();
    private final Map<String, Headers> headers = new HashMap<>();

    public ApiTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            bodies.put(key, read(exchange.getRequestBody()));
            headers.put(key, exchange.getRequestHeaders());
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

    public ApiTestServer answer(String methodAndPath, String json) {
        answers.put(methodAndPath, json);
        return this;
    }

    public String body(String methodAndPath) {
        return bodies.get(methodAndPath);
    }

    public Headers headers(String methodAndPath) {
        return headers.get(methodAndPath);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public BuyTicketApiService api() {
        return new Retrofit.Builder()
                .baseUrl(url())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(BuyTicketApiService.class);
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
