/*
 * Retrofit declarations of the SDK's REST calls: bonus balance and actions, categories, movies and
 * events, places, schedules, search, configuration, promo and referral codes, contacts, featured
 * content, banners and favourite places. Each method only describes an HTTP request; Retrofit
 * builds the implementation, fills {…} path segments and query parameters from the arguments, and
 * turns the body into the declared DTO. Callers get an Observable, so the request is made when it
 * is subscribed to, and errors reach the subscriber's onError.
 */
package ru.rambler.popcorn.sdk.data.api;

import rx.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.popcorn.sdk.data.dto.banner.Banner;
import ru.rambler.popcorn.sdk.data.dto.profile.Balance;
import ru.rambler.popcorn.sdk.data.dto.profile.BonusActionDto;
import ru.rambler.popcorn.sdk.data.dto.profile.ReferralCode;
import ru.rambler.popcorn.sdk.data.dto.category.CategoryDto;
import ru.rambler.popcorn.sdk.data.dto.theme.ColorConfiguration;
import ru.rambler.popcorn.sdk.data.dto.contact.ContactDto;
import ru.rambler.popcorn.sdk.data.dto.events.CreationList;
import ru.rambler.popcorn.sdk.data.dto.place.PlaceList;
import ru.rambler.popcorn.sdk.data.dto.schedule.creation.CreationSchedules;
import ru.rambler.popcorn.sdk.data.dto.featured.response.Featured;
import ru.rambler.popcorn.sdk.data.dto.schedule.place.PlaceSchedules;
import ru.rambler.popcorn.sdk.data.dto.search.SearchResult;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;

/**
 * Retrofit endpoints, given relative to the base URL, with every result wrapped in Observable. Many
 * endpoints come as overload pairs: one locates the user by city_id and the other by lat/lng
 * coordinates. Both members of a pair hit the same path, so a change to one usually belongs in the
 * other too.
 */
public interface ApiService {

    /**
     * Takes no city or coordinates, so the balance is tied to whatever identity the HTTP client
     * attaches to the request, not to a location.
     */
    @GET("v11/bonus/balance")
    Observable<Balance> getBalance();

    @GET("v11/creationtypes")
    Observable<CategoryDto> getCotegory(
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/creationtypes")
    Observable<CategoryDto> getCotegory(
            @Query("city_id") int city
    );

    /**
     * Retrofit writes a List query value as a repeated parameter, so times ["a", "b"] becomes
     * timeRanges=a&timeRanges=b; an empty list adds no timeRanges at all.
     */
    @GET("v11/movies")
    Observable<CreationList> getMovies(
            @Query("city_id") int city,
            @Query("timeRanges") List<String> times
    );

    @GET("v11/movies")
    Observable<CreationList> getMovies(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("timeRanges") List<String> times
    );

    /**
     * Uses the same v11/{type} template as getPlaces; only the declared return type decides
     * whether the body is parsed as CreationList or PlaceList, so the type string must name an
     * endpoint that returns that shape.
     */
    @GET("v11/{type}")
    Observable<CreationList> getEvents(
            @Path("type") String type,
            @Query("city_id") int city
    );

    @GET("v11/{type}")
    Observable<CreationList> getEvents(
            @Path("type") String type,
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/configuration")
    Observable<ColorConfiguration> getColorConfiguration();

    /**
     * A HEAD request returns no body, so the result is Response<Void>, which lets the caller read
     * the status code and headers and decide whether the full getColorConfiguration call is
     * needed.
     */
    @HEAD("v11/configuration")
    Observable<Response<Void>> checkColorConfiguration();

    @GET("v11/{type}")
    Observable<PlaceList> getPlaces(
            @Path("type") String type,
            @Query("city_id") int city
    );

    @GET("v11/{type}")
    Observable<PlaceList> getPlaces(
            @Path("type") String type,
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/search/popular")
    Observable<SearchResult> getPopularSearchTags(
            @Query("city_id") int city
    );

    @GET("v11/search/popular")
    Observable<SearchResult> getPopularSearchTags(
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    /**
     * Movie and cinema schedules send "date", while the theatre, concert hall, performance,
     * concert and event schedules send "date_from"; the name must match each endpoint. The boolean
     * is sent as "true" or "false".
     */
    @GET("v11/schedule/movie/{id}")
    Observable<CreationSchedules> getMovieSchedules(
            @Path("id") long id,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("date") String date,
            @Query("need_details") boolean showDetails
    );

    /**
     * Cinema, theatre and concert hall schedules are looked up by place id alone, with no
     * coordinates.
     */
    @GET("v11/schedule/cinema/{id}")
    Observable<PlaceSchedules> getCinemaSchedules(
            @Path("id") long id,
            @Query("date") String date
    );

    @GET("v11/schedule/theatre/{id}")
    Observable<PlaceSchedules> getTheatreSchedules(
            @Path("id") long id,
            @Query("date_from") String date
    );

    @GET("v11/schedule/concerthall/{id}")
    Observable<PlaceSchedules> getConcertHallSchedules(
            @Path("id") long id,
            @Query("date_from") String date
    );

    @GET("v11/schedule/performance/{id}")
    Observable<CreationSchedules> getPerformanceSchedules(
            @Path("id") long id,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("date_from") String date,
            @Query("need_details") boolean showDetails
    );

    @GET("v11/schedule/concert/{id}")
    Observable<CreationSchedules> getConcertSchedules(
            @Path("id") long id,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("date_from") String date,
            @Query("need_details") boolean showDetails
    );

    @GET("v11/schedule/event/{id}")
    Observable<CreationSchedules> getEventSchedules(
            @Path("id") long id,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("date_from") String date,
            @Query("need_details") boolean showDetails
    );

    @GET("v11/bonus/targetactions")
    Observable<List<BonusActionDto>> getBonusTargetActions();

    /**
     * A POST with no declared body; the code is made on the server for the current account and
     * returned as ReferralCode.
     */
    @POST("v11/promocode/generateforbonusaccount")
    Observable<ReferralCode> getReferralCode();

    /**
     * promotionId is a boxed Long, so it can be null, and Retrofit leaves a query parameter out of
     * the URL when its value is null.
     */
    @GET("v11/FirstInstallPromocode")
    Observable<PromoCode> getSberbankPromo(@Query("promotionId") Long promotionId);

    /**
     * Contacts and featured content have only a coordinate form, unlike the paired city_id/lat-lng
     * endpoints.
     */
    @GET("v11/contacts")
    Observable<List<ContactDto>> getContacts(
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/featured")
    Observable<Featured> getFeatured(
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/banner/getmainbanner")
    Observable<Banner> getBanner();

    /**
     * Retrofit URL-encodes the free text before putting it in the text parameter.
     */
    @GET("v11/search/creationsandplaces")
    Observable<SearchResult> getMoviesAndCinemas(
            @Query("text") String searchQuery,
            @Query("city_id") int city
    );

    @GET("v11/search/creationsandplaces")
    Observable<SearchResult> getMoviesAndCinemas(
            @Query("text") String searchQuery,
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    /**
     * Adding and removing a favourite use the same path and differ only in HTTP method; both
     * return the generic ApiResponse2 wrapper and not a place DTO.
     */
    @PUT("v11/favoriteplaces/{placeId}")
    Observable<ApiResponse2> putFavoritePlaces(@Path("placeId") int placeId);

    @DELETE("v11/favoriteplaces/{placeId}")
    Observable<ApiResponse2> deleteFavoritePlaces(@Path("placeId") int placeId);
}
