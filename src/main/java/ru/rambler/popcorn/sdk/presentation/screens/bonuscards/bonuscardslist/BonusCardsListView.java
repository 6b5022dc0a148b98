/*
 * Moxy view contract for the bonus card list; the strategy on each method decides whether a call
 * is stored and replayed to a re-attached view.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.presentation.utils.TagStateStrategy;
import ru.rambler.popcorn.sdk.data.model.bonus.BonusCardData;

public interface BonusCardsListView extends MvpView {
    /**
     * Runs once and is not replayed, so a restored view does not jump to the position again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void selectPosition(int position);

    /**
     * showError and clearErrors share the tag tag_error, and showContent and hideContent share
     * tag_content, so each pair acts on one slot under TagStateStrategy.
     */
    @StateStrategyType(
            tag = "tag_error",
            value = TagStateStrategy.class
    )
    void showError(String message);

    @StateStrategyType(
            tag = "tag_content",
            value = TagStateStrategy.class
    )
    void showContent(List<BonusCard> bonusCards, List<BonusCardData> items);

    /**
     * Only the latest progress call is kept, so a re-attached view gets the current progress
     * state.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean show);

    /**
     * Dropped when no view is attached and never replayed; showMessage and showAddCard work the
     * same way.
     */
    @StateStrategyType(SkipStrategy.class)
    void showRemovedMessage(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setRefreshEnabled(boolean enabled);

    @StateStrategyType(
            tag = "tag_content",
            value = TagStateStrategy.class
    )
    void hideContent();

    @StateStrategyType(SkipStrategy.class)
    void showMessage(String message);

    @StateStrategyType(
            tag = "tag_error",
            value = TagStateStrategy.class
    )
    void clearErrors();

    @StateStrategyType(SkipStrategy.class)
    void showAddCard();
}
