package ru.rambler.popcorn.sdk.domain.repository;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.colors.Colors;

/**
 * The colour theme on the back end, and the hash that changes whenever the theme does.
 */
public interface ColorsRemoteSource {

    Observable<Colors> getColors();

    Observable<String> getKey();
}
