/*
 * Records each GoodsView call as a Moxy view command and forwards it to every attached view, so
 * that a view attaching later can be brought up to date. Each method builds its command, hands it
 * to viewCommands.beforeApply, returns early when no view is attached, calls the same method on
 * every attached view, then calls afterApply. The strategy passed in each command's constructor
 * decides whether the command is kept for replay. Content and loading use AddToEndSingleStrategy,
 * while the navigation, error, cart and tab commands use SkipStrategy.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;

public abstract class GoodsViewState extends MvpViewState<GoodsView> implements GoodsView {
    @Override
    public void navigateToPreviousScreen() {
        NavigateToPreviousScreenCommand navigateToPreviousScreenCommand = new NavigateToPreviousScreenCommand();
        this.viewCommands.beforeApply(navigateToPreviousScreenCommand);
        // The command is registered before this check, so when no view is attached only commands
        // whose strategy keeps them survive; under SkipStrategy this navigation is simply dropped.
        if (hasNotView()) {
            return;
        }
        for (GoodsView all : this.views) {
            all.navigateToPreviousScreen();
        }
        // afterApply runs only after every attached view has received the call, and it is skipped
        // entirely on the early return above.
        this.viewCommands.afterApply(navigateToPreviousScreenCommand);
    }

    /**
     * Replays navigateToPreviousScreen on one view; the method name and SkipStrategy are handed to
     * ViewCommand.
     */
    public class NavigateToPreviousScreenCommand extends ViewCommand<GoodsView> {
        NavigateToPreviousScreenCommand() {
            super("navigateToPreviousScreen", SkipStrategy.class);
        }

        @Override
        public void apply(GoodsView goodsView) {
            goodsView.navigateToPreviousScreen();
        }
    }

    @Override
    public void showContent(List<GoodsOrder> goods) {
        // The command holds the same list reference it was given, with no copy, so later changes
        // to that list show up if the command is replayed.
        ShowContentCommand showContentCommand = new ShowContentCommand(goods);
        this.viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodsView all : this.views) {
            all.showContent(goods);
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    public class ShowContentCommand extends ViewCommand<GoodsView> {
        public final List<GoodsOrder> goods;

        ShowContentCommand(List<GoodsOrder> goods) {
            // AddToEndSingleStrategy keeps only the latest showContent command in the queue, so a
            // reattaching view receives the most recent list once.
            super("showContent", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(GoodsView goodsView) {
            goodsView.showContent(this.goods);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodsView all : this.views) {
            all.showLoading(loading);
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<GoodsView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Same strategy as showContent, so only the last flag is kept: after showLoading(true)
            // then showLoading(false), a view attaching later is replayed with false only.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(GoodsView goodsView) {
            goodsView.showLoading(this.loading);
        }
    }

    @Override
    public void navigateToNextScreen(Order3 order) {
        NavigateToNextScreenCommand navigateToNextScreenCommand = new NavigateToNextScreenCommand(order);
        this.viewCommands.beforeApply(navigateToNextScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodsView all : this.views) {
            all.navigateToNextScreen(order);
        }
        this.viewCommands.afterApply(navigateToNextScreenCommand);
    }

    public class NavigateToNextScreenCommand extends ViewCommand<GoodsView> {
        public final Order3 order;

        NavigateToNextScreenCommand(Order3 order) {
            // With SkipStrategy, a navigation requested while no view is attached is lost rather
            // than performed on reattach.
            super("navigateToNextScreen", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(GoodsView goodsView) {
            goodsView.navigateToNextScreen(this.order);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodsView all : this.views) {
            all.showErrorMessage(message);
        }
        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    public class ShowErrorMessageCommand extends ViewCommand<GoodsView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            // Error messages are not kept for replay either, so a message sent while no view is
            // attached is never shown.
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GoodsView goodsView) {
            goodsView.showErrorMessage(this.message);
        }
    }

    @Override
    public void showShoppingCart() {
        ShowShoppingCartCommand showShoppingCartCommand = new ShowShoppingCartCommand();
        this.viewCommands.beforeApply(showShoppingCartCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodsView all : this.views) {
            all.showShoppingCart();
        }
        this.viewCommands.afterApply(showShoppingCartCommand);
    }

    public class ShowShoppingCartCommand extends ViewCommand<GoodsView> {
        ShowShoppingCartCommand() {
            super("showShoppingCart", SkipStrategy.class);
        }

        @Override
        public void apply(GoodsView goodsView) {
            goodsView.showShoppingCart();
        }
    }

    @Override
    public void showTab(int position) {
        ShowTabCommand showTabCommand = new ShowTabCommand(position);
        this.viewCommands.beforeApply(showTabCommand);
        if (hasNotView()) {
            return;
        }
        for (GoodsView all : this.views) {
            all.showTab(position);
        }
        this.viewCommands.afterApply(showTabCommand);
    }

    public class ShowTabCommand extends ViewCommand<GoodsView> {
        public final int position;

        ShowTabCommand(int position) {
            // The position is passed through unchecked; like the cart command above, it reaches
            // only the views attached when showTab is called.
            super("showTab", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(GoodsView goodsView) {
            goodsView.showTab(this.position);
        }
    }
}
