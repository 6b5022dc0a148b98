/*
 * Moxy view contract for the combo builder screen. Commands default to SkipStrategy, so they reach
 * only a view attached at call time, while firstStepTutorial is kept until it has been delivered
 * once.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.goods.Goods;

@StateStrategyType(value=SkipStrategy.class)
public interface SnackBarComboView extends MvpView {
    @StateStrategyType(value=OneExecutionStateStrategy.class)
    void firstStepTutorial();

    void navigateToPreviousScreen();

    void notifyComboGroupCompletionStateChanged(String groupId);

    void notifyCompletedStateChanged(boolean completed);

    void openFinalComboFragment(Goods goods);

    void setComboPrice(double price);
}
