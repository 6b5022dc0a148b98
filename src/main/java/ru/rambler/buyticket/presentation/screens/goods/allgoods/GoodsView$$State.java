/*
 * Each GoodsView call is wrapped in a command carrying its arguments and passed to apply. apply
 * first gives the command to the queue, where its strategy decides whether it is kept for views
 * that attach later. It then runs the command on each attached view and closes with afterApply.
 * showGoods and setLoading use AddToEndSingleStrategy, so only their latest call stays queued and
 * is replayed. The navigation, selection and error calls use SkipStrategy and reach only views
 * attached at the moment of the call.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;

/**
 * The view state GoodsPresenter$$ViewStateProvider hands out: the commands of the calls the
 * presenter makes, on top of those GoodsViewState records.
 */
public class GoodsView$$State extends GoodsViewState {

    @Override
    public void showGoods(List<GoodsOrder> goods) {
        apply(new ShowGoodsCommand(goods));
    }

    @Override
    public void selectCategory(int position) {
        apply(new SelectCategoryCommand(position));
    }

    @Override
    public void goBack() {
        apply(new GoBackCommand());
    }

    @Override
    public void openCart() {
        apply(new OpenCartCommand());
    }

    @Override
    public void setLoading(boolean loading) {
        apply(new SetLoadingCommand(loading));
    }

    @Override
    public void openPayment(Order3 order) {
        apply(new OpenPaymentCommand(order));
    }

    @Override
    public void showError(String text) {
        apply(new ShowErrorCommand(text));
    }

    /**
     * beforeApply must run before the early return, so a command meant to be kept is queued even
     * while no view is attached.
     */
    private void apply(ViewCommand<GoodsView> command) {
        this.viewCommands.beforeApply(command);
        // With no view, the command does not run now. A kept command reaches the next attached
        // view, a skipped one is lost, and afterApply does not run.
        if (hasNotView()) {
            return;
        }
        // Several views may be attached, and each receives the same command instance.
        for (GoodsView view : this.views) {
            command.apply(view);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowGoodsCommand extends ViewCommand<GoodsView> {
        public final List<GoodsOrder> goods;

        ShowGoodsCommand(List<GoodsOrder> goods) {
            // Only the newest list stays queued, so a view that attaches later sees the current
            // goods rather than each earlier list.
            super("showGoods", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(GoodsView view) {
            view.showGoods(goods);
        }
    }

    public class SelectCategoryCommand extends ViewCommand<GoodsView> {
        public final int position;

        SelectCategoryCommand(int position) {
            // The selection is not replayed, so a view that attaches later keeps its own selected
            // category.
            super("selectCategory", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(GoodsView view) {
            view.selectCategory(position);
        }
    }

    public class GoBackCommand extends ViewCommand<GoodsView> {
        GoBackCommand() {
            super("goBack", SkipStrategy.class);
        }

        @Override
        public void apply(GoodsView view) {
            view.goBack();
        }
    }

    public class OpenCartCommand extends ViewCommand<GoodsView> {
        OpenCartCommand() {
            super("openCart", SkipStrategy.class);
        }

        @Override
        public void apply(GoodsView view) {
            view.openCart();
        }
    }

    public class SetLoadingCommand extends ViewCommand<GoodsView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            // Kept like showGoods, so a view that reattaches gets the last loading state instead
            // of a spinner left on or off.
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(GoodsView view) {
            view.setLoading(loading);
        }
    }

    public class OpenPaymentCommand extends ViewCommand<GoodsView> {
        public final Order3 order;

        OpenPaymentCommand(Order3 order) {
            // Being skipped, opening payment happens once and is not repeated when a view
            // reattaches. goBack and openCart follow the same rule.
            super("openPayment", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(GoodsView view) {
            view.openPayment(order);
        }
    }

    public class ShowErrorCommand extends ViewCommand<GoodsView> {
        public final String text;

        ShowErrorCommand(String text) {
            // An error raised while no view is attached is never shown.
            super("showError", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(GoodsView view) {
            view.showError(text);
        }
    }
}
