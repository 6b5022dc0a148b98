/*
 * Stands between the presenter and the attached category views, turning each view call into a
 * command object. Each method hands its command to viewCommands.beforeApply, which applies the
 * command's strategy. If no view is attached it stops there. Otherwise it calls the method on
 * every attached view and then reports the command through afterApply. The nested command classes
 * can replay their call on a single view through apply.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.goods.Goods;

public class GoodsCategoryViewState extends MvpViewState<GoodsCategoryView> implements GoodsCategoryView {

    @Override
    public void showSelectedGoods(Goods goods, int subGoodsIndex) {
        ShowSelectedGoodsCommand showSelectedGoodsCommand;
        // The command is registered before the view check, so the strategy sees it whether or not
        // a view is attached; with SkipStrategy it is not kept for later.
        viewCommands.beforeApply(showSelectedGoodsCommand = new ShowSelectedGoodsCommand(goods, subGoodsIndex));

        // With no attached view the call is dropped, and nothing is shown on later attachment.
        if (hasNotView()) {
            return;
        }

        for (GoodsCategoryView v : views) {
            v.showSelectedGoods(goods, subGoodsIndex);
        }
        // afterApply runs only after every attached view has been called.
        viewCommands.afterApply(showSelectedGoodsCommand);
    }

    /**
     * Captures the goods and index so the same call can be applied to a view later.
     */
    public class ShowSelectedGoodsCommand extends ViewCommand<GoodsCategoryView> {
        public final Goods goods;
        public final int subGoodsIndex;

        ShowSelectedGoodsCommand(Goods goods, int subGoodsIndex) {
            super("showSelectedGoods", SkipStrategy.class);
            this.goods = goods;
            this.subGoodsIndex = subGoodsIndex;
        }

        @Override
        public void apply(GoodsCategoryView mvpView) {
            mvpView.showSelectedGoods(goods, subGoodsIndex);
        }
    }

    @Override
    public void showMaxLimitMessage() {
        ShowMaxLimitMessageCommand showMaxLimitMessageCommand;
        // Follows the same order as showSelectedGoods: register, check for views, call each view,
        // then afterApply.
        viewCommands.beforeApply(showMaxLimitMessageCommand = new ShowMaxLimitMessageCommand());

        if (hasNotView()) {
            return;
        }

        for (GoodsCategoryView v : views) {
            v.showMaxLimitMessage();
        }
        viewCommands.afterApply(showMaxLimitMessageCommand);
    }

    /**
     * Carries no data, since the message needs no arguments.
     */
    public class ShowMaxLimitMessageCommand extends ViewCommand<GoodsCategoryView> {

        ShowMaxLimitMessageCommand() {
            super("showMaxLimitMessage", SkipStrategy.class);
        }

        @Override
        public void apply(GoodsCategoryView mvpView) {
            mvpView.showMaxLimitMessage();
        }
    }
}
