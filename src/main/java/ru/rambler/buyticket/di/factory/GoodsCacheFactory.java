/*
 * Supplies a GoodsCache from AppModule2.provideGoodsCache. Each get returns a new GoodsCacheImpl,
 * and a null result raises NullPointerException.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.domain.storage.GoodsCache;

public final class GoodsCacheFactory implements Factory<GoodsCache> {
    private final AppModule2 module;

    public GoodsCacheFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public GoodsCache get() {
        return createInstance();
    }

    public GoodsCache createInstance() {
        return provideGoodsCache(module);
    }

    public static GoodsCacheFactory create(AppModule2 module) {
        return new GoodsCacheFactory(module);
    }

    public static GoodsCache provideGoodsCache(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideGoodsCache(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
