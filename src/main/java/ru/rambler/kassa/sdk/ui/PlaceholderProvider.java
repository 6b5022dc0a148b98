package ru.rambler.kassa.sdk.ui;

import b.a.b_2;

/**
 * Single shared provider. Both create and a return a new Placeholder on every call.
 */
public final class PlaceholderProvider implements b_2<Placeholder> {
    private static final PlaceholderProvider INSTANCE = new PlaceholderProvider();

    @Override
    public Object a() {
        return create();
    }

    public Placeholder create() {
        return new Placeholder();
    }

    public static PlaceholderProvider getInstance() {
        return INSTANCE;
    }
}
