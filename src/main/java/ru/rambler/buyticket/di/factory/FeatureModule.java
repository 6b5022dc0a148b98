/*
 * Each method builds one object of the purchase API. provideRetrofit ties Gson and RxJava adapters
 * to the given OkHttpClient, and the two service methods let Retrofit generate BuyTicketApiService
 * and StoredCardManager from that instance. The rest create helpers from a Context or from
 * nothing.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.api.service.StoredCardManager;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.presentation.screens.checkout.ImageUrlBuilder;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

/**
 * Dagger module of the purchase API: Retrofit over the stage domain and the services built on it.
 */
public class FeatureModule {

    /**
     * The base URL is the domain of the chosen stage; it must end with "/".
     */
    Retrofit provideRetrofit(StagePreferences stagePreferences, OkHttpClient httpClient) {
        // The stage domain is read only here, so a Retrofit already built keeps its URL if the
        // stage changes later; the RxJava adapter lets service methods return Observables.
        return new Retrofit.Builder()
                .baseUrl(stagePreferences.getStage().getDomain())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Each call makes a new Retrofit-generated implementation bound to the given instance.
     */
    BuyTicketApiService provideBuyTicketApiService(Retrofit retrofit) {
        return retrofit.create(BuyTicketApiService.class);
    }

    StoredCardManager provideStoredCardManager(Retrofit retrofit) {
        return retrofit.create(StoredCardManager.class);
    }

    TicketDataMapper provideCardStore() {
        return new TicketDataMapper();
    }

    ImageUrlBuilder provideCheckoutScreen(Context context) {
        return new ImageUrlBuilder(context);
    }

    CheckoutFormatter provideUtils(Context context) {
        return new CheckoutFormatter(context);
    }
}
