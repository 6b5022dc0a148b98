/*
 * Declares how each data-layer dependency is built by pairing a domain interface with a concrete
 * class. The separate factory classes call these package-private methods and guard their results
 * against null. Every method except providePreferences and provideClient constructs a new object,
 * so any sharing comes only from how the calling providers are scoped.
 */
package ru.rambler.popcorn.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.data.repository.bonuscard.BonusCardsRepository;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;
import ru.rambler.popcorn.sdk.data.db.CacheItemStore;
import ru.rambler.popcorn.sdk.data.db.CacheRepository;
import ru.rambler.popcorn.sdk.data.db.DatabaseHelper2;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.colors.ColorsLocalRepository;
import ru.rambler.popcorn.sdk.data.colors.ColorsRemoteSourceImpl;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;
import ru.rambler.popcorn.sdk.domain.KeyValueStore;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRemoteSource;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;
import ru.rambler.popcorn.sdk.support.JsonMapper;

public class DataModule {

    /**
     * The DatabaseHelper2 built here is what provideClient later wraps. It needs only the Context.
     */
    DatabaseHelper2 provideStorage(Context context) {
        return new DatabaseHelper2(context);
    }

    CacheGateway provideDataSource(CacheItemStore store, JsonMapper helper) {
        return new CacheRepository(store, helper);
    }

    com.pushtorefresh.storio.sqlite.StorIOSQLite provideClient(DatabaseHelper2 databaseHelper) {
        // Client construction is left entirely to DatabaseHelper2, so this method adds nothing
        // beyond the call.
        return DatabaseHelper2.createStorIO(databaseHelper);
    }

    ConfigStorage provideSettings(Context context) {
        return new FileStorage(context);
    }

    KeyValueStore provideCache(Context context) {
        return new KeyValueStoreImpl(context);
    }

    SharedPreferences providePreferences(Context context) {
        // Returns the default SharedPreferences for the given Context rather than building a new
        // store, so repeated calls see the same stored values.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    ColorsRemoteSource provideApiRepository(ApiService apiService, ThemeMapper mapper) {
        return new ColorsRemoteSourceImpl(apiService, mapper);
    }

    /**
     * The local colors repository combines config storage, the key-value cache and the theme
     * mapper. These are the same three inputs ProfileRepositoryFactory supplies.
     */
    ColorsRepository provideRepository(ConfigStorage settings, KeyValueStore keyValueStore, ThemeMapper mapper) {
        return new ColorsLocalRepository(settings, keyValueStore, mapper);
    }

    /**
     * The bonus-card repository needs the network state, and it is handed out as
     * BonusCardsSource.
     */
    BonusCardsSource provideBuyTicketRepository(BuyTicketApiService buyTicketApiService, BonusCardsMapper mapper, NetworkState networkState) {
        return new BonusCardsRepository(buyTicketApiService, mapper, networkState);
    }
}
