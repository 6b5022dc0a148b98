/*
 * Supplies Moxy with the command-recording view state for ComboFinalPresenter; each getViewState
 * call builds a fresh ComboFinalViewState rather than reusing one.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ComboFinalPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // noinspection unchecked
        MvpViewState<? extends MvpView> mvpViewState = new ComboFinalViewState();
        return mvpViewState;
    }
}
