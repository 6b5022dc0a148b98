/*
 * Presents the schedule card for one event. setEvent builds the EventScheduleData that the other
 * methods read, so it must run before onStart2 or any display call. onStart2 either waits on a
 * running load, rebuilds cards from the current filter, or calls load. load gets session groups
 * from the subclass's loadSchedules, passes them through the favorites use case and stores them in
 * scheduleData. Each display change rebuilds the items through CardItemsBuilder, and the app bar
 * scroll state kept in cardState decides whether progress shows.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event;

import android.content.Context;
import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.joda.time.DateTime;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.card.EventScheduleData;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest.CachePolicy;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardItemsBuilder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.DatePickerController;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model.ScheduleCard;
import ru.rambler.popcorn.sdk.presentation.web.AppBarStateListener;
import ru.rambler.popcorn.sdk.support.KassaLog;

public abstract class BaseEventCardPresenter extends CardScreenPresenter<EventCardView> {
    private final Context context;

    // Set when a reload was requested; the query filter is re-applied on the next reload request
    private boolean needsReload;
    /**
     * Text filter for the card items; null or empty counts as no filter, which makes onStart2 load
     * instead of rebuilding.
     */
    private String filter;
    private EventScheduleData scheduleData;
    /**
     * Last app bar scroll state; it starts as EXPANDED, so a load that is already running shows no
     * progress until the bar moves.
     */
    private AppBarStateListener.ScrollState cardState;
    private final CardItemsBuilder contentBuilder;
    private final FavoritesUseCase scheduleProvider;

    public BaseEventCardPresenter(Context context, TicketOrderCoordinator kassaCoordinator,
                                  DatePickerController datePickerController, NetworkState networkState,
                                  CardItemsBuilder contentBuilder, FavoritesUseCase scheduleProvider) {
        super(networkState, datePickerController, kassaCoordinator);
        this.context = context;
        this.contentBuilder = contentBuilder;
        this.scheduleProvider = scheduleProvider;

        cardState = AppBarStateListener.ScrollState.EXPANDED;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // This reads scheduleData, so setEvent must have run first or this throws a
        // NullPointerException.
        getView2().showSchedule(scheduleData.getEvent());
        if(getView2().isLoading()) {
            // A load is still running: show progress unless the card is expanded
            if(cardState!= AppBarStateListener.ScrollState.EXPANDED) {
                getView2().showProgress();
            }
        } else if(hasFilter()) {
            getView2().showCards(contentBuilder.buildItems(filter, scheduleData, singleTransformer()));
        } else {
            // Only reached when no load is running and no filter is set; the request asks for
            // CACHE_PRIORITY.
            load(BaseRequest.CachePolicy.CACHE_PRIORITY);
        }
    }

    /**
     * Replaces the whole schedule data, which drops any session groups loaded for an earlier
     * event, then passes the event's dates and range to the inherited date setup.
     */
    public void setEvent(Event2 event) {
        scheduleData = new EventScheduleData.Builder().setEvent(event).build();
        setDateRange(event.getDates(), event.getStartDate(), event.getEndDate());
    }

    /**
     * Only stores the date that showCardDetails copies into the event; it starts no reload.
     */
    public void setDate(DateTime date) {
        selectedDate = date;
    }

    public int getPlacesCount() {
        return scheduleData.getEvent().getPlacesCount();
    }

    public abstract Observable<List<FeaturedItem>> loadSchedules(CachePolicy cachePolicy);

    /**
     * Stores the state for onStart2 and asks the host activity, when one is attached, to rebuild
     * its options menu. The subtitle is cleared only for IDLE or EXPANDED; other states leave it
     * unchanged.
     */
    public void onStateChanged(AppBarStateListener.ScrollState state) {
        cardState = state;
        if (getView2().getHostActivity() != null) {
            getView2().getHostActivity().invalidateOptionsMenu();
        }
        if (state == AppBarStateListener.ScrollState.IDLE ||
                state == AppBarStateListener.ScrollState.EXPANDED) {
            getView2().showSubtitle(null);
        }
    }

    /**
     * Rebuilds cards at once from the data already held, without making a request.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        getView2().showCards(contentBuilder.buildItems(filter, scheduleData, singleTransformer()));
    }

    /**
     * Pairs with requestReload. A call with applyFilter true clears a pending flag and pushes the
     * stored filter to the view once, and it shows the subtitle every time. A call with
     * applyFilter false does nothing.
     */
    public void onReloadRequested(boolean applyFilter) {
        if(applyFilter && needsReload) {
            needsReload = false;
            getView2().setQueryFilter(filter);
        }
        if(applyFilter) {
            getView2().showSubtitle(scheduleData.getEvent().getSubtitle());
        }
    }

    /**
     * With both arguments false nothing changes; only onReloadRequested clears the flag.
     */
    public void requestReload(boolean wasReloaded, boolean wasFiltered) {
        if(wasReloaded||wasFiltered) {
            needsReload = true;
            getView2().showProgress();
        }
    }

    @Override
    public void load(CachePolicy cachePolicy) {
        getView2().showLoading();
        getView2().setLoading(false);
        // Each list is first passed through toSingle, so onNext receives the output of the
        // favorites use case rather than the raw list.
        subscribe(loadSchedules(cachePolicy).flatMap(this::toSingle), new Subscriber<List<FeaturedItem>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                KassaLog.error(error);

                // An ApiException while online clears the session groups and shows the API
                // message. Any other error, or any error while offline, keeps the earlier groups
                // and shows the error over the content.
                if (isNetworkAvailable() && (error instanceof ApiException)) {
                    scheduleData.setSessionGroups(null);
                    getView2().setLoading(false);
                    getView2().showContent();
                    getView2().showMessage(((ApiException) error).getApiMessage());
                } else {
                    getView2().showErrorWithContent(error);
                }

                getView2().showCards(contentBuilder.buildItems(
                                null,
                                getView2().isCardExpanded(),
                                scheduleData,
                                singleTransformer()
                ));
            }

            @Override
            public void onNext(List<FeaturedItem> featuredItems) {
                scheduleData.setSessionGroups(featuredItems);
                getView2().showContent();
                // Loading is set true only for a non-empty list; an empty list or null sets it
                // false.
                getView2().setLoading(scheduleData.getSessionGroups() != null && !scheduleData.getSessionGroups().isEmpty());

                getView2().showCards(contentBuilder.buildItems(
                                null,
                                getView2().isCardExpanded(),
                                scheduleData,
                                singleTransformer()
                ));
            }
        });
    }

    private Observable<List<FeaturedItem>> toSingle(List<FeaturedItem> featuredItems) {
        return scheduleProvider.applyFavorites(featuredItems).asObservable();
    }

    public void updateExpanded(boolean isCollapsing) {
        getView2().showCards(contentBuilder.buildItems(
                filter,
                !isCollapsing,
                scheduleData,
                singleTransformer()
        ));
    }

    public void refreshView() {
        getView2().showCards(contentBuilder.buildItems(
                filter,
                true,
                scheduleData,
                singleTransformer()
        ));
        getView2().showEmptyState();
    }

    private boolean hasFilter() {
        return !TextUtils.isEmpty(filter);
    }

    public void showTitle() {
        getView2().showHeader(scheduleData.getEvent().getTitle());
    }

    /**
     * Missing or empty session groups show an error instead of a card. Otherwise the card gets a
     * copy of the event carrying selectedDate.
     */
    public void showCardDetails() {
        if(scheduleData.getSessionGroups() == null || scheduleData.getSessionGroups().isEmpty()) {
            getView2().showError(context.getString(R.string.error_no_schedules));
        } else {
            onCardAction(new ScheduleCard.Builder()
                    .setSchedule(
                            new Event2.Builder(scheduleData.getEvent())
                                    .setDate(selectedDate)
                                    .build())
                    .setSessionGroups(scheduleData.getSessionGroups())
                    .build());
        }
    }

}
