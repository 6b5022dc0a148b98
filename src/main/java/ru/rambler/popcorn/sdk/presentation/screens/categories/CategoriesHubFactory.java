/*
 * Supplies CategoriesListenerHub instances to dependency injection through one shared, stateless
 * factory; each get call builds a new, empty hub.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories;

public final class CategoriesHubFactory implements dagger.internal.Factory<CategoriesListenerHub> {

    private static final CategoriesHubFactory INSTANCE = new CategoriesHubFactory();

    public CategoriesListenerHub createHub() {
        return new CategoriesListenerHub();
    }

    @Override
    public CategoriesListenerHub get() {
        return createHub();
    }

    public static CategoriesHubFactory create() {
        return INSTANCE;
    }
}
