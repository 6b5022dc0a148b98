package ru.rambler.buyticket;

import android.app.Activity;
import android.content.Intent;

import ru.rambler.buyticket.config.ConfigListener;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;

/**
 * Starts a purchase in the host app's activity and hands its result back: the bought ticket and
 * the buyer's contacts.
 */
public final class PaymentNavigator {

    /**
     * The request code of the purchase screen.
     */
    public static final int REQUEST_CODE = 777;

    private static final String KEY_TICKET = "ticket_key";
    private static final String KEY_ORDER = "order_key_key";
    private static final String KEY_FORM_DATA = "form_data_key";

    private PaymentNavigator() {
    }

    public static class Starter {
        private final Activity activity;
        private OrderFormData credentials;

        public Starter(Activity activity) {
            this.activity = activity;
        }

        /**
         * The buyer's saved contacts, to fill the order form.
         */
        public Starter setCredentials(OrderFormData credentials) {
            this.credentials = credentials;
            return this;
        }

        public void start(OrderIntention intention) {
            if (credentials != null && intention.getFormData().getEmail() == null) {
                intention.setFormData(credentials);
            }
            OrderActivity.start(activity, intention);
        }
    }

    /**
     * Passes a finished purchase to the listener: first the contacts the buyer entered, then the
     * key of the ticket. Other results are left alone.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, ConfigListener listener) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        OrderFormData formData = (OrderFormData) data.getSerializableExtra(KEY_FORM_DATA);
        if (formData != null) {
            listener.onSettingsLoaded(formData);
        }
        listener.onConfigChanged(data.getStringExtra(KEY_ORDER));
    }

    /**
     * Ends the purchase screen with the paid ticket.
     */
    public static void openTicket(Activity activity, OrderIntention intention, Performance ticket) {
        finishWithTicket(activity, intention, ticket);
    }

    /**
     * Ends the purchase screen with the ticket of an order that was paid elsewhere.
     */
    public static void openTicketPurchase(Activity activity, OrderIntention intention, Performance ticket) {
        finishWithTicket(activity, intention, ticket);
    }

    private static void finishWithTicket(Activity activity, OrderIntention intention, Performance ticket) {
        Intent result = new Intent();
        if (ticket != null) {
            result.putExtra(KEY_TICKET, ticket);
        }
        result.putExtra(KEY_ORDER, intention.getOrderKey() != null ? intention.getOrderKey() : intention.getOrderId());
        result.putExtra(KEY_FORM_DATA, intention.getFormData());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
