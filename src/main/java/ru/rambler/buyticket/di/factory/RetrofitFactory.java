/*
 * Supplies a Retrofit instance. Each get fetches StagePreferences and an OkHttpClient from two
 * providers and passes them to FeatureModule.provideRetrofit through the static provideRetrofit.
 * In AppModule2 the same two types come from provideStagePreferences and provideHttpClient, and a
 * null result raises NullPointerException.
 */
package ru.rambler.buyticket.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import ru.rambler.buyticket.config.StagePreferences;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final FeatureModule module;

    private final Provider<StagePreferences> config;

    private final Provider<OkHttpClient> client;

    public RetrofitFactory(FeatureModule module,
                           Provider<StagePreferences> config,
                           Provider<OkHttpClient> client) {
        this.module = module;
        this.config = config;
        this.client = client;
    }

    @Override
    public Retrofit get() {
        return createInstance();
    }

    public Retrofit createInstance() {
        // StagePreferences is fetched before the client, and both are fetched again on every call,
        // so a new Retrofit is requested from the module each time.
        return provideRetrofit(module, config.get(), client.get());
    }

    public static RetrofitFactory create(FeatureModule module,
                                         Provider<StagePreferences> config,
                                         Provider<OkHttpClient> client) {
        return new RetrofitFactory(module, config, client);
    }

    public static Retrofit provideRetrofit(FeatureModule module,
                                            StagePreferences config,
                                            OkHttpClient client) {
        return Preconditions.checkNotNull(
                module.provideRetrofit(config, client),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
