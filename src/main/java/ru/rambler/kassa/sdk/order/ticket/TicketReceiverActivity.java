/*
 * Host activity for PayedTicketFragment: start() puts the order key into the intent, and onCreate
 * hands that key to the fragment it places in the content view.
 */
package ru.rambler.kassa.sdk.order.ticket;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows the ticket of a paid order, loaded by its order key.
 */
public class TicketReceiverActivity extends AppCompatActivity {

    private static final String EXTRA_ORDER_KEY = "order_key";

    public static void start(FragmentActivity activity, String orderKey) {
        Intent intent = new Intent(activity, TicketReceiverActivity.class);
        // Without this extra, getStringExtra yields null, and that null is passed to newInstance
        // as is.
        intent.putExtra(EXTRA_ORDER_KEY, orderKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment by itself; replacing it again
        // here would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, PayedTicketFragment.newInstance(getIntent().getStringExtra(EXTRA_ORDER_KEY)))
                    .commit();
        }
    }
}
