/*
 * Stateless Dagger factory: create() always returns one shared instance, while get() builds a new
 * SimpleMapper on each call.
 */
package ru.rambler.popcorn.sdk.data.mapper.event;

import dagger.internal.Factory;

public final class SimpleMapperFactory implements Factory<SimpleMapper> {
    private static final SimpleMapperFactory INSTANCE = new SimpleMapperFactory();

    @Override
    public SimpleMapper get() {
        return new SimpleMapper();
    }

    public static SimpleMapperFactory create() {
        return INSTANCE;
    }
}
