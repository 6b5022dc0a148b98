/*
 * Checks how CheckoutTicketInteractor builds its contact items, numbers their titles, validates
 * the email and phone, and stores the email through a SettingsStoreImpl backed by a DataStore on
 * the Robolectric application. The interactor helper returns a new interactor with an intention
 * for id 42 on each call. Because every interactor reads the same application storage, a second
 * interactor can see what the first one saved.
 */
package ru.rambler.buyticket.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.DataStore;
import ru.rambler.buyticket.data.ResourceManagerImpl;
import ru.rambler.buyticket.data.SettingsStoreImpl;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutTicketInteractorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private CheckoutTicketInteractor interactor() {
        CheckoutTicketInteractor interactor = new CheckoutTicketInteractor(new SettingsStoreImpl(new DataStore(app)), new ResourceManagerImpl(app));
        // Each new interactor gets its own intention, so state on one interactor never carries
        // over except through the shared storage.
        interactor.setOrderIntention(new OrderIntention(42));
        return interactor;
    }

    @Test
    public void emailIsAskedForCheckedAndKeptForTheNextPurchase() {
        CheckoutTicketInteractor interactor = interactor();
        // The number passed in becomes the first item's title number. With no payment type set,
        // only the email item is made, so its title is 6.
        List<CheckoutItem> items = interactor.createContactItems(6);

        assertEquals(1, items.size());
        assertEquals(6, interactor.getEmailTitle());
        assertFalse(interactor.isEmailFilled());
        // An address with nothing after the at sign fails validation and selects the invalid-email
        // message from resources.
        interactor.setEmail("buyer@");
        assertFalse(interactor.isEmailValid());
        assertEquals(app.getString(R.string.checkout_error_email_invalid), interactor.getEmailInvalidMessage());

        interactor.setEmail("buyer@example.com");
        assertTrue(interactor.isEmailValid());
        // A second, new interactor returns the valid email as its contact data, which shows the
        // address was saved to storage rather than held only in memory.
        assertEquals("buyer@example.com", interactor().getContactData().getFirstText());
    }

    @Test
    public void cardPaymentAlsoAsksForAFullPhone() {
        CheckoutTicketInteractor interactor = interactor();
        // A payment type flagged as requiring a card adds a phone item to the email item.
        interactor.setPaymentType(new PaymentType.PaymentTypeBuilder().setCode("card").setRequiresCard(true).build());

        List<CheckoutItem> items = interactor.createContactItems(3);
        assertEquals(2, items.size());
        // Numbering starts at 3 for email, so the phone item, which follows it, gets 4.
        assertEquals(4, interactor.getPhoneTitle());
        // A bare country code counts as not filled. The full number on the next step counts as
        // valid.
        interactor.setPhone("+7");
        assertFalse(interactor.isPhoneFilled());
        interactor.setPhone("+7 999 123-45-67");
        assertTrue(interactor.isPhoneValid());
        assertTrue(interactor.getContactData().isSecondChecked());
    }
}
