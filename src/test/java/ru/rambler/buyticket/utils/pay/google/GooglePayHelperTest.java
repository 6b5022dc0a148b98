/*
 * Robolectric test of GooglePayHelper's outcome for a minimal order. The static test setters on
 * PaymentsClient decide whether paying is possible and which payment data comes back. Each
 * listener call lands in outcomes, and the tests expect exactly one entry: a GooglePayException
 * when paying is unavailable, or the token from the payment data.
 */
package ru.rambler.buyticket.utils.pay.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import common.Holder;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.payment.PaymentIntention;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GooglePayHelperTest {

    /**
     * Holds the token string, the text "cancel" or the Throwable, in the order the listener calls
     * arrive.
     */
    private final List<Object> outcomes = new ArrayList<>();

    @After
    public void tearDown() {
        // Both setters are reset after each test, so a test that sets nothing runs as not ready to
        // pay with no payment data.
        PaymentsClient.setReadyToPayForTest(false);
        PaymentsClient.setPaymentDataForTest(null);
    }

    private void pay() {
        Application app = RuntimeEnvironment.getApplication();
        // The PaymentsClient is made for ENVIRONMENT_TEST and wrapped in a Holder for the helper.
        GooglePayHelper helper = new GooglePayHelper(app, new Holder<>(Wallet.getPaymentsClient(app,
                new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_TEST).build())));
        helper.setListener(new GooglePayHelper.Listener() {
            @Override
            public void onSuccess(String token) {
                outcomes.add(token);
            }

            @Override
            public void onCancel() {
                outcomes.add("cancel");
            }

            @Override
            public void onError(Throwable throwable) {
                outcomes.add(throwable);
            }
        });
        // The smallest order the payment takes: a seat with id 7, an event of type "movie" and an
        // empty venue.
        OrderIntention order = new OrderIntention(new Seat.SeatBuilder().setId(7).build(),
                new Event2.EventBuilder().setTypeName("movie").build(), new Venue.VenueBuilder().build());
        helper.startPayment(new PaymentIntention(order));
        // Google Pay answers on the main thread, the payment data after the readiness.
        shadowOf(Looper.getMainLooper()).idle();
        // In the success test, the token only reaches the listener after this second idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutGooglePayThePaymentFailsAsUnavailable() {
        pay();

        // With readiness left false, the only outcome is an error with ERROR_CODE_UNAVAILABLE,
        // never a cancel or a token.
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0) instanceof GooglePayException);
        assertEquals(WalletConstants.ERROR_CODE_UNAVAILABLE, ((GooglePayException) outcomes.get(0)).getErrorCode());
    }

    @Test
    public void chosenCardHandsItsTokenOn() {
        PaymentsClient.setReadyToPayForTest(true);
        // The helper reads paymentMethodData.tokenizationData.token from this JSON, so "tok-1" is
        // passed to onSuccess.
        PaymentsClient.setPaymentDataForTest("{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"tok-1\"}}}");

        pay();

        assertEquals(1, outcomes.size());
        assertEquals("tok-1", outcomes.get(0));
    }
}
