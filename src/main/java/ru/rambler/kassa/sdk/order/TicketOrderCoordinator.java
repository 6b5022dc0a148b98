/*
 * Drives ticket purchase through PaymentNavigator and handles what comes back. startOrder maps the
 * SDK's Place, Event and SessionInfo into an OrderIntention and, through startPayment, launches
 * the payment screen with credentials prefilled from CredentialsProvider. The result reaches
 * either handleActivityResult, which shows the ticket itself, or observeResult, which hands the
 * purchased Performance to the caller as a Single. Both result paths clear the stored promo code
 * once a ticket key arrives, and both save any settings the payment flow reports back.
 */
package ru.rambler.kassa.sdk.order;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import rx.functions.Action1;
import rx.Single;
import rx.SingleEmitter;

import ru.rambler.buyticket.OrderFormData;
import ru.rambler.buyticket.PaymentNavigator;
import ru.rambler.buyticket.config.ConfigListener;
import ru.rambler.buyticket.data.DataStore;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.tickets.full.HtmlTicketFragment;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.domain.vo.SessionInfo;
import ru.rambler.kassa.sdk.order.mapper.EventConverter;
import ru.rambler.kassa.sdk.order.mapper.OrderInfoConverter;
import ru.rambler.kassa.sdk.order.mapper.PlaceConverter;
import ru.rambler.kassa.sdk.order.ticket.TicketReceiverActivity;

public class TicketOrderCoordinator {

    private final PlaceConverter placeConverter;
    private final EventConverter eventConverter;
    private final OrderInfoConverter orderInfoConverter;
    private final CredentialsProvider credentialsProvider;
    private final DataStore preferences;

    public TicketOrderCoordinator(PlaceConverter placeConverter,
                                  EventConverter eventConverter,
                                  OrderInfoConverter orderInfoConverter,
                                  CredentialsProvider credentialsProvider,
                                  DataStore preferences) {
        this.placeConverter = placeConverter;
        this.eventConverter = eventConverter;
        this.orderInfoConverter = orderInfoConverter;
        this.credentialsProvider = credentialsProvider;
        this.preferences = preferences;
    }

    public void startOrder(Place place, Event event, SessionInfo orderInfo, Activity activity) {
        // The three converters run eagerly here, each mapping one domain object into the buyticket
        // type that OrderIntention expects.
        startPayment(new OrderIntention(orderInfoConverter.convert(orderInfo),
                        eventConverter.convert(event),
                        placeConverter.convert(place)),
                activity);
    }

    public void startPayment(OrderIntention intention, Activity activity) {
        // Credentials are read at launch time, so profile data saved after an earlier order is
        // prefilled in the next one.
        new PaymentNavigator.Starter(activity)
                .setCredentials(credentialsProvider.createCredentials())
                .start(intention);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, final FragmentActivity activity) {
        PaymentNavigator.handleResult(requestCode, resultCode, data, new ConfigListener() {
            @Override
            public void onConfigChanged(String ticketKey) {
                clearPromoCode();
                // With the HTML ticket feature on, the ticket is shown as a dialog fragment only
                // if the result intent carries a serialized Performance under "ticket_key";
                // otherwise nothing is shown. With the feature off, the ticket key from the
                // callback opens TicketReceiverActivity instead.
                if (AppState.SdkFeatures.isHtmlTicketEnabled()) {
                    if (data != null && data.hasExtra("ticket_key")) {
                        Performance ticket = (Performance) data.getSerializableExtra("ticket_key");
                        HtmlTicketFragment.newInstance(ticket).show(activity.getSupportFragmentManager(), "HtmlTicketFragment");
                    }
                } else {
                    TicketReceiverActivity.start(activity, ticketKey);
                }
            }

            @Override
            public void onSettingsLoaded(OrderFormData orderFormData) {
                credentialsProvider.saveCredentials(orderFormData);
            }
        });
    }

    /**
     * The emitter is settled only inside onConfigChanged: success with the Performance from the
     * intent, or an error when the intent is null or lacks "ticket_key". If that callback is not
     * invoked, the Single never emits.
     */
    private void deliverResult(int requestCode, int resultCode, final Intent data, final SingleEmitter<Performance> emitter) {
        PaymentNavigator.handleResult(requestCode, resultCode, data, new ConfigListener() {
            @Override
            public void onConfigChanged(String ticketKey) {
                clearPromoCode();
                if (data != null && data.hasExtra("ticket_key")) {
                    Performance ticket = (Performance) data.getSerializableExtra("ticket_key");
                    emitter.onSuccess(ticket);
                } else emitter.onError(new Exception("Ticket not found"));
            }

            @Override
            public void onSettingsLoaded(OrderFormData orderFormData) {
                credentialsProvider.saveCredentials(orderFormData);
            }
        });
    }

    public Single<Performance> observeResult( final int requestCode, final int resultCode, final Intent data) {
        // Single.fromEmitter defers the work until subscription, and each subscriber runs
        // handleResult again on the same intent.
        return Single.fromEmitter((Action1<SingleEmitter<Performance>>) emitter -> deliverResult(requestCode, resultCode, data, emitter));
    }

    /**
     * Called from both result listeners once a ticket key is reported, so a stored promo code does
     * not carry into a later purchase.
     */
    private void clearPromoCode() {
        if (preferences.get("SBERBANK_PROMO_CODE")!= null)
            preferences.remove("SBERBANK_PROMO_CODE");
    }
}
