package ru.rambler.kinoteatr_auth;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Test server on 127.0.0.1 for the cinema sign-in API (under /kinoteatr-auth/) and the ID service's
 * get_profile_info (POST /id/jsonrpc), until the stand-in server serves them. Keeps users, letters
 * and sessions; the letters it "sends" can be read back by the test.
 */
public final class AuthTestServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, JsonObject> users = new HashMap<>();
    /** Letters sent, by e-mail: the code of the last link. */
    public final Map<String, String> resetCodes = new HashMap<>();
    /** Registration session id -> {email, code} of the confirmation letter. */
    public final Map<String, String[]> confirmations = new HashMap<>();
    /** Codes sent to phones. */
    public final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<Integer, JsonObject> sessions = new HashMap<>();
    private int counter;

    public AuthTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public synchronized boolean hasUser(String email) {
        return users.containsKey(email);
    }

    public synchronized void addUser(String email, String password) {
        auth("v1/registration", GSON.fromJson("{email:'" + email + "',password:'" + password + "'}", JsonObject.class));
    }

    /** Signs the user in and returns the session token. */
    public synchronized String signIn(String email, String password) {
        JsonObject out = auth("v1/login", GSON.fromJson("{email:'" + email + "',password:'" + password + "'}", JsonObject.class));
        return out.getAsJsonObject("session").get("token").getAsString();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject in = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String path = exchange.getRequestURI().getPath();
        JsonObject out = path.equals("/id/jsonrpc") ? rpc(in) : auth(path.substring("/kinoteatr-auth/".length()), in);
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(body);
        }
    }

    private JsonObject auth(String call, JsonObject in) {
        String email = str(in, "email");
        JsonObject user = email == null ? null : users.get(email);
        JsonObject out = new JsonObject();
        switch (call) {
            case "v1/registration":
                if (user != null) {
                    return error("Этот e-mail уже зарегистрирован");
                }
                user = new JsonObject();
                user.addProperty("password", str(in, "password"));
                users.put(email, user);
                String registration = "reg" + (++counter);
                confirmations.put(registration, new String[]{email, "c" + counter});
                out.addProperty("email", email);
                return out;
            case "v1/registration/confirm":
                String[] letter = confirmations.get(str(in, "registrationSessionId"));
                if (letter == null || !letter[1].equals(str(in, "code"))) {
                    return error("Ссылка недействительна");
                }
                out.addProperty("email", letter[0]);
                return out;
            case "v1/login":
                if (user == null || !user.get("password").getAsString().equals(str(in, "password"))) {
                    return error("Неверный e-mail или пароль");
                }
                return session(email);
            case "v1/login/social":
                return session(str(in, "network") + ":" + str(in, "code"));
            case "v1/phone/code":
                phoneCodes.put(str(in, "phone"), "p" + (++counter));
                return out;
            case "v1/login/phone":
                String code = phoneCodes.get(str(in, "phone"));
                return code != null && code.equals(str(in, "code")) ? session(str(in, "phone")) : error("Неверный код");
            case "v1/password/reset":
                if (user == null) {
                    return error("Нет пользователя с таким e-mail");
                }
                resetCodes.put(email, "r" + (++counter));
                out.addProperty("email", email);
                return out;
            case "v1/password/change":
                if (user == null || !str(in, "code").equals(resetCodes.remove(email))) {
                    return error("Ссылка недействительна");
                }
                user.addProperty("password", str(in, "password"));
                return out;
            case "v1/session/check":
                JsonObject found = sessions.get(Integer.valueOf(in.getAsJsonObject("session").get("id").getAsString()));
                JsonObject state = new JsonObject();
                state.addProperty("active", found != null);
                if (found != null) {
                    state.add("id", found.get("id"));
                    state.add("token", found.get("token"));
                }
                out.add("session", state);
                return out;
            default:
                return error("Unknown call " + call);
        }
    }

    /** get_profile_info: the profile of the user whose session token is given. */
    private JsonObject rpc(JsonObject in) {
        JsonObject out = new JsonObject();
        String token = str(in.getAsJsonObject("params"), "accessToken");
        for (JsonObject session : sessions.values()) {
            if (str(in, "method").endsWith("::Id::get_profile_info") && session.get("token").getAsString().equals(token)) {
                JsonObject info = new JsonObject();
                info.add("email", session.get("email"));
                JsonObject result = new JsonObject();
                result.add("info", info);
                out.add("result", result);
                return out;
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", -4000);
        error.addProperty("message", "Session not found");
        out.add("error", error);
        return out;
    }

    private JsonObject session(String user) {
        JsonObject session = new JsonObject();
        session.addProperty("id", ++counter);
        session.addProperty("token", "t" + counter);
        session.addProperty("active", true);
        session.addProperty("email", user);
        sessions.put(counter, session);
        JsonObject out = new JsonObject();
        out.add("session", session);
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        return out;
    }

    private static String str(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
