/*
 * Records each call on the selected-goods view as a Moxy command and forwards it to every attached
 * view, so that a view attaching later can be restored from the stored commands. Each interface
 * method builds its command, hands it to viewCommands.beforeApply, returns early when no view is
 * attached, and otherwise calls the same method on every view before finishing with afterApply.
 * The nested command classes carry the call's arguments and a strategy that decides what is kept
 * for replay. close and addGoodsAndClose are never kept, showGoodsInfo calls pile up in order, and
 * showGoods and updateCountAndPrice keep only their latest call.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.ListItem;

public class GoodsSelectedViewState extends MvpViewState<SelectedGoodsView> implements SelectedGoodsView {

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        // The command is registered before the view check, so under a storing strategy it is
        // queued even with no view attached and is replayed when one attaches.
        viewCommands.beforeApply(command);

        // With no view the method ends here and afterApply is skipped, leaving the queue as
        // beforeApply set it.
        if (hasNotView()) {
            return;
        }

        for (SelectedGoodsView selectedGoodsView : views) {
            selectedGoodsView.close();
        }
        // afterApply lets the command's strategy adjust the stored queue after every view has run
        // the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showGoodsInfo(String title, String description) {
        ShowGoodsInfoCommand command = new ShowGoodsInfoCommand(title, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectedGoodsView selectedGoodsView : views) {
            selectedGoodsView.showGoodsInfo(title, description);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showGoods(List<ListItem> list) {
        ShowGoodsCommand command = new ShowGoodsCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectedGoodsView selectedGoodsView : views) {
            selectedGoodsView.showGoods(list);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateCountAndPrice(int count, double price, int position) {
        UpdateCountAndPriceCommand command = new UpdateCountAndPriceCommand(count, price, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectedGoodsView selectedGoodsView : views) {
            selectedGoodsView.updateCountAndPrice(count, price, position);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void addGoodsAndClose(GoodsProduct goods, double price) {
        AddGoodsAndCloseCommand command = new AddGoodsAndCloseCommand(goods, price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SelectedGoodsView selectedGoodsView : views) {
            selectedGoodsView.addGoodsAndClose(goods, price);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The presenter's names for the three commands above; they record the same commands.
     */
    @Override
    public void showOptions(List<ListItem> items) {
        // Forwards to showGoods, so the items are stored under the showGoods tag and replace any
        // earlier list.
        showGoods(items);
    }

    @Override
    public void showCounts(int selectedCount, double totalPrice, int maxCount) {
        updateCountAndPrice(selectedCount, totalPrice, maxCount);
    }

    @Override
    public void addToCart(GoodsProduct goodsProduct, double totalPrice) {
        addGoodsAndClose(goodsProduct, totalPrice);
    }

    public class CloseCommand extends ViewCommand<SelectedGoodsView> {
        CloseCommand() {
            // SkipStrategy keeps close out of the queue, so a view that attaches later is not
            // closed again on replay.
            super("close", SkipStrategy.class);
        }

        @Override
        public void apply(SelectedGoodsView mvpView) {
            mvpView.close();
        }
    }

    public class ShowGoodsInfoCommand extends ViewCommand<SelectedGoodsView> {
        public final String title;
        public final String description;

        ShowGoodsInfoCommand(String title, String description) {
            // AddToEndStrategy appends every call, so a reattached view is shown each title and
            // description again, in call order.
            super("showGoodsInfo", AddToEndStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(SelectedGoodsView mvpView) {
            mvpView.showGoodsInfo(title, description);
        }
    }

    public class ShowGoodsCommand extends ViewCommand<SelectedGoodsView> {
        /**
         * The list reference is stored as passed, so later changes to that list also appear on
         * replay.
         */
        public final List<ListItem> goods;

        ShowGoodsCommand(List<ListItem> goods) {
            // AddToEndSingleStrategy drops earlier showGoods commands, so replay shows only the
            // newest list.
            super("showGoods", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(SelectedGoodsView mvpView) {
            mvpView.showGoods(goods);
        }
    }

    public class UpdateCountAndPriceCommand extends ViewCommand<SelectedGoodsView> {
        public final int count;
        public final double price;
        public final int position;

        UpdateCountAndPriceCommand(int count, double price, int position) {
            // Only the latest count and price update survives for replay; older ones are removed.
            super("updateCountAndPrice", AddToEndSingleStrategy.class);
            this.count = count;
            this.price = price;
            this.position = position;
        }

        @Override
        public void apply(SelectedGoodsView mvpView) {
            mvpView.updateCountAndPrice(count, price, position);
        }
    }

    public class AddGoodsAndCloseCommand extends ViewCommand<SelectedGoodsView> {
        public final GoodsProduct goods;
        public final double price;

        AddGoodsAndCloseCommand(GoodsProduct goods, double price) {
            // Skipped like close, so adding to the cart is never repeated when a view reattaches.
            super("addGoodsAndClose", SkipStrategy.class);
            this.goods = goods;
            this.price = price;
        }

        @Override
        public void apply(SelectedGoodsView mvpView) {
            mvpView.addGoodsAndClose(goods, price);
        }
    }
}
