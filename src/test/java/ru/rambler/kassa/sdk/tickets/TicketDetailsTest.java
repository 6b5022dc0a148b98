/*
 * Opens a paid ticket through PaidTicketTest.openPaidTicket, taps the refund or remove button,
 * confirms the dialog that follows and checks the server's record. The refund test waits for the
 * success text in the newest dialog and then expects the status "refunded". The removal test polls
 * the server until the order key is gone and then expects an empty ticket list. confirm and
 * message both read ShadowDialog's latest dialog, so each must run right after the dialog it means
 * has been shown.
 */
package ru.rambler.kassa.sdk.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.order.ticket.TicketReceiverActivity;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * A ticket's details refund it or remove it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketDetailsTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void refundGivesTheTicketBack() throws Exception {
        String key = standIn.buy(5003, "main-2-2");
        TicketReceiverActivity paid = PaidTicketTest.openPaidTicket(key);

        paid.findViewById(R.id.button_refund_ticket).performClick();
        confirm();
        String success = paid.getString(R.string.refund_success);
        // Polls until the newest dialog's message contains the success string, which is read from
        // the app's resources.
        StandInSdk.await(() -> message(ShadowDialog.getLatestDialog()).contains(success));

        // The status is read from the server, not from the screen, after the dialog has reported
        // success.
        assertEquals("refunded", standIn.ticket(key).get("status").getAsString());
    }

    @Test
    public void removedTicketLeavesTheServerList() throws Exception {
        String key = standIn.buy(5003, "main-2-3");
        TicketReceiverActivity paid = PaidTicketTest.openPaidTicket(key);

        paid.findViewById(R.id.button_remove_ticket).performClick();
        confirm();
        // ticket declares IOException, which a BooleanSupplier cannot throw, so the exception is
        // rethrown unchecked as an AssertionError.
        StandInSdk.await(() -> {
            try {
                return standIn.ticket(key) == null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        // The list is expected to be empty because this test bought only one ticket on a new
        // server.
        assertTrue(standIn.call("GET", "v1/tickets", null).getAsJsonArray("list").isEmpty());
    }

    /**
     * Clicks the positive button of the newest dialog, which must be an androidx AlertDialog for
     * the cast to hold.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // A dialog without a message view yields an empty string, so the await's contains check
        // keeps polling instead of throwing.
        return message != null ? message.getText().toString() : "";
    }
}
