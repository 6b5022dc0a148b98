package ru.rambler.popcorn.sdk.presentation.screens.categories;

public final class CategoriesHubFactory implements b.a.b_2<CategoriesListenerHub> {

    /**
     * The factory is a singleton, but every call creates a new hub.
     */
    private static final CategoriesHubFactory INSTANCE = new CategoriesHubFactory();

    public CategoriesListenerHub createHub() {
        return new CategoriesListenerHub();
    }

    @Override
    public CategoriesListenerHub a() {
        return createHub();
    }

    public static CategoriesHubFactory create() {
        return INSTANCE;
    }
}
