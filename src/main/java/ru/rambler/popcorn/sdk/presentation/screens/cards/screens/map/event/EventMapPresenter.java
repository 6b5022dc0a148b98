/*
 * Holds one ScheduleCard, turns its session groups into map pins, and maps pin taps back to the
 * card's data. setEntity must be called before onStart2 (title) and onMapReady (style, pins,
 * showMap), because both read the entity. A marker is tied to its FeaturedItem only through the
 * place coordinates, so findPinItem serves both the info window and the tap handler.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.exception.BindingException;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model.ScheduleCard;
import ru.rambler.popcorn.sdk.presentation.ui.MapRenderer;
import ru.rambler.popcorn.sdk.support.KassaLog;

public class EventMapPresenter extends BasePresenter<EventMapView> {

    private final MapRenderer pinRenderer;

    private ScheduleCard entity;

    public EventMapPresenter(MapRenderer pinRenderer) {
        this.pinRenderer = pinRenderer;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A null entity, meaning setEntity was never called, throws NullPointerException here.
        getView2().showTitle(entity.getSchedule().getTitle());
    }

    public void setEntity(ScheduleCard entity) {
        this.entity = entity;
    }

    public void onMapReady(GoogleMap map) {
        pinRenderer.applyMapStyleIfEnabled(map);
        drawPins(map);
        getView2().showMap(map);
    }

    public FeaturedItem findPinItem(LatLng latLng) throws BindingException {
        // Linear scan that compares each place's LatLng with the marker position by exact
        // equality. The match holds because the pins were built from the same latitude and
        // longitude values. When two groups share coordinates, the first one wins; when none
        // matches, BindingException is thrown.
        for (FeaturedItem item : entity.getSessionGroups()) {
            Place2 place = item.getPlace();
            if (new LatLng(place.getLatitude(), place.getLongitude()).equals(latLng)) {
                return item;
            }
        }
        throw new BindingException("Map binding error - data was changed without UI update");
    }

    private void drawPins(GoogleMap map) {
        // Starts as null, so the first pin gets a fresh marker state.
        MapRenderer.PlaceMarker current = null;
        for (FeaturedItem item : entity.getSessionGroups()) {
            Place2 place = item.getPlace();

            // the state of each pin is derived from the previous pin's state
            current = pinRenderer.getOrCreateMarker(current, place);

            MarkerOptions options = new MarkerOptions().position(new LatLng(place.getLatitude(), place.getLongitude()))
                    .title(place.getLabel());

            pinRenderer.setMarkerIcon(options, current.getIcon());
            map.addMarker(options);
        }
    }

    public void onMarkerClick(Marker marker) {
        try {
            // The tapped place is copied through PlaceBuilder with its id replaced by the event id
            // and its name by the event title, then opened as a card. A failed lookup is only
            // reported.
            Place2 place = findPinItem(marker.getPosition()).getPlace();
            Event2 event2 = entity.getSchedule();
            long eventId = (long) event2.getId();
            place = new Place2.PlaceBuilder(place)
                    .id(eventId)
                    .name(event2.getTitle())
                    .build();
            openCard(place);
        } catch (BindingException e) {
            KassaLog.report(e);
        }
    }

    private void openCard(SearchItem item) {
        // Navigation goes through the view's router, which the fragment takes from its hosting
        // activity.
        getView2().getRouter().onCardAction(item);
    }
}
