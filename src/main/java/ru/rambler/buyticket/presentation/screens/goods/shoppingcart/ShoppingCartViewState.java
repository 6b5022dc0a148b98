/*
 * Sits between the cart presenter and its views. Each view method wraps its arguments in a command
 * and lets the command queue apply that command's strategy. If any view is attached, it then calls
 * the same method on each one and reports the command as applied. When a view attaches later,
 * queued commands are replayed through their apply methods, so what a new view sees depends on
 * each strategy. All nine methods follow the same steps in the same order, and each nested command
 * class carries one method's arguments and strategy.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;

public class ShoppingCartViewState extends MvpViewState<ShoppingCartView>
        implements ShoppingCartView {

    /**
     * Skip-strategy command: nothing is retained, so with no view attached this navigation is
     * simply lost.
     */
    @Override
    public void navigateToPreviousScreen() {
        NavigateToPreviousScreenCommand command = new NavigateToPreviousScreenCommand();
        // beforeApply must run before the view check, so commands kept by their strategy are
        // queued even while no view is attached.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        // Every attached view gets the call, not just the first.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.navigateToPreviousScreen();
        }

        // Reached only when at least one view received the call; the early return above skips it.
        this.viewCommands.afterApply(command);
    }

    /**
     * SingleStateStrategy makes queuing this discard everything queued before, so a returning view
     * is rebuilt from this pager setup onward.
     */
    @Override
    public void setupGoodsAndTicketsViewPager(@NonNull List<? extends GoodsProduct> goods, List<? extends Ticket2> tickets) {
        SetupGoodsAndTicketsViewPagerCommand command = new SetupGoodsAndTicketsViewPagerCommand(goods, tickets);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.setupGoodsAndTicketsViewPager(goods, tickets);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * An earlier queued totals command is replaced. A view attaching after three count changes
     * therefore receives only the last total.
     */
    @Override
    public void showTotalPriceAndCounts(double total, int ticketsCount, Integer goodsCount) {
        ShowTotalPriceAndCountsCommand command = new ShowTotalPriceAndCountsCommand(total, ticketsCount, goodsCount);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.showTotalPriceAndCounts(total, ticketsCount, goodsCount);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Not retained: a row update sent while detached is never redelivered.
     */
    @Override
    public void updateItemCount(@NonNull GoodsProduct selectedGood, int itemPosition) {
        UpdateItemCountCommand command = new UpdateItemCountCommand(selectedGood, itemPosition);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.updateItemCount(selectedGood, itemPosition);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The position is the adapter index passed from the presenter; like other skip commands it is
     * not queued.
     */
    @Override
    public void deleteItemInPosition(int itemPosition) {
        DeleteItemInPositionCommand command = new DeleteItemInPositionCommand(itemPosition);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.deleteItemInPosition(itemPosition);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A deletion confirmation requested while detached is lost rather than shown on return,
     * because SkipStrategy keeps nothing.
     */
    @Override
    public void showDeleteGoodDialog(@NonNull GoodsProduct selectedGood, int itemPosition) {
        ShowDeleteGoodDialogCommand command = new ShowDeleteGoodDialogCommand(selectedGood, itemPosition);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.showDeleteGoodDialog(selectedGood, itemPosition);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Not retained, like going back, so it reaches only views attached at this moment.
     */
    @Override
    public void navigateToNextScreen() {
        NavigateToNextScreenCommand command = new NavigateToNextScreenCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.navigateToNextScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Loading state is kept. showLoading(true) sent while detached is replayed on attach, and a
     * later showLoading(false) replaces it in the queue.
     */
    @Override
    public void showLoading(boolean showLoading) {
        ShowLoadingCommand command = new ShowLoadingCommand(showLoading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.showLoading(showLoading);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Error text reaches only views attached at this moment; a detached screen never sees it.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ShoppingCartView view = (ShoppingCartView) iterator.next();
            view.showErrorMessage(errorMessage);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Carries the error text for one delivery; the string passed to super names the command after
     * its view method.
     */
    public class ShowErrorMessageCommand extends ViewCommand<ShoppingCartView> {
        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", SkipStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.showErrorMessage(this.errorMessage);
        }
    }

    /**
     * Stores the flag so replay restores exactly the loading state last queued.
     */
    public class ShowLoadingCommand extends ViewCommand<ShoppingCartView> {
        public final boolean showLoading;

        ShowLoadingCommand(boolean showLoading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.showLoading = showLoading;
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.showLoading(this.showLoading);
        }
    }

    /**
     * Takes no arguments; apply only repeats the navigation call.
     */
    public class NavigateToNextScreenCommand extends ViewCommand<ShoppingCartView> {
        NavigateToNextScreenCommand() {
            super("navigateToNextScreen", SkipStrategy.class);
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.navigateToNextScreen();
        }
    }

    /**
     * Stores the product and row for the dialog; apply passes both back unchanged.
     */
    public class ShowDeleteGoodDialogCommand extends ViewCommand<ShoppingCartView> {
        /**
         * Holds the GoodsProduct reference itself, not a copy of its fields.
         */
        public final GoodsProduct selectedGood;
        public final int itemPosition;

        ShowDeleteGoodDialogCommand(GoodsProduct selectedGood, int itemPosition) {
            super("showDeleteGoodDialog", SkipStrategy.class);
            this.selectedGood = selectedGood;
            this.itemPosition = itemPosition;
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.showDeleteGoodDialog(this.selectedGood, this.itemPosition);
        }
    }

    /**
     * Holds only the row index to remove.
     */
    public class DeleteItemInPositionCommand extends ViewCommand<ShoppingCartView> {
        public final int itemPosition;

        DeleteItemInPositionCommand(int itemPosition) {
            super("deleteItemInPosition", SkipStrategy.class);
            this.itemPosition = itemPosition;
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.deleteItemInPosition(this.itemPosition);
        }
    }

    /**
     * Keeps the product reference and its row, so the view reads whatever quantity the product
     * holds when apply runs.
     */
    public class UpdateItemCountCommand extends ViewCommand<ShoppingCartView> {
        public final GoodsProduct selectedGood;
        public final int itemPosition;

        UpdateItemCountCommand(GoodsProduct selectedGood, int itemPosition) {
            super("updateItemCount", SkipStrategy.class);
            this.selectedGood = selectedGood;
            this.itemPosition = itemPosition;
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.updateItemCount(this.selectedGood, this.itemPosition);
        }
    }

    public class ShowTotalPriceAndCountsCommand extends ViewCommand<ShoppingCartView> {
        public final double total;
        public final int ticketsCount;
        /**
         * Boxed to match the view signature; the presenter's int count is autoboxed when passed
         * in.
         */
        public final Integer goodsCount;

        ShowTotalPriceAndCountsCommand(double total, int ticketsCount, Integer goodsCount) {
            super("showTotalPriceAndCounts", AddToEndSingleStrategy.class);
            this.total = total;
            this.ticketsCount = ticketsCount;
            this.goodsCount = goodsCount;
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.showTotalPriceAndCounts(this.total, this.ticketsCount, this.goodsCount);
        }
    }

    /**
     * Stores the two lists as given, so a replay shows their contents at replay time.
     */
    public class SetupGoodsAndTicketsViewPagerCommand extends ViewCommand<ShoppingCartView> {
        @NonNull
        public final List<? extends GoodsProduct> goods;
        public final List<? extends Ticket2> tickets;

        SetupGoodsAndTicketsViewPagerCommand(List<? extends GoodsProduct> goods, List<? extends Ticket2> tickets) {
            super("setupGoodsAndTicketsViewPager", SingleStateStrategy.class);
            this.goods = goods;
            this.tickets = tickets;
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.setupGoodsAndTicketsViewPager(this.goods, this.tickets);
        }
    }

    /**
     * Takes no arguments, like the next-screen command, and is never queued.
     */
    public class NavigateToPreviousScreenCommand extends ViewCommand<ShoppingCartView> {
        NavigateToPreviousScreenCommand() {
            super("navigateToPreviousScreen", SkipStrategy.class);
        }

        @Override
        public void apply(ShoppingCartView view) {
            view.navigateToPreviousScreen();
        }
    }

}
