/*
 * View contract for the soon screen: the state switching from StateView plus the list of posters.
 */
package ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen;

import java.util.List;

import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.StateView;

public interface MoviesSoonView extends StateView {

    void showMovies(List<IntWrapper> items);
}
