package ru.rambler.kassa.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.di.factory.BuyTicketApiServiceFactory;
import ru.rambler.buyticket.di.factory.FeatureModule;
import ru.rambler.buyticket.di.factory.RetrofitFactory;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kinoteatr_auth.KinoteatrAuthImpl;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponentHolder;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.SdkInitializer;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The ticket office SDK started against the stand-in server as the host app starts it: the local
 * stage chosen in the app's settings (as the debug screen chooses it), then the app's graphs built.
 */
public final class StandInSdk implements AutoCloseable {

    public final StandInServer server;
    public final Component sdk;

    public StandInSdk(Context context) throws IOException {
        server = new StandInServer().start(0);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("key_stage", DebugFlags.Stage.LOCAL.name())
                .putString("key_local_domain", server.getBaseUrl())
                .commit();
        KinoteatrAuthImpl.setApiUrl(server.getBaseUrl() + "kinoteatr-auth/");
        sdk = start(context);
    }

    /**
     * Starts the SDK as the app's start does (SdkInitializer), with the stage the app's settings
     * hold; its session router is the app's own, which asks the cinema sign-in API.
     */
    public static Component start(Context context) {
        Application app = (Application) context.getApplicationContext();
        new SdkInitializer().initialize(new SdkConfig.SdkConfigBuilder(app).setKassaDebugApiKey("kassa-screens").build(), app);
        return AppComponents.getInstance();
    }

    /**
     * Signs the user in with the cinema sign-in, whose session the app hands to the SDK.
     */
    public void signIn(String email, String password) {
        KinoteatrAuthComponentHolder.companion.getComponent().authRepository().signIn(email, password).subscribe();
        await(() -> sdk.getStore().isLoggedIn());
    }

    /**
     * The purchase API as the purchase flow builds it on the SDK's stage setting and HTTP client.
     */
    public BuyTicketApiService purchaseApi() {
        FeatureModule module = new FeatureModule();
        return BuyTicketApiServiceFactory.create(module, RetrofitFactory.create(module, sdk::getApiClient, sdk::getOkHttpClient)).get();
    }

    /**
     * Gives the device a location the SDK may read, as a user's phone has.
     */
    public static void placeDevice(Context context, double latitude, double longitude) {
        shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locations =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location location = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locations).simulateLocation(location);
    }

    /**
     * Buys a seat of a session as this device through the purchase API and returns the ticket's
     * order key.
     */
    public String buy(long sessionId, String seat) throws IOException {
        JsonObject order = call("POST", "v1/orders", "{\"sessionId\":" + sessionId + ",\"seats\":[\"" + seat + "\"]}");
        call("POST", "v1/orders/" + order.get("id").getAsString() + "/payment", "{\"email\":\"guest@example.com\"}");
        JsonObject tickets = call("GET", "v1/tickets", null);
        int last = tickets.getAsJsonArray("list").size() - 1;
        return tickets.getAsJsonArray("list").get(last).getAsJsonObject().get("order_key").getAsString();
    }

    /**
     * The ticket as the server has it now, or null when it is not among this device's tickets.
     */
    public JsonObject ticket(String orderKey) throws IOException {
        for (com.google.gson.JsonElement ticket : call("GET", "v1/tickets", null).getAsJsonArray("list")) {
            if (orderKey.equals(ticket.getAsJsonObject().get("order_key").getAsString())) {
                return ticket.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A request sent with the SDK's own HTTP client, so the server sees this device.
     */
    public JsonObject call(String method, String path, String json) throws IOException {
        OkHttpClient client = sdk.getOkHttpClient();
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(server.getBaseUrl() + path).method(method, body).build();
        try (Response response = client.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Runs the main looper until the condition holds; requests run on their own threads.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Types a query into the search field of the activity's action bar.
     */
    public static void search(Activity activity, int itemId, String query) {
        await(() -> toolbar(activity.getWindow().getDecorView()) != null
                && toolbar(activity.getWindow().getDecorView()).getMenu().findItem(itemId) != null);
        android.view.MenuItem item = toolbar(activity.getWindow().getDecorView()).getMenu().findItem(itemId);
        item.expandActionView();
        ((android.widget.SearchView) item.getActionView()).setQuery(query, false);
    }

    private static androidx.appcompat.widget.Toolbar toolbar(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the view out on a phone's screen, so that its lists bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Whether a shown text view of the activity holds the text.
     */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop();
    }
}
