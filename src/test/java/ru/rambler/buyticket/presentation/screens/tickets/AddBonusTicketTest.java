/*
 * Tests AddBonusTicketActivity with BuyTicketSdk initialized on a fresh StandInSdk for each test
 * and closed afterwards. One test checks that the add button stays disabled with an empty e-mail
 * and with an invalid one, and that the invalid one shows the e-mail error. The other pays for an
 * order over HTTP directly against the StandInSdk server. It then opens the screen with that
 * order's number and e-mail, taps add and, once the screen finishes, looks the ticket up by its
 * order key.
 */
package ru.rambler.buyticket.presentation.screens.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.core.BuyTicketSdk;
import ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket.AddBonusTicketActivity;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * A ticket bought elsewhere is added to the device's tickets by its order number and e-mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddBonusTicketTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        // The SDK is initialized with this instance's buy flow, so each test starts from its own
        // instance, which tearDown closes.
        standIn = new StandInSdk(app);
        BuyTicketSdk.initialize(app, standIn.sdk.getBuyTicketFlow(), new Configuration.Builder().build());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void withoutAValidEmailTheTicketCannotBeAdded() {
        // Only an order number is given and both e-mail extras are empty, so the button starts
        // disabled.
        AddBonusTicketActivity screen = start("1234", "", "");
        assertFalse(screen.findViewById(R.id.btnAddBonusTicket).isEnabled());

        ((EditText) screen.findViewById(R.id.currentEmailEditText)).setText("anna@");

        // anna@ has nothing after the at sign, and the test expects the e-mail error text together
        // with a disabled button.
        assertEquals(app.getString(R.string.bonus_ticket_email_error),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.currentEmailTextInputLayout)).getError()));
        assertFalse(screen.findViewById(R.id.btnAddBonusTicket).isEnabled());
    }

    @Test
    public void aTicketBoughtElsewhereIsAddedByItsNumberAndEmail() throws Exception {
        JsonObject bought = buyAtTheBoxOffice("anna@example.com");
        AddBonusTicketActivity screen = start(bought.get("order_num").getAsString(), "anna@example.com", "anna@example.com");

        screen.findViewById(R.id.btnAddBonusTicket).performClick();

        // The activity finishing marks the add as done, and only then is the ticket looked up.
        StandInSdk.await(screen::isFinishing);
        assertNotNull(standIn.ticket(bought.get("order_key").getAsString()));
    }

    private AddBonusTicketActivity start(String orderNumber, String email, String newEmail) {
        // The three values go in as intent extras under these keys. setup runs the activity
        // through create, start and resume before it is returned.
        Intent intent = new Intent(app, AddBonusTicketActivity.class)
                .putExtra("ORDER_NUMBER", orderNumber).putExtra("CURRENT_EMAIL", email).putExtra("NEW_EMAIL", newEmail);
        return Robolectric.buildActivity(AddBonusTicketActivity.class, intent).setup().get();
    }

    /**
     * A ticket paid on another device.
     */
    private JsonObject buyAtTheBoxOffice(String email) throws IOException {
        // Creates an order for session 5002, seat main-3-3, then pays it with the e-mail. It then
        // takes the first entry of the ticket list, whose order_num and order_key the test uses.
        JsonObject order = call("POST", "v1/orders", "{\"sessionId\":5002,\"seats\":[\"main-3-3\"]}");
        call("POST", "v1/orders/" + order.get("id").getAsString() + "/payment", "{\"email\":\"" + email + "\"}");
        return call("GET", "v1/tickets", null).getAsJsonArray("list").get(0).getAsJsonObject();
    }

    private JsonObject call(String method, String path, String json) throws IOException {
        // A GET goes with a null body, because OkHttp rejects a body on GET; POST bodies are sent
        // as JSON.
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(standIn.server.getBaseUrl() + path).method(method, body)
                .header("X-Auth-Key", "box-office").build();
        // The call goes through its own client with an X-Auth-Key header rather than through the
        // SDK. try-with-resources closes the response, and a reply that is not a JSON object makes
        // getAsJsonObject throw.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
