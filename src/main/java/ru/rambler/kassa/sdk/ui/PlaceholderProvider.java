package ru.rambler.kassa.sdk.ui;

import dagger.internal.Factory;

/**
 * Single shared provider. Both create and get return a new Placeholder on every call.
 */
public final class PlaceholderProvider implements Factory<Placeholder> {
    private static final PlaceholderProvider INSTANCE = new PlaceholderProvider();

    @Override
    public Placeholder get() {
        return create();
    }

    public Placeholder create() {
        return new Placeholder();
    }

    public static PlaceholderProvider getInstance() {
        return INSTANCE;
    }
}
