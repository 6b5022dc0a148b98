/*
 * Stands between the presenter and BonusCardsListView. Each view method wraps its arguments in a
 * command and records it in Moxy's command queue under the command's strategy. Then, if views are
 * attached, it calls the same method on each and tells the queue that the command ran. The
 * strategies decide what a newly attached view gets replayed: OneExecution commands are delivered
 * once, AddToEndSingle keeps only the last command of its name, and Skip commands are never kept.
 * Commands sharing "tag_error" or "tag_content" are grouped under TagStateStrategy.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.presentation.utils.TagStateStrategy;
import ru.rambler.popcorn.sdk.data.model.bonus.BonusCardData;

/**
 * Keeps the commands of BonusCardsListView by their strategies and replays them to a re-attached
 * view.
 */
public class BonusCardsListViewState extends MvpViewState<BonusCardsListView> implements BonusCardsListView {

    /**
     * Under OneExecutionStateStrategy, a removal made while no view is attached is kept, delivered
     * once to the next view and then dropped, so a row is not removed again on reattach.
     */
    public class SelectPositionCommand extends ViewCommand<BonusCardsListView> {
        public final int position;

        SelectPositionCommand(int position) {
            super("selectPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.selectPosition(this.position);
        }
    }

    /**
     * Shares its tag with ClearErrorsCommand. How the two interact in the queue is decided by
     * TagStateStrategy.
     */
    public class ShowErrorCommand extends ViewCommand<BonusCardsListView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("tag_error", TagStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.showError(this.message);
        }
    }

    /**
     * Shares "tag_content" with HideContentCommand. The lists are stored by reference, as they
     * were passed.
     */
    public class ShowContentCommand extends ViewCommand<BonusCardsListView> {
        public final List<BonusCard> bonusCards;
        public final List<BonusCardData> items;

        ShowContentCommand(List<BonusCard> bonusCards, List<BonusCardData> items) {
            super("tag_content", TagStateStrategy.class);
            this.bonusCards = bonusCards;
            this.items = items;
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.showContent(this.bonusCards, this.items);
        }
    }

    /**
     * With AddToEndSingleStrategy only the latest progress state is kept. For example,
     * showProgress(true) followed by showProgress(false) leaves only false to replay.
     */
    public class ShowProgressCommand extends ViewCommand<BonusCardsListView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.showProgress(this.show);
        }
    }

    /**
     * SkipStrategy shows the message only to views attached right now; a view attached later never
     * sees it.
     */
    public class ShowRemovedMessageCommand extends ViewCommand<BonusCardsListView> {
        public final String message;

        ShowRemovedMessageCommand(String message) {
            super("showRemovedMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.showRemovedMessage(this.message);
        }
    }

    /**
     * Like selectPosition, this is delivered once to a view that attaches later.
     */
    public class SetRefreshEnabledCommand extends ViewCommand<BonusCardsListView> {
        public final boolean enabled;

        SetRefreshEnabledCommand(boolean enabled) {
            super("setRefreshEnabled", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.setRefreshEnabled(this.enabled);
        }
    }

    public class HideContentCommand extends ViewCommand<BonusCardsListView> {
        HideContentCommand() {
            super("tag_content", TagStateStrategy.class);
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.hideContent();
        }
    }

    /**
     * Toasts are not kept, so they do not repeat when a view reattaches.
     */
    public class ShowMessageCommand extends ViewCommand<BonusCardsListView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    public class ClearErrorsCommand extends ViewCommand<BonusCardsListView> {
        ClearErrorsCommand() {
            super("tag_error", TagStateStrategy.class);
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.clearErrors();
        }
    }

    /**
     * Skipped like the messages; the fragment's showAddCard does nothing.
     */
    public class ShowAddCardCommand extends ViewCommand<BonusCardsListView> {
        ShowAddCardCommand() {
            super("showAddCard", SkipStrategy.class);
        }

        @Override
        public void apply(BonusCardsListView mvpView) {
            mvpView.showAddCard();
        }
    }

    @Override
    public void selectPosition(int position) {
        SelectPositionCommand command = new SelectPositionCommand(position);
        // The command is recorded first, so a view that attaches later still gets it, as its
        // strategy allows.
        viewCommands.beforeApply(command);
        // With no view attached, the command waits in the queue and afterApply is not called.
        if (hasNotView()) return;
        // Each attached view gets the call directly, not through the command.
        for (BonusCardsListView view : views) {
            view.selectPosition(position);
        }
        // Tells the queue the command was applied, which lets a OneExecution command drop out.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent(List<BonusCard> bonusCards, List<BonusCardData> items) {
        ShowContentCommand command = new ShowContentCommand(bonusCards, items);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.showContent(bonusCards, items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.showProgress(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRemovedMessage(String message) {
        ShowRemovedMessageCommand command = new ShowRemovedMessageCommand(message);
        // For a SkipStrategy command nothing is kept, so a removal message sent with no view
        // attached is lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.showRemovedMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        SetRefreshEnabledCommand command = new SetRefreshEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.setRefreshEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideContent() {
        // This command carries no data; its tag alone ties it to ShowContentCommand.
        HideContentCommand command = new HideContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.hideContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clearErrors() {
        ClearErrorsCommand command = new ClearErrorsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.clearErrors();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAddCard() {
        ShowAddCardCommand command = new ShowAddCardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (BonusCardsListView view : views) {
            view.showAddCard();
        }
        viewCommands.afterApply(command);
    }
}
