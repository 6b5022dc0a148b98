/*
 * Presents the event pages from EventRepository: fetch() returns getEvents(), and
 * BaseDataPresenter does the loading, the threading and the delivery to the ListDataView.
 */
package ru.rambler.kassa.sdk.presenter;

import java.util.List;

import rx.Observable;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.EventRepository;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.view.ListDataView;

/**
 * The films shown near the user, in titled sections.
 */
public class MoviesPresenter extends BaseDataPresenter<List<Page<Event>>, ListDataView<List<Page<Event>>>> {

    private final EventRepository eventRepository;

    public MoviesPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState,
                           EventRepository eventRepository) {
        super(sessionController, cityRepository, networkState);
        this.eventRepository = eventRepository;
    }

    @Override
    public Observable<List<Page<Event>>> fetch() {
        return eventRepository.getEvents();
    }

    /**
     * force reaches load as manual, which BaseDataPresenter.load ignores, so refresh(true) and
     * refresh(false) both cancel the running request, show loading and fetch again.
     */
    public void refresh(boolean force) {
        load(force);
    }
}
