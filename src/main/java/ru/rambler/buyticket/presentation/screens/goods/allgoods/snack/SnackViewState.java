/*
 * Queues and replays calls from the snack screen presenter to its attached views, following the
 * Moxy view-state pattern. Each public method wraps its arguments in a command, lets the command
 * queue record it according to its strategy, calls the same method on each attached view, then
 * marks the command applied. With no view attached, the method returns right after recording, so
 * delivery depends on the strategy. SkipStrategy commands are not kept and are lost, while
 * AddToEndSingleStrategy commands stay queued and are replayed through apply when a view attaches.
 * Only the discounts block visibility and the discount banners use the replayed strategy.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsLabel;

public class SnackViewState extends MvpViewState<SnackBarMainView> implements SnackBarMainView {

    public class NavigateToPreviousScreenCommand extends ViewCommand<SnackBarMainView> {
        NavigateToPreviousScreenCommand() {
            // The name string identifies the command in the queue. With SkipStrategy, going back
            // happens only if a view is attached right now and is never replayed later.
            super("navigateToPreviousScreen", SkipStrategy.class);
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.navigateToPreviousScreen();
        }
    }

    @Override
    public void navigateToPreviousScreen() {
        NavigateToPreviousScreenCommand command = new NavigateToPreviousScreenCommand();
        // Recording comes before the view check so the queue sees every call, even those no view
        // receives.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply; for a skipped command nothing is queued, so the
        // navigation is simply dropped.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, not only the first one.
        for (SnackBarMainView view : views) {
            view.navigateToPreviousScreen();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<SnackBarMainView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnackBarMainView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateToNextScreenCommand extends ViewCommand<SnackBarMainView> {
        /**
         * The command keeps a reference to the order object handed to the next screen, not a copy.
         */
        public final Order3 screen;

        NavigateToNextScreenCommand(Order3 screen) {
            super("navigateToNextScreen", SkipStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.navigateToNextScreen(screen);
        }
    }

    @Override
    public void navigateToNextScreen(Order3 screen) {
        NavigateToNextScreenCommand command = new NavigateToNextScreenCommand(screen);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnackBarMainView view : views) {
            view.navigateToNextScreen(screen);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SnackBarMainView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnackBarMainView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class SetBasketCountCommand extends ViewCommand<SnackBarMainView> {
        public final int count;

        SetBasketCountCommand(int count) {
            super("setBasketCount", SkipStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.setBasketCount(count);
        }
    }

    @Override
    public void setBasketCount(int count) {
        SetBasketCountCommand command = new SetBasketCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnackBarMainView view : views) {
            view.setBasketCount(count);
        }

        viewCommands.afterApply(command);
    }

    public class SetConcessionCountCommand extends ViewCommand<SnackBarMainView> {
        public final int count;
        /**
         * Count and total travel together in one command, so a view never receives a count without
         * its matching total.
         */
        public final int total;

        SetConcessionCountCommand(int count, int total) {
            super("setConcessionCount", SkipStrategy.class);
            this.count = count;
            this.total = total;
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.setConcessionCount(count, total);
        }
    }

    @Override
    public void setConcessionCount(int count, int total) {
        SetConcessionCountCommand command = new SetConcessionCountCommand(count, total);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnackBarMainView view : views) {
            view.setConcessionCount(count, total);
        }

        viewCommands.afterApply(command);
    }

    public class SetDiscountsBlockVisibleCommand extends ViewCommand<SnackBarMainView> {
        public final boolean visible;

        SetDiscountsBlockVisibleCommand(boolean visible) {
            // AddToEndSingleStrategy keeps only the newest visibility command. Calling with true
            // and then false leaves just false queued, so a view attaching later shows a hidden
            // block.
            super("setDiscountsBlockVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.setDiscountsBlockVisible(visible);
        }
    }

    @Override
    public void setDiscountsBlockVisible(boolean visible) {
        SetDiscountsBlockVisibleCommand command = new SetDiscountsBlockVisibleCommand(visible);
        // Unlike the skip-strategy methods, the command recorded here survives a missing view and
        // is replayed on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnackBarMainView view : views) {
            view.setDiscountsBlockVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetDiscountBannersCommand extends ViewCommand<SnackBarMainView> {
        /**
         * The queued command keeps the list by reference, so a later replay shows whatever that
         * list holds at replay time.
         */
        public final List<? extends GoodsLabel> banners;

        SetDiscountBannersCommand(List<? extends GoodsLabel> banners) {
            super("setDiscountBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.setDiscountBanners(banners);
        }
    }

    @Override
    public void setDiscountBanners(List<? extends GoodsLabel> banners) {
        SetDiscountBannersCommand command = new SetDiscountBannersCommand(banners);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnackBarMainView view : views) {
            view.setDiscountBanners(banners);
        }

        viewCommands.afterApply(command);
    }

    public class ShowShoppingCartCommand extends ViewCommand<SnackBarMainView> {
        ShowShoppingCartCommand() {
            // Skip strategy: the cart opens only on views attached at the moment of the call.
            super("showShoppingCart", SkipStrategy.class);
        }

        @Override
        public void apply(SnackBarMainView mvpView) {
            mvpView.showShoppingCart();
        }
    }

    @Override
    public void showShoppingCart() {
        ShowShoppingCartCommand command = new ShowShoppingCartCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SnackBarMainView view : views) {
            view.showShoppingCart();
        }

        // afterApply runs only after all views were called, letting the queue settle the command
        // according to its strategy.
        viewCommands.afterApply(command);
    }
}
