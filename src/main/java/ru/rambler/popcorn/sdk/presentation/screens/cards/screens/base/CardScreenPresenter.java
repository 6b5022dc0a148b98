/*
 * Base presenter for card screens that are filtered by one selected day inside a date range.
 * Subclasses supply load(policy), and loadData asks for a REMOTE load. setDateRange only stores
 * the dates. Picking a day through showDatePicker goes to onDateSet and then setSelectedDate,
 * which reloads with the DEFAULT policy. Session launches go to the ticket order coordinator with
 * the view's host activity, and card actions are passed on to the view's listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base;

import android.app.Activity;
import android.widget.DatePicker;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.DatePickerController;

public abstract class CardScreenPresenter<CV extends CardScreenView> extends NetworkAwarePresenter<CV> {

    private final TicketOrderCoordinator order;
    private final DatePickerController cardsView;

    protected DateTime selectedDate;
    private DateTime fromDate;
    private DateTime toDate;

    /**
     * Joda pattern used by getRouter, with day and month zero-padded to two digits and separated
     * by dots.
     */
    protected static final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd.MM.YYYY");

    public CardScreenPresenter(NetworkState networkState, DatePickerController cardsView, TicketOrderCoordinator order) {
        super(networkState);
        this.order = order;
        this.cardsView = cardsView;
    }

    @Override
    public void loadData() {
        load(BaseRequest.CachePolicy.REMOTE);
    }

    public abstract void load(BaseRequest.CachePolicy policy);

    /**
     * Returns selectedDate unchanged, which stays null until something assigns it.
     */
    protected DateTime singleTransformer() {
        return selectedDate;
    }

    protected String getRouter() {
        return dateFormat.print(selectedDate);
    }

    public void launch(Session session) {
        OrderIntention intention = new OrderIntention(session.getId());
        order.startPayment(intention, getView2().getHostActivity());
    }

    /**
     * Stores the day and reloads at once with the DEFAULT policy; this is where the date picker
     * path ends.
     */
    public void setSelectedDate(DateTime day) {
        selectedDate = day;
        load(BaseRequest.CachePolicy.DEFAULT);
    }

    /**
     * Only stores the three dates and starts no load; the range bounds are what showDatePicker
     * later offers.
     */
    public void setDateRange(DateTime selectedDate, DateTime fromDate, DateTime toDate) {
        this.selectedDate = selectedDate;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public void showDatePicker() {
        Activity activity = getView2().getHostActivity();
        // Skips the picker when the view has no host activity.
        if(activity != null) {
            this.cardsView.showDatePicker(activity, selectedDate, fromDate, toDate, this::onDateSet);
        }
    }

    private void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DateTime day = this.cardsView.toDateTime(year, month, dayOfMonth);
        setSelectedDate(day);
    }

    public void onCardAction(SearchItem item) {
        CardScreenListener listener = getView2().getCardListener();
        if(listener != null) {
            listener.onCardAction(item);
        }
    }
}
