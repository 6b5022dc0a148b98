/*
 * Moxy view state that sits between the combo presenter and its views. Each view method wraps its
 * arguments in a command and lets the command's strategy record it in viewCommands. It then
 * delivers the call to every attached view and lets the strategy react to the delivery. The
 * command classes keep the arguments and a tag naming the method, so stored commands can be
 * replayed through apply to a view that attaches later.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.goods.Goods;

public class SnackBarComboViewState
extends MvpViewState<SnackBarComboView>
implements SnackBarComboView {
    @Override
    public void firstStepTutorial() {
        FirstStepTutorialCommand firstStepTutorialCommand = new FirstStepTutorialCommand();
        // beforeApply runs before the view check so the strategy sees every call, even with no
        // view attached; returning early then skips afterApply.
        this.viewCommands.beforeApply(firstStepTutorialCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SnackBarComboView snackBarComboView : this.views) {
            snackBarComboView.firstStepTutorial();
        }
        this.viewCommands.afterApply(firstStepTutorialCommand);
    }

    @Override
    public void navigateToPreviousScreen() {
        NavigateToPreviousScreenCommand navigateToPreviousScreenCommand = new NavigateToPreviousScreenCommand();
        this.viewCommands.beforeApply(navigateToPreviousScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SnackBarComboView snackBarComboView : this.views) {
            snackBarComboView.navigateToPreviousScreen();
        }
        this.viewCommands.afterApply(navigateToPreviousScreenCommand);
    }

    @Override
    public void notifyComboGroupCompletionStateChanged(String groupId) {
        NotifyComboGroupCompletionStateChangedCommand notifyComboGroupCompletionStateChangedCommand = new NotifyComboGroupCompletionStateChangedCommand(groupId);
        this.viewCommands.beforeApply(notifyComboGroupCompletionStateChangedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SnackBarComboView snackBarComboView : this.views) {
            snackBarComboView.notifyComboGroupCompletionStateChanged(groupId);
        }
        this.viewCommands.afterApply(notifyComboGroupCompletionStateChangedCommand);
    }

    @Override
    public void openFinalComboFragment(Goods goods) {
        OpenFinalComboFragmentCommand openFinalComboFragmentCommand = new OpenFinalComboFragmentCommand(goods);
        this.viewCommands.beforeApply(openFinalComboFragmentCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SnackBarComboView snackBarComboView : this.views) {
            snackBarComboView.openFinalComboFragment(goods);
        }
        this.viewCommands.afterApply(openFinalComboFragmentCommand);
    }

    @Override
    public void notifyCompletedStateChanged(boolean completed) {
        NotifyCompletedStateChangedCommand notifyCompletedStateChangedCommand = new NotifyCompletedStateChangedCommand(completed);
        this.viewCommands.beforeApply(notifyCompletedStateChangedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SnackBarComboView snackBarComboView : this.views) {
            snackBarComboView.notifyCompletedStateChanged(completed);
        }
        this.viewCommands.afterApply(notifyCompletedStateChangedCommand);
    }

    @Override
    public void setComboPrice(double price) {
        SetComboPriceCommand setComboPriceCommand = new SetComboPriceCommand(price);
        this.viewCommands.beforeApply(setComboPriceCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SnackBarComboView snackBarComboView : this.views) {
            snackBarComboView.setComboPrice(price);
        }
        this.viewCommands.afterApply(setComboPriceCommand);
    }

    /**
     * Carries no arguments; apply replays the tutorial call on a view that attaches while the
     * command is still queued.
     */
    public class FirstStepTutorialCommand
    extends ViewCommand<SnackBarComboView> {
        FirstStepTutorialCommand() {
            super("firstStepTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnackBarComboView snackBarComboView) {
            snackBarComboView.firstStepTutorial();
        }
    }

    /**
     * Carries no arguments; the tag and SkipStrategy match the navigateToPreviousScreen method.
     */
    public class NavigateToPreviousScreenCommand
    extends ViewCommand<SnackBarComboView> {
        NavigateToPreviousScreenCommand() {
            super("navigateToPreviousScreen", SkipStrategy.class);
        }

        @Override
        public void apply(SnackBarComboView snackBarComboView) {
            snackBarComboView.navigateToPreviousScreen();
        }
    }

    public class NotifyComboGroupCompletionStateChangedCommand
    extends ViewCommand<SnackBarComboView> {
        /**
         * Stored so apply passes exactly the value given to the view state.
         */
        public final String groupId;

        NotifyComboGroupCompletionStateChangedCommand(String groupId) {
            super("notifyComboGroupCompletionStateChanged", SkipStrategy.class);
            this.groupId = groupId;
        }

        @Override
        public void apply(SnackBarComboView snackBarComboView) {
            snackBarComboView.notifyComboGroupCompletionStateChanged(this.groupId);
        }
    }

    public class OpenFinalComboFragmentCommand
    extends ViewCommand<SnackBarComboView> {
        /**
         * Stored so apply hands the same goods to a replayed view.
         */
        public final Goods goods;

        OpenFinalComboFragmentCommand(Goods goods) {
            super("openFinalComboFragment", SkipStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(SnackBarComboView snackBarComboView) {
            snackBarComboView.openFinalComboFragment(this.goods);
        }
    }

    public class NotifyCompletedStateChangedCommand
    extends ViewCommand<SnackBarComboView> {
        /**
         * The completion flag to pass on in apply.
         */
        public final boolean completed;

        NotifyCompletedStateChangedCommand(boolean completed) {
            super("notifyCompletedStateChanged", SkipStrategy.class);
            this.completed = completed;
        }

        @Override
        public void apply(SnackBarComboView snackBarComboView) {
            snackBarComboView.notifyCompletedStateChanged(this.completed);
        }
    }

    public class SetComboPriceCommand
    extends ViewCommand<SnackBarComboView> {
        /**
         * The price to pass on in apply.
         */
        public final double price;

        SetComboPriceCommand(double price) {
            super("setComboPrice", SkipStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(SnackBarComboView snackBarComboView) {
            snackBarComboView.setComboPrice(this.price);
        }
    }
}
