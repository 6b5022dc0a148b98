/*
 * Builds a CheckoutAdapter by hand and puts it in a RecyclerView that is the activity's whole
 * content view. Every listener is a no-op except the text listener, which records each change as
 * "field:text" in typed. After setItems, the list is measured and laid out at 1080x1920 so its
 * rows get bound. The tests then read rows with getChildAt, which matches adapter positions only
 * while every row is laid out from the top and nothing has scrolled.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.CheckoutPaymentListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ContactItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PriceItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PrimaryButtonItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SizeItem;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

/**
 * The checkout list as CheckoutFragment builds it: ticket rows, the buyer's e-mail field, which
 * flags an address it can't take, and the total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CheckoutListTest {

    /**
     * The text listener appends to this list on each change, so a test can check the latest entry
     * with typed.get(typed.size() - 1).
     */
    private final List<String> typed = new ArrayList<>();

    @Test
    public void theListShowsTheTicketsAndTotalAndFlagsAMalformedEmail() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // The second argument is the text listener that feeds typed. The other lambdas take
        // positions, flags or nothing and do nothing here.
        CheckoutAdapter adapter = new CheckoutAdapter(new CheckoutFormatter(activity),
                (text, field) -> typed.add(field + ":" + text), new NoPayment(),
                (position, checked) -> { }, position -> { }, () -> { }, position -> { }, hidden -> { });
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Row positions are 0 size, 1 ticket, 2 e-mail field and 3 total. The e-mail field starts
        // with "buyer@", which has no domain.
        adapter.setItems(new ArrayList<CheckoutItem>(Arrays.asList(
                SizeItem.small(),
                ContactItem.builder().setTitle("2").setSubtitle("3").setDiscount(350).build(),
                PrimaryButtonItem.builder().setText("E-mail").setAction("buyer@").build(),
                PriceItem.builder().setAmount(700).build())));
        layout(list);

        // The ticket row builds its title from the item's title "2" and subtitle "3", and shows
        // its discount of 350 as the price.
        assertEquals("Ряд 2, место 3", text(list, 1, R.id.ticket_title_text_view));
        assertEquals("350 ₽", text(list, 1, R.id.ticket_price_text_view));
        // The total row shows the PriceItem's amount of 700.
        assertEquals("700 ₽", text(list, 3, R.id.price_text_view));
        EditText email = list.getChildAt(2).findViewById(R.id.edit_text);
        // Index 2 of getCompoundDrawables is the right-hand drawable. It is set while the field
        // holds the address "buyer@".
        assertNotNull(email.getCompoundDrawables()[2]);

        // Setting the text triggers the field's listener, which both rechecks the address and
        // reports the change.
        email.setText("buyer@example.org");

        assertNull(email.getCompoundDrawables()[2]);
        // The last report carries field 0 and the complete new text, not just the typed
        // difference.
        assertEquals("0:buyer@example.org", typed.get(typed.size() - 1));
    }

    @Test
    public void aRowMarkedInvalidTakesTheFocus() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        CheckoutAdapter adapter = new CheckoutAdapter(new CheckoutFormatter(activity),
                (text, field) -> { }, new NoPayment(),
                (position, checked) -> { }, position -> { }, () -> { }, position -> { }, hidden -> { });
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setItems(new ArrayList<CheckoutItem>(Arrays.asList(
                SizeItem.small(), PrimaryButtonItem.builder().setText("E-mail").setAction("").build())));
        layout(list);

        // markInvalid only changes the adapter. The second layout rebinds the row, and that rebind
        // is where focus is requested.
        adapter.markInvalid(1);
        layout(list);

        assertTrue(list.getChildAt(1).findViewById(R.id.edit_text).isFocused());
    }

    private static String text(RecyclerView list, int position, int id) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // The exact 1080x1920 size gives the list room to bind every row. Idling afterwards runs
        // any work the binds posted, such as focus requests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Checkout payment callbacks that ignore every event, because these tests only look at the
     * rows.
     */
    private static class NoPayment implements CheckoutPaymentListener {
        @Override
        public void onPaymentSelected(String paymentType) {
        }

        @Override
        public void onSaveCardChanged(boolean isChecked) {
        }

        @Override
        public void onSpasiboAmountChanged(int position) {
        }

        @Override
        public void onSpasiboConfirmed() {
        }
    }
}
