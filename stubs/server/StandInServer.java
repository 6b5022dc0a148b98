/*
 * Answers HTTP on the loopback address by matching each request's method and path, without the
 * leading slash, against regular-expression routes that the API classes register from the
 * constructor; the first route that matches in registration order handles it. Every dispatch runs
 * under the server's lock, as do letter and clickstreamBatches, so the shared catalog, ledger and
 * batch list are never touched by two requests at once. A handler's result becomes the reply: a
 * Reply passes through, null gives 204 with no body, and anything else is sent as JSON with 200. A
 * thrown Failure becomes an error object carrying its status, code and message, and any other
 * runtime exception a 500. getBaseUrl needs start to have been called first.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back ends, which can't be had here: the ticket office and listing APIs,
 * the purchase API, the ID service (JSON-RPC), the cinema sign-in API and the clickstream endpoint.
 * One HTTP server on 127.0.0.1 that loads standin-data.json and computes every answer from it and
 * from what it was sent (reservations, orders, payments, tickets, sign-ins).
 */
public final class StandInServer {

    static final Gson GSON = new Gson();

    private final List<Route> routes = new ArrayList<>();
    final Catalog data;
    final Ledger ledger;
    private final List<JsonObject> batches = new ArrayList<>();
    private HttpServer http;

    public StandInServer() {
        data = Catalog.load();
        ledger = new Ledger(data);
        new ListingApi(this).register();
        new OfficeApi(this).register();
        new PurchaseApi(this).register();
        new SignInApi(this).register();
        route("POST", "metrics/events", this::receiveBatch);
    }

    /**
     * Serves on 127.0.0.1; port 0 takes any free port.
     */
    public synchronized StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /**
     * The base URL of every API here, ending in "/"; the ID service is at "id/jsonrpc", the cinema
     * sign-in under "kinoteatr-auth/" and the clickstream endpoint at "metrics/events".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The last letter or text message sent to an e-mail address or phone: its "code" and, for a
     * sign-up, its "registrationSessionId". Null when none was sent.
     */
    public synchronized JsonObject letter(String address) {
        return ledger.letters.get(Ledger.addressKey(address));
    }

    /**
     * The clickstream batches received so far, in order.
     */
    public synchronized List<JsonObject> clickstreamBatches() {
        return new ArrayList<>(batches);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }

    private Object receiveBatch(Call call) {
        JsonObject batch = call.body();
        if (!batch.has("data") || !batch.get("data").isJsonArray()) {
            throw new Failure(400, 400, "A batch has meta, profile and data");
        }
        batches.add(batch);
        return new JsonObject();
    }

    // Routing

    interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /**
     * The first route whose method and path (relative, a regular expression) match answers.
     */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = read(exchange.getRequestBody());
            synchronized (this) {
                reply = dispatch(exchange, body);
            }
        } catch (Failure failure) {
            JsonObject error = obj("code", failure.code, "message", failure.getMessage(), "description", failure.getMessage());
            reply = new Reply(failure.status, obj("error", error));
        } catch (RuntimeException e) {
            reply = new Reply(500, obj("error", obj("code", 500, "message", String.valueOf(e), "description", String.valueOf(e))));
        }
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        if (reply.body == null || reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange, byte[] body) {
        String path = exchange.getRequestURI().getPath().substring(1);
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                Object result = route.handler.handle(new Call(this, exchange, matcher, body));
                return result instanceof Reply ? (Reply) result
                        : result == null ? new Reply(204, null) : new Reply(200, GSON.toJsonTree(result));
            }
        }
        throw new Failure(404, 404, "No such endpoint: " + exchange.getRequestMethod() + " /" + path);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * One request: its path groups, query, JSON body and headers, and who sent it.
     */
    static final class Call {
        final StandInServer server;
        private final HttpExchange exchange;
        private final Matcher path;
        private final String body;
        private final Map<String, List<String>> query = new LinkedHashMap<>();

        Call(StandInServer server, HttpExchange exchange, Matcher path, byte[] body) {
            this.server = server;
            this.exchange = exchange;
            this.path = path;
            this.body = new String(body, StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery(), query);
        }

        private static void parse(String raw, Map<String, List<String>> into) {
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    into.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        String arg(int group) {
            return path.group(group);
        }

        long id(int group) {
            return Long.parseLong(path.group(group));
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> queries(String name) {
            List<String> values = query.get(name);
            return values != null ? values : new ArrayList<>();
        }

        Double number(String name) {
            String value = query(name);
            try {
                return value == null || value.isEmpty() ? null : Double.valueOf(value);
            } catch (NumberFormatException e) {
                throw new Failure(400, 400, "Bad number " + name + "=" + value);
            }
        }

        JsonElement json() {
            if (body.trim().isEmpty()) {
                return new JsonObject();
            }
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw new Failure(400, 400, "The body is no JSON");
            }
        }

        JsonObject body() {
            JsonElement json = json();
            if (!json.isJsonObject()) {
                throw new Failure(400, 400, "The body is no JSON object");
            }
            return json.getAsJsonObject();
        }

        /**
         * The fields of a form sent as application/x-www-form-urlencoded.
         */
        String field(String name) {
            Map<String, List<String>> form = new LinkedHashMap<>();
            parse(body, form);
            return form.containsKey(name) ? form.get(name).get(0) : null;
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null || value.isEmpty() ? null : value;
        }

        /**
         * The signed-in user whose session the request names, or null.
         */
        Catalog.User user() {
            String token = header("X-Rsid") != null ? header("X-Rsid") : header("K-Session-Id");
            return server.ledger.userOf(token);
        }

        Catalog.User requireUser() {
            Catalog.User user = user();
            if (user == null) {
                throw new Failure(401, 105, "Сессия истекла, войдите снова");
            }
            return user;
        }

        /**
         * The device that sent the request.
         */
        String device() {
            return header("X-Auth-Key") != null ? header("X-Auth-Key") : "guest";
        }

        String baseUrl() {
            return server.getBaseUrl();
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement json) {
            this(status, "application/json; charset=utf-8", json == null ? null : GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * A refused request: the HTTP status and the API error code and message of its body.
     */
    static final class Failure extends RuntimeException {
        final int status;
        final int code;

        Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // JSON helpers

    /**
     * An object of name/value pairs; null values are left out.
     */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
            }
        }
        return object;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(GSON.toJsonTree(item));
        }
        return array;
    }

    static String str(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
