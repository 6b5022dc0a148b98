/*
 * Declares the ticket office's HTTP calls for Retrofit; each returns an RxJava Observable that
 * sends its request when subscribed and emits the parsed body. Tickets are read, removed, refunded
 * and activated by uuid, and schedules are fetched by an id plus a location or a city.
 */
package ru.rambler.kassa.sdk.api.services;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import ru.rambler.buyticket.data.model.RemoveCardsResponse;
import ru.rambler.buyticket.data.request.BonusTicketRequest;
import ru.rambler.kassa.sdk.domain.dto.CityDto;
import ru.rambler.kassa.sdk.domain.dto.CityListDto;
import ru.rambler.kassa.sdk.domain.dto.RefundTicketDto;
import ru.rambler.kassa.sdk.domain.dto.RemoveCardsRequest;
import ru.rambler.kassa.sdk.domain.dto.RemoveTicketDto;
import ru.rambler.kassa.sdk.domain.dto.ResponseWithStatusDto;
import ru.rambler.kassa.sdk.domain.dto.ScheduleEventsDto;
import ru.rambler.kassa.sdk.domain.dto.SearchResultsDto;
import ru.rambler.kassa.sdk.domain.dto.SectionEventsDto;
import ru.rambler.kassa.sdk.domain.dto.StoredCardsDto;
import ru.rambler.kassa.sdk.domain.dto.TicketsDto;

/**
 * The ticket office API, relative to the stage domain. A null query value is left out of the
 * request.
 */
public interface ApiService {

    /**
     * The user's tickets, or the one with the given uuid.
     */
    @GET("v1/tickets")
    Observable<TicketsDto> getTickets(@Query("uuid") String uuid);

    /**
     * Uses the DELETE verb on the same per-ticket path that the refund and activation calls
     * extend.
     */
    @DELETE("v1/tickets/{uuid}")
    Observable<RemoveTicketDto> removeTicket(@Path("uuid") String uuid);

    /**
     * A POST with no body: only the uuid in the path picks the ticket.
     */
    @POST("v1/tickets/{uuid}/refund")
    Observable<RefundTicketDto> refundTicket(@Path("uuid") String uuid);

    /**
     * Also a bodiless POST; its reply is a ResponseWithStatusDto rather than a tickets DTO.
     */
    @POST("v1/tickets/{uuid}/activation")
    Observable<ResponseWithStatusDto> activateTicket(@Path("uuid") String uuid);

    /**
     * Finds a ticket bought elsewhere by its order number and email and adds it to the user's.
     */
    @POST("v1/tickets/bonus")
    Observable<TicketsDto> addBonusTicket(@Body BonusTicketRequest request);

    /**
     * Takes no arguments, so every call is the same request.
     */
    @GET("v1/cities")
    Observable<CityListDto> getCities();

    /**
     * Sends no coordinates or city, unlike the schedule calls.
     */
    @GET("v1/cities/current")
    Observable<CityDto> getCityByIp();

    /**
     * Primitive lat, lon and sessions are always put in the query, since they cannot be null.
     * Movie 42 at 55.75, 37.62 in city "msk" without sessions requests
     * v1/schedules/movie/42?lat=55.75&lon=37.62&city=msk&sessions=false.
     */
    @GET("v1/schedules/movie/{id}")
    Observable<ScheduleEventsDto> getMovieSchedules(@Path("id") long movieId, @Query("lat") double latitude,
                                                    @Query("lon") double longitude, @Query("city") String city,
                                                    @Query("sessions") boolean withSessions);

    /**
     * Same query as getMovieSchedules, with a performance id in the path.
     */
    @GET("v1/schedules/performance/{id}")
    Observable<ScheduleEventsDto> getPerformanceSchedules(@Path("id") long performanceId, @Query("lat") double latitude,
                                                          @Query("lon") double longitude, @Query("city") String city,
                                                          @Query("sessions") boolean withSessions);

    @GET("v1/schedules/theatre/{id}")
    Observable<ScheduleEventsDto> getTheatreSchedules(@Path("id") long theatreId, @Query("lat") double latitude,
                                                      @Query("lon") double longitude, @Query("city") String city,
                                                      @Query("sessions") boolean withSessions);

    @GET("v1/schedules/concerthall/{id}")
    Observable<ScheduleEventsDto> getConcertHallSchedules(@Path("id") long placeId, @Query("lat") double latitude,
                                                          @Query("lon") double longitude, @Query("city") String city,
                                                          @Query("sessions") boolean withSessions);

    @GET("v1/schedules/concert/{id}")
    Observable<ScheduleEventsDto> getConcertSchedules(@Path("id") long concertId, @Query("lat") double latitude,
                                                      @Query("lon") double longitude, @Query("city") String city,
                                                      @Query("sessions") boolean withSessions);

    /**
     * Sends no lat or lon, only city and sessions, so no location goes to the server with this
     * call.
     */
    @GET("v1/schedules/cinema/{id}")
    Observable<ScheduleEventsDto> getCinemaSchedules(@Path("id") long movieId, @Query("city") String city,
                                                     @Query("sessions") boolean withSessions);

    /**
     * Retrofit adds one category pair per list element, so ["1","2"] gives category=1&category=2,
     * and an empty list adds none.
     */
    @GET("v1/movies")
    Observable<SectionEventsDto> getMovies(@Query("lat") double latitude, @Query("lon") double longitude,
                                           @Query("category") List<String> categoryIds);

    /**
     * Retrofit URL-encodes the query text, so spaces and Cyrillic letters are escaped; lat and lon
     * are always sent.
     */
    @GET("v1/search")
    Observable<SearchResultsDto> getSearchResults(@Query("query") String query, @Query("lat") double latitude,
                                                  @Query("lon") double longitude);

    /**
     * Takes no arguments, so nothing in the call chooses which cards are returned.
     */
    @GET("v1/cards")
    Observable<StoredCardsDto> getStoredCards();

    /**
     * Removal goes through a POST with a body, not DELETE as in removeTicket, so the cards to
     * remove travel in the serialized RemoveCardsRequest.
     */
    @POST("v1/cards/remove")
    Observable<RemoveCardsResponse> removeUserStoredCard(@Body RemoveCardsRequest request);
}
