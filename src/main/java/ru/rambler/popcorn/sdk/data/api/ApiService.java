package ru.rambler.popcorn.sdk.data.api;

import f.d_2;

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
import ru.rambler.popcorn.sdk.data.dto.bonus.BonusBalance;
import ru.rambler.popcorn.sdk.data.dto.bonus.BonusTargetAction;
import ru.rambler.popcorn.sdk.data.dto.bonus.ReferralCode;
import ru.rambler.popcorn.sdk.data.dto.category.Categories;
import ru.rambler.popcorn.sdk.data.dto.config.Configs;
import ru.rambler.popcorn.sdk.data.dto.contacts.ContactsItem;
import ru.rambler.popcorn.sdk.data.dto.creation.Creations;
import ru.rambler.popcorn.sdk.data.dto.place.Places;
import ru.rambler.popcorn.sdk.data.dto.schedule.creation.CreationSchedules;
import ru.rambler.popcorn.sdk.data.dto.schedule.featured.Featured;
import ru.rambler.popcorn.sdk.data.dto.schedule.place.PlaceSchedules;
import ru.rambler.popcorn.sdk.data.dto.search.SearchResult;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;

/**
 * Retrofit endpoints, given relative to the base URL, with every result wrapped in d_2. Many
 * endpoints come as overload pairs: one locates the user by city_id and the other by lat/lng
 * coordinates. Both members of a pair hit the same path, so a change to one usually belongs in the
 * other too.
 */
public interface ApiService {

    @GET("v11/bonus/balance")
    d_2<BonusBalance> getBalance();

    @GET("v11/creationtypes")
    d_2<Categories> getCotegory(
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/creationtypes")
    d_2<Categories> getCotegory(
            @Query("city_id") int city
    );

    /**
     * Retrofit repeats a List query parameter once per element. For example, two ranges become
     * timeRanges=a&timeRanges=b.
     */
    @GET("v11/movies")
    d_2<Creations> getMovies(
            @Query("city_id") int city,
            @Query("timeRanges") List<String> times
    );

    @GET("v11/movies")
    d_2<Creations> getMovies(
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("timeRanges") List<String> times
    );

    /**
     * The type string becomes the path segment directly after v11/. Retrofit URL-encodes it, so a
     * slash cannot add another segment.
     */
    @GET("v11/{type}")
    d_2<Creations> getEvents(
            @Path("type") String type,
            @Query("city_id") int city
    );

    @GET("v11/{type}")
    d_2<Creations> getEvents(
            @Path("type") String type,
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/configuration")
    d_2<Configs> getColorConfiguration();

    /**
     * HEAD returns only headers, so the Response body is always empty. Only the status and headers
     * are available to check.
     */
    @HEAD("v11/configuration")
    d_2<Response<Void>> checkColorConfiguration();

    @GET("v11/{type}")
    d_2<Places> getPlaces(
            @Path("type") String type,
            @Query("city_id") int city
    );

    @GET("v11/{type}")
    d_2<Places> getPlaces(
            @Path("type") String type,
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/search/popular")
    d_2<SearchResult> getPopularSearchTags(
            @Query("city_id") int city
    );

    @GET("v11/search/popular")
    d_2<SearchResult> getPopularSearchTags(
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    /**
     * Movie and cinema schedules take a "date" parameter. Theatre, concert hall, performance,
     * concert and event schedules take "date_from" instead, so the names are not interchangeable.
     */
    @GET("v11/schedule/movie/{id}")
    d_2<CreationSchedules> getMovieSchedules(
            @Path("id") long id,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("date") String date,
            @Query("need_details") boolean showDetails
    );

    @GET("v11/schedule/cinema/{id}")
    d_2<PlaceSchedules> getCinemaSchedules(
            @Path("id") long id,
            @Query("date") String date
    );

    @GET("v11/schedule/theatre/{id}")
    d_2<PlaceSchedules> getTheatreSchedules(
            @Path("id") long id,
            @Query("date_from") String date
    );

    @GET("v11/schedule/concerthall/{id}")
    d_2<PlaceSchedules> getConcertHallSchedules(
            @Path("id") long id,
            @Query("date_from") String date
    );

    @GET("v11/schedule/performance/{id}")
    d_2<CreationSchedules> getPerformanceSchedules(
            @Path("id") long id,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("date_from") String date,
            @Query("need_details") boolean showDetails
    );

    @GET("v11/schedule/concert/{id}")
    d_2<CreationSchedules> getConcertSchedules(
            @Path("id") long id,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("date_from") String date,
            @Query("need_details") boolean showDetails
    );

    @GET("v11/schedule/event/{id}")
    d_2<CreationSchedules> getEventSchedules(
            @Path("id") long id,
            @Query("lat") double latitude,
            @Query("lng") double longitude,
            @Query("date_from") String date,
            @Query("need_details") boolean showDetails
    );

    @GET("v11/bonus/targetactions")
    d_2<List<BonusTargetAction>> getBonusTargetActions();

    /**
     * POST with no request body.
     */
    @POST("v11/promocode/generateforbonusaccount")
    d_2<ReferralCode> getReferralCode();

    /**
     * Retrofit omits a query parameter whose value is null. A null promotionId therefore sends no
     * promotionId at all.
     */
    @GET("v11/FirstInstallPromocode")
    d_2<PromoCode> getSberbankPromo(@Query("promotionId") Long promotionId);

    @GET("v11/contacts")
    d_2<List<ContactsItem>> getContacts(
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/featured")
    d_2<Featured> getFeatured(
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    @GET("v11/banner/getmainbanner")
    d_2<Banner> getBanner();

    @GET("v11/search/creationsandplaces")
    d_2<SearchResult> getMoviesAndCinemas(
            @Query("text") String searchQuery,
            @Query("city_id") int city
    );

    @GET("v11/search/creationsandplaces")
    d_2<SearchResult> getMoviesAndCinemas(
            @Query("text") String searchQuery,
            @Query("lat") double latitude,
            @Query("lng") double longitude
    );

    /**
     * PUT adds the place to favorites and DELETE removes it. Both use the same placeId path.
     */
    @PUT("v11/favoriteplaces/{placeId}")
    d_2<ApiResponse2> putFavoritePlaces(@Path("placeId") int placeId);

    @DELETE("v11/favoriteplaces/{placeId}")
    d_2<ApiResponse2> deleteFavoritePlaces(@Path("placeId") int placeId);
}
