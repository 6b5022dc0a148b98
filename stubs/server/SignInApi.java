/*
 * Imitates the ID service and the cinema sign-in API on routes that register() binds to the
 * StandInServer, backed by the shared Ledger of users, sessions and letters. RPC calls are
 * dispatched on the method name after its first "::", and a Failure becomes the envelope's error
 * object. Cinema calls are dispatched on the path after v1/, and a Failure becomes
 * {"error":{"message"}}. E-mail sign-up takes two calls: registration keeps the user unconfirmed
 * and tags the letter with a registrationSessionId, then registration/confirm finds that id among
 * the ledger's letters, checks the code and signs the user in. The HTML pages end in 302 redirects
 * carrying a token, code or rsid.
 */
package server;

import static server.StandInServer.obj;
import static server.StandInServer.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import server.Catalog.User;
import server.Ledger.Session;
import server.StandInServer.Call;
import server.StandInServer.Failure;
import server.StandInServer.Reply;

/**
 * The ID service (JSON-RPC 2.0 at POST id/jsonrpc, sign-in pages under id/) and the cinema sign-in
 * API (POST kinoteatr-auth/v1/...). Both APIs answer 200 and name a refusal in the body; both share
 * the users and sessions whose tokens the other APIs take in X-Rsid or K-Session-Id.
 */
final class SignInApi {

    private final StandInServer server;
    private final Ledger ledger;
    private int captchas;

    SignInApi(StandInServer server) {
        this.server = server;
        this.ledger = server.ledger;
    }

    void register() {
        server.route("POST", "id/jsonrpc", this::rpc);
        server.route("GET", "id/oauth-20/(mailru/)?", this::grantPage);
        server.route("GET", "id/login-20/", this::registrationPage);
        server.route("POST", "id/account/registration", this::register);
        server.route("GET", "kinoteatr-auth/v1/social/([^/]+)", this::socialPage);
        server.route("GET", "kinoteatr-auth/v1/social/([^/]+)/grant", this::socialGrant);
        server.route("GET", "kinoteatr-auth/v1/social/([^/]+)/done", call -> page("<p>Вход выполнен</p>"));
        server.route("POST", "kinoteatr-auth/v1/(.+)", this::auth);
    }

    // ID service

    private Object rpc(Call call) {
        JsonObject request = call.body();
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        try {
            return obj("jsonrpc", "2.0", "id", request.get("id"), "result", rpc(str(request, "method"), params));
        } catch (Failure failure) {
            return obj("jsonrpc", "2.0", "id", request.get("id"), "error", obj("code", failure.code, "message", failure.getMessage()));
        }
    }

    /**
     * Methods are named "<service>::Id::<call>" or "<service>::Common::<call>"; the service part is
     * not checked.
     */
    private JsonObject rpc(String method, JsonObject params) {
        String name = method == null ? "" : method.substring(method.indexOf("::") + 2);
        switch (name) {
            case "Id::get_profile_info":
                return profile(rpcSession(str(params, "accessToken")).user);
            case "Id::prolongate_session":
                return obj("rsid", rpcSession(str(params, "token")).token);
            case "Id::create_web_session":
            case "Id::X::create_session_by_external_account":
                String login = email(str(params, "email") != null ? str(params, "email") : str(params, "login"));
                return obj("rsid", ledger.signIn(checkPassword(ledger.userByEmail(login), str(params, "password"), -2000, -3000, -2001)).token);
            case "Id::create_oauth2_web_session":
                return obj("rsid", ledger.signIn(ledger.externalUser(str(params, "type") + ":" + required(params, "key", -5))).token);
            case "Id::create_twitter_web_session":
                return obj("rsid", ledger.signIn(ledger.externalUser("twitter:" + required(params, "oauthToken", -5))).token);
            case "Id::X::get_email_type":
                return obj("type", required(params, "domain", -5).contains(".") ? "other" : "non-email");
            case "Id::check_user_existence":
                return obj("exists", ledger.userByEmail(email(str(params, "email"))) != null);
            case "Id::get_email_account_info":
                User user = ledger.userByEmail(email(str(params, "email")));
                if (user == null) {
                    throw new Failure(200, -2000, "User not found");
                }
                String[] parts = user.email.split("@", 2);
                return obj("type", "other", "email", user.email, "login", parts[0], "domain", parts[1]);
            case "Common::create_rpc_order":
                JsonObject order = JsonParser.parseString(required(params, "order", -5)).getAsJsonObject();
                if (!"captcha".equals(str(order, "type"))) {
                    throw new Failure(200, -5, "Unknown order type");
                }
                return obj("id", "captcha-" + (++captchas));
            default:
                throw new Failure(200, -32601, "Method not found: " + method);
        }
    }

    /**
     * Addresses of outside mailboxes come with '#' in place of '@'.
     */
    private static String email(String login) {
        return login == null ? null : login.replace('#', '@');
    }

    private Session rpcSession(String token) {
        Session session = token == null ? null : ledger.session(token);
        if (session == null) {
            throw new Failure(200, -4000, "Session not found");
        }
        return session;
    }

    private static String required(JsonObject params, String name, int code) {
        String value = str(params, name);
        if (value == null || value.isEmpty()) {
            throw new Failure(200, code, name + " is missing");
        }
        return value;
    }

    private static JsonObject profile(User user) {
        String domain = user.email != null ? user.email.substring(user.email.indexOf('@') + 1) : null;
        return obj("email", user.email,
                "info", obj("firstName", user.firstName, "lastName", user.lastName, "email", user.email),
                "details", obj("phone", user.phone, "email", user.email, "domain", domain != null ? obj("name", domain) : null,
                        "mailbox", domain != null ? obj("email", user.email, "login", user.email.substring(0, user.email.indexOf('@'))) : null),
                "person", new JsonObject());
    }

    /**
     * The user, if the password is theirs and their e-mail confirmed; else a refusal with the code
     * for an unknown user, a wrong password or an unconfirmed e-mail.
     */
    private static User checkPassword(User user, String password, int unknown, int wrong, int unconfirmed) {
        if (user == null || user.password == null) {
            throw new Failure(200, unknown, "Пользователь не найден");
        }
        if (!user.password.equals(password)) {
            throw new Failure(200, wrong, "Неверный e-mail или пароль");
        }
        if (user.unconfirmed) {
            throw new Failure(200, unconfirmed, "E-mail не подтверждён");
        }
        return user;
    }

    // ID service pages, as the sign-in screens open them

    /**
     * The page of a social network's consent: its link hands a new token of the network back to
     * the app, by the scheme given (as "code" for action=login, else as "oauth_token").
     */
    private Object grantPage(Call call) {
        String provider = call.arg(1) != null ? "mailru" : String.valueOf(call.query("provider"));
        String scheme = call.query("redirect_to_scheme") != null ? call.query("redirect_to_scheme") : "sdk";
        String token = provider + "-" + UUID.randomUUID();
        String link = scheme + "://auth?" + ("login".equals(call.query("action")) ? "code=" + token
                : "oauth_token=" + token + "&oauth_verifier=" + Ledger.sha256(token).substring(0, 8));
        return page("<p>Вход через " + provider + "</p><a id=\"grant\" href=\"" + link + "\">Разрешить</a>");
    }

    /**
     * The sign-up form; it posts to the address given in "back".
     */
    private Object registrationPage(Call call) {
        String back = call.query("back") != null ? call.query("back") : call.baseUrl() + "id/account/registration";
        return page("<form method=\"post\" action=\"" + back.replace("\"", "&quot;") + "\">"
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<input name=\"first_name\"><input name=\"last_name\"><button>Зарегистрироваться</button></form>");
    }

    /**
     * Makes the user of the form and signs them in: the page goes on to the scheme given with the
     * session's rsid.
     */
    private Object register(Call call) {
        String email = call.field("email");
        if (email == null || !email.contains("@") || ledger.userByEmail(email) != null) {
            return page("<p>Этот e-mail занят или неверен</p>");
        }
        String password;
        try {
            password = checkNewPassword(call.field("password"));
        } catch (Failure failure) {
            return page("<p>" + failure.getMessage() + "</p>");
        }
        User user = ledger.newUser();
        user.email = email;
        user.password = password;
        user.firstName = call.field("first_name");
        user.lastName = call.field("last_name");
        String scheme = call.query("redirect_to_scheme") != null ? call.query("redirect_to_scheme") : "mailregistration";
        Reply reply = new Reply(302, "text/html; charset=utf-8", new byte[0]);
        reply.headers.put("Location", scheme + "://done?rsid=" + ledger.signIn(user).token);
        return reply;
    }

    private static Reply page(String body) {
        return new Reply(200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // Cinema sign-in

    /**
     * A social network's consent page, as the sign-in screen opens it: the buyer names the
     * account and allows or refuses. Either way the page ends on ".../done" with "?code=" (a code
     * that stands for the account, which login/social takes) or "?error=".
     */
    private Object socialPage(Call call) {
        String network = call.arg(1);
        return page("<p>Вход через " + network + "</p><form action=\"" + network + "/grant\">"
                + "<input name=\"account\" placeholder=\"Имя в сети\"><button>Разрешить</button></form>"
                + "<a href=\"" + network + "/grant?deny=1\">Отказать</a>");
    }

    private Object socialGrant(Call call) {
        String network = call.arg(1);
        String account = call.query("account");
        String done = call.baseUrl() + "kinoteatr-auth/v1/social/" + network + "/done";
        Reply reply = new Reply(302, "text/html; charset=utf-8", new byte[0]);
        if (call.query("deny") != null || account == null || account.trim().isEmpty()) {
            reply.headers.put("Location", done + "?error=access_denied");
        } else {
            reply.headers.put("Location", done + "?code=" + Ledger.sha256(network + ":" + account.trim()).substring(0, 16));
        }
        return reply;
    }

    private Object auth(Call call) {
        try {
            return auth(call.arg(1), call.body());
        } catch (Failure failure) {
            return obj("error", obj("message", failure.getMessage()));
        }
    }

    private JsonObject auth(String path, JsonObject in) {
        String email = str(in, "email");
        switch (path) {
            case "session/check":
                String id = str(in.has("session") ? in.getAsJsonObject("session") : null, "id");
                for (Session session : ledger.sessions) {
                    if (String.valueOf(session.id).equals(id)) {
                        return obj("session", session(session));
                    }
                }
                return obj("session", obj("active", false));
            case "login":
                return signedIn(checkPassword(ledger.userByEmail(email), str(in, "password"), 0, 0, 0));
            case "login/google":
                return signedIn(ledger.externalUser("google:" + required(in, "idToken", 0)));
            case "login/social":
                return signedIn(ledger.externalUser(required(in, "network", 0) + ":" + required(in, "code", 0)));
            case "phone/code":
                ledger.send(phone(in), "sms");
                return new JsonObject();
            case "login/phone":
                String phone = phone(in);
                if (!ledger.checkCode(phone, str(in, "code"))) {
                    throw new Failure(200, 0, "Неверный код");
                }
                User user = ledger.userByPhone(phone);
                if (user == null) {
                    user = ledger.newUser();
                    user.phone = phone;
                }
                return signedIn(user);
            case "registration":
                return signUp(email, str(in, "password"), str(in, "registrationSessionId"));
            case "registration/confirm":
                return confirm(str(in, "registrationSessionId"), str(in, "code"));
            case "password/reset":
                if (ledger.userByEmail(email) == null) {
                    throw new Failure(200, 0, "Нет пользователя с таким e-mail");
                }
                ledger.send(email, "reset");
                return obj("email", email);
            case "password/change":
                User known = ledger.userByEmail(email);
                if (known == null || !ledger.checkCode(email, str(in, "code"))) {
                    throw new Failure(200, 0, "Ссылка недействительна");
                }
                known.password = checkNewPassword(str(in, "password"));
                return obj("email", known.email);
            default:
                throw new Failure(200, 0, "Unknown call " + path);
        }
    }

    /**
     * Keeps the new user unconfirmed and sends the confirmation letter with the registration id
     * (the one given, else a new one).
     */
    private JsonObject signUp(String email, String password, String registration) {
        if (email == null || !email.contains("@")) {
            throw new Failure(200, 0, "Неверный e-mail");
        }
        User user = ledger.userByEmail(email);
        if (user != null && !user.unconfirmed) {
            throw new Failure(200, 0, "Этот e-mail уже зарегистрирован");
        }
        String checked = checkNewPassword(password);
        if (user == null) {
            user = ledger.newUser();
            user.email = email;
            user.unconfirmed = true;
        }
        user.password = checked;
        ledger.send(email, "registration").addProperty("registrationSessionId",
                registration != null ? registration : UUID.randomUUID().toString());
        return obj("email", email);
    }

    private JsonObject confirm(String registration, String code) {
        String address = null;
        for (Map.Entry<String, JsonObject> letter : ledger.letters.entrySet()) {
            if (registration != null && registration.equals(str(letter.getValue(), "registrationSessionId"))) {
                address = letter.getKey();
            }
        }
        if (address == null || !ledger.checkCode(address, code)) {
            throw new Failure(200, 0, "Ссылка недействительна");
        }
        User user = ledger.userByEmail(address);
        user.unconfirmed = false;
        return signedIn(user);
    }

    private static String checkNewPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new Failure(200, 0, "Пароль должен быть не короче 6 символов");
        }
        return password;
    }

    private static String phone(JsonObject in) {
        String phone = str(in, "phone");
        if (phone == null || phone.replaceAll("\\D", "").length() < 10) {
            throw new Failure(200, 0, "Неверный номер телефона");
        }
        return phone;
    }

    private JsonObject signedIn(User user) {
        return obj("session", session(ledger.signIn(user)), "email", user.email);
    }

    private static JsonObject session(Session session) {
        return obj("id", session.id, "token", session.token, "active", session.active);
    }
}
