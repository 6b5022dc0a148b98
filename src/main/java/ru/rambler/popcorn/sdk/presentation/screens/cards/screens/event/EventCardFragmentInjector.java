/*
 * Static setters that assign the four package-private collaborators of an EventCardFragment: the
 * image loader, the header relay, the search menu binder and the AppComponent observer. Each is a
 * plain field write with no checks, so they must run before onCreateOptionsMenu and showSchedule
 * read those fields.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder.SearchMenuBinder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;
import ru.rambler.popcorn.sdk.support.ImageLoader;

@SuppressWarnings({"unchecked", "unused"})
public final class EventCardFragmentInjector<P extends BaseEventCardPresenter> {
    public static <P extends BaseEventCardPresenter> void injectDataSource(ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment<P> target, ImageLoader dataSource) {
        target.dataSource = dataSource;
    }

    public static <P extends BaseEventCardPresenter> void injectHeaderBinder(ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment<P> target, CardEventRelay headerBinder) {
        target.headerBinder = headerBinder;
    }

    public static <P extends BaseEventCardPresenter> void injectViewBinder(ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment<P> target, SearchMenuBinder viewBinder) {
        target.viewBinder = viewBinder;
    }

    // The fragment later registers itself with this AppComponent in onCreateOptionsMenu.
    public static <P extends BaseEventCardPresenter> void injectEventObserver(ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment<P> target, AppComponent eventObserver) {
        target.eventObserver = eventObserver;
    }
}
