/*
 * Buffers calls on the discount-ticket view so the presenter can issue them whether or not a view
 * is attached. Each view method wraps its arguments in a command and registers it with the Moxy
 * command queue. It then forwards the call to every attached view and tells the queue the command
 * was applied. The content, banner and price commands use AddToEndSingleStrategy, so only their
 * latest instance is kept and replayed to a view that attaches later. The two navigation commands
 * use SkipStrategy and reach only views attached at call time.
 */
package ru.rambler.buyticket.presentation.screens.discount.presenter;

import java.util.List;
import java.util.Map;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.presentation.screens.discount.model.DiscountTicketData;

public class DiscountViewState extends MvpViewState<DiscountTicketView> implements DiscountTicketView {

    @Override
    public void resetView() {
        NavigateToPreviousScreenCommand command = new NavigateToPreviousScreenCommand();
        // beforeApply runs before the view check so the command is queued (or, under SkipStrategy,
        // dropped) even with no view attached; that is how a later view gets the latest state.
        viewCommands.beforeApply(command);

        // With no view attached the call stops here and afterApply is skipped, leaving the queue
        // as the strategy arranged it in beforeApply.
        if (hasNotView()) return;

        for (DiscountTicketView view : views) {
            view.resetView();
        }

        // afterApply lets the strategy adjust the queue once every attached view has received the
        // call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDiscounts(Map<DiscountTicketData, ? extends List<? extends TicketType>> map) {
        // The command holds the map by reference, so a replayed view sees the map object as it is
        // at replay time.
        ShowContentCommand command = new ShowContentCommand(map);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DiscountTicketView view : views) {
            view.showDiscounts(map);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDiscountAvailable(boolean isShow) {
        ShowBannerCommand command = new ShowBannerCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DiscountTicketView view : views) {
            view.showDiscountAvailable(isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDiscountResult(Order3 order) {
        NavigateToNextScreenCommand command = new NavigateToNextScreenCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DiscountTicketView view : views) {
            view.showDiscountResult(order);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTotal(double price) {
        UpdateFinalPriceCommand command = new UpdateFinalPriceCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DiscountTicketView view : views) {
            view.showTotal(price);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Reset command tagged navigateToPreviousScreen; SkipStrategy keeps it out of the queue, so a
     * view that attaches later is not reset again.
     */
    public class NavigateToPreviousScreenCommand extends ViewCommand {
        NavigateToPreviousScreenCommand() {
            super("navigateToPreviousScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((DiscountTicketView) mvpView).resetView();
        }

        /**
         * Calls the view method directly on the given view, bypassing the command queue and its
         * strategy.
         */
        public void dispatch(DiscountTicketView dispatched) {
            dispatched.resetView();
        }
    }

    public class ShowContentCommand extends ViewCommand {
        public final Map<DiscountTicketData, ? extends List<? extends TicketType>> content;

        ShowContentCommand(Map<DiscountTicketData, ? extends List<? extends TicketType>> content) {
            super("showContent", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((DiscountTicketView) mvpView).showDiscounts(content);
        }

        public void dispatch(DiscountTicketView dispatched) {
            dispatched.showDiscounts(content);
        }
    }

    public class ShowBannerCommand extends ViewCommand {
        public final boolean isShow;

        ShowBannerCommand(boolean isShow) {
            super("showBanner", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((DiscountTicketView) mvpView).showDiscountAvailable(isShow);
        }

        public void dispatch(DiscountTicketView dispatched) {
            dispatched.showDiscountAvailable(isShow);
        }
    }

    public class NavigateToNextScreenCommand extends ViewCommand {
        public final Order3 nextScreen;

        NavigateToNextScreenCommand(Order3 order) {
            // SkipStrategy means the order result is delivered only to views attached at the
            // moment it arrives.
            super("navigateToNextScreen", SkipStrategy.class);
            this.nextScreen = order;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((DiscountTicketView) mvpView).showDiscountResult(nextScreen);
        }

        public void dispatch(DiscountTicketView dispatched) {
            dispatched.showDiscountResult(nextScreen);
        }
    }

    public class UpdateFinalPriceCommand extends ViewCommand {
        public final double price;

        UpdateFinalPriceCommand(double price) {
            // Tagged onUpdateFinalPrice; under AddToEndSingleStrategy only the newest total stays
            // queued, e.g. totals 500.0 then 450.0 leave just 450.0 for replay.
            super("onUpdateFinalPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((DiscountTicketView) mvpView).showTotal(price);
        }

        public void dispatch(DiscountTicketView dispatched) {
            dispatched.showTotal(price);
        }
    }

}
