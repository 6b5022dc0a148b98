/*
 * Builds event and session schedule streams for movies, performances, cinemas, theatres, concert
 * halls and concerts. Each public method follows one pipeline: observe the location, flatMap each
 * location into an ApiService schedule request, apply ApiErrorTransformer and a new retry handler,
 * then map the ScheduleEventsDto through ApiMapper. Venue-specific methods also keep only the
 * sessions matching a given id, via TicketFilter.filterByEvent. Because the request sits inside
 * flatMap, each location emitted by observeLocation starts another request, and its results join
 * the same stream.
 */
package ru.rambler.kassa.sdk.api.services.core;

import android.location.Location;

import java.util.List;

import rx.Observable;
import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.domain.dto.ScheduleEventsDto;
import ru.rambler.kassa.sdk.domain.dto.SchedulePlacesDto;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.EventSessions;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.ui.TicketFilter;

public class ScheduleService {

    private final ApiService apiService;
    private final ApiMapper mapper;
    private final RetryHandlerProvider scheduler;
    private final CityDetector locationProvider;
    private final NetworkState networkState;

    public ScheduleService(
            final ApiService apiService,
            final ApiMapper mapper,
            final RetryHandlerProvider scheduler,
            final CityDetector locationProvider,
            final NetworkState networkState) {
        this.apiService = apiService;
        this.mapper = mapper;
        this.scheduler = scheduler;
        this.locationProvider = locationProvider;
        this.networkState = networkState;
    }

    /**
     * Emits one Event per location-triggered response. retryWhen sits after flatMap, so a retry
     * resubscribes to observeLocation and repeats the request.
     */
    public Observable<Event> getMovieEvents(final long movieId, final String city) {
        return locationProvider.observeLocation()
                .flatMap(location -> fetchMovieSchedules(movieId, city, location))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(this::toPlaceEvent);
    }

    private Observable<ScheduleEventsDto> fetchMovieSchedules(final long movieId, final String city, final Location location) {
        // Latitude and longitude come from the emitted location; every schedule request in this
        // class passes true as its last argument.
        return apiService.getMovieSchedules(movieId, location.getLatitude(), location.getLongitude(), city, true);
    }

    /**
     * Only the response's creation details are mapped; the rest of the DTO is dropped.
     */
    private Event toPlaceEvent(final ScheduleEventsDto schedulePlacesDto) {
        return mapper.toEvent(schedulePlacesDto.getCreationDetails());
    }

    /**
     * Same pipeline as getMovieEvents, but against the performance schedules endpoint.
     */
    public Observable<Event> getPerformanceEvents(final long performanceId, final String city) {
        return locationProvider.observeLocation()
                .flatMap(location -> fetchPerformanceSchedules(performanceId, city, location))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(this::toEvent);
    }

    private Observable<ScheduleEventsDto> fetchPerformanceSchedules(final long performanceId, final String city, final Location location) {
        return apiService.getPerformanceSchedules(performanceId, location.getLatitude(), location.getLongitude(), city, true);
    }

    private Event toEvent(final ScheduleEventsDto schedulePlacesDto) {
        return mapper.toEvent(schedulePlacesDto.getCreationDetails());
    }

    /**
     * Maps the response to EventSessions and keeps only those matching cinemaId; movieId and city
     * choose which schedule is requested.
     */
    public Observable<List<EventSessions>> getCinemaEvents(final long movieId, final String city, final long cinemaId) {
        return locationProvider.observeLocation()
                .flatMap(location -> fetchCinemaSchedules(movieId, city, location))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(schedules -> toEventListForCinema(cinemaId, schedules));
    }

    private Observable<ScheduleEventsDto> fetchCinemaSchedules(final long movieId, final String city, final Location location) {
        return apiService.getCinemaSchedules(movieId, city, true);
    }

    /**
     * Returns whatever TicketFilter.filterByEvent keeps from the mapped sessions for the given id.
     */
    private List toEventListForCinema(final long cinemaId, final ScheduleEventsDto schedules) {
        final List<EventSessions> eventSessionsList = mapper.toEventSessions(schedules);
        return TicketFilter.filterByEvent(eventSessionsList, cinemaId);
    }

    /**
     * Theatre variant: requests the schedule for movieId, then filters the mapped sessions to
     * theatreId.
     */
    public Observable<List<EventSessions>> getTheatreEvents(final long movieId, final String city, final long theatreId) {
        return locationProvider.observeLocation()
                .flatMap(location -> fetchTheatreSchedules(movieId, city, location))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(schedules -> toEventListForTheatre(theatreId, schedules));
    }

    private Observable<ScheduleEventsDto> fetchTheatreSchedules(final long movieId, final String city, final Location location) {
        return apiService.getTheatreSchedules(movieId, location.getLatitude(), location.getLongitude(), city, true);
    }

    private List toEventListForTheatre(final long theatreId, final ScheduleEventsDto schedules) {
        final List<EventSessions> eventSessionsList = mapper.toEventSessions(schedules);
        return TicketFilter.filterByEvent(eventSessionsList, theatreId);
    }

    /**
     * Concert hall variant: placeId selects the schedule request and hallId filters the mapped
     * sessions.
     */
    public Observable<List<EventSessions>> getConcertHallEvents(final long placeId, final String city, final long hallId) {
        return locationProvider.observeLocation()
                .flatMap(location -> fetchConcertHallSchedules(placeId, city, location))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(schedules -> toEventList(hallId, schedules));
    }

    private Observable<ScheduleEventsDto> fetchConcertHallSchedules(final long placeId, final String city, final Location location) {
        return apiService.getConcertHallSchedules(placeId, location.getLatitude(), location.getLongitude(), city, true);
    }

    private List toEventList(final long hallId, final ScheduleEventsDto schedules) {
        final List<EventSessions> eventSessionsList = mapper.toEventSessions(schedules);
        return TicketFilter.filterByEvent(eventSessionsList, hallId);
    }

    /**
     * No venue filter is applied; every mapped session for the concert is emitted.
     */
    public Observable<List<EventSessions>> getConcertEvents(final long concertId, final String city) {
        return locationProvider.observeLocation()
                .flatMap(location -> fetchConcertSchedules(concertId, city, location))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(mapper::toEventSessions);
    }

    private Observable<ScheduleEventsDto> fetchConcertSchedules(final long concertId, final String city, final Location location) {
        return apiService.getConcertSchedules(concertId, location.getLatitude(), location.getLongitude(), city, true);
    }

    /**
     * Same request as getMovieEvents, but the response becomes the full EventSessions list rather
     * than a single Event.
     */
    public Observable<List<EventSessions>> getMovieListings(final long movieId, final String city) {
        return locationProvider.observeLocation()
                .flatMap(location -> fetchMovieListingSchedules(movieId, city, location))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(mapper::toEventSessions);
    }

    private Observable<ScheduleEventsDto> fetchMovieListingSchedules(final long movieId, final String city, final Location location) {
        return apiService.getMovieSchedules(movieId, location.getLatitude(), location.getLongitude(), city, true);
    }

    /**
     * Performance counterpart of getMovieListings; the raw Observable carries the mapped
     * EventSessions lists.
     */
    public Observable getPerformanceListings(final long performanceId, final String city) {
        return locationProvider.observeLocation()
                .flatMap(location -> fetchPerformanceListingSchedules(performanceId, city, location))
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(mapper::toEventSessions);
    }

    private Observable<ScheduleEventsDto> fetchPerformanceListingSchedules(final long performanceId, final String city, final Location location) {
        return apiService.getPerformanceSchedules(performanceId, location.getLatitude(), location.getLongitude(), city, true);
    }
}
