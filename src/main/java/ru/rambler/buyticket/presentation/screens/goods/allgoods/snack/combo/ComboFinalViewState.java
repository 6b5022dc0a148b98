/*
 * Records every ComboFinalView call as a command so Moxy can replay it to views that attach later.
 * Each interface method wraps its arguments in a matching nested command, registers it with
 * viewCommands.beforeApply, forwards the call straight to every attached view and then calls
 * afterApply. With no view attached, the command only waits in the queue. The nested commands keep
 * their arguments in final fields and re-issue the same view call when replayed through apply.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rambler.buyticket.data.vo.goods.GoodsItem2;

public class ComboFinalViewState extends MvpViewState<ComboFinalView>
        implements ComboFinalView {

    @Override
    public void showGoodsGroupData(String imageUrl, String title, String description) {
        ComboFinalViewState.ShowGoodsGroupDataCommand command =
                new ComboFinalViewState.ShowGoodsGroupDataCommand(imageUrl, title, description);
        // Registered before the attached-view check, so the call is kept for later views; under
        // AddToEndSingleStrategy it replaces an earlier showGoodsGroupData command.
        this.viewCommands.beforeApply(command);
        // Without attached views the call is just queued and afterApply is skipped.
        if (!this.hasNotView()) {
            // Attached views get the call immediately, not through the command queue.
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ComboFinalView view = (ComboFinalView)iterator.next();
                view.showGoodsGroupData(imageUrl, title, description);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showComboOptions(List<? extends GoodsItem2> added) {
        ComboFinalViewState.ShowComboOptionsCommand command =
                new ComboFinalViewState.ShowComboOptionsCommand(added);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ComboFinalView view = (ComboFinalView)iterator.next();
                view.showComboOptions(added);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void openMainSnackBarFragment() {
        ComboFinalViewState.OpenMainSnackBarCommand command = new ComboFinalViewState.OpenMainSnackBarCommand();
        this.viewCommands.beforeApply(command);
        // afterApply runs only once a view has been updated; for OneExecutionStateStrategy that
        // step drops the command, so a navigation issued with no view stays queued until one
        // attaches.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ComboFinalView view = (ComboFinalView)iterator.next();
                view.openMainSnackBarFragment();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showTotalPrice(double totalPrice) {
        ComboFinalViewState.ShowTotalPriceCommand command = new ComboFinalViewState.ShowTotalPriceCommand(totalPrice);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ComboFinalView view = (ComboFinalView)iterator.next();
                view.showTotalPrice(totalPrice);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showCount(int count) {
        ComboFinalViewState.ShowCountCommand command = new ComboFinalViewState.ShowCountCommand(count);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ComboFinalView view = (ComboFinalView)iterator.next();
                view.showCount(count);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Replays showCount; its tag "showCount" is what AddToEndSingleStrategy matches, so only the
     * newest count survives.
     */
    public class ShowCountCommand extends ViewCommand {
        public final int count;

        @Override
        public void apply(MvpView view) {
            // apply casts to ComboFinalView, so the command works only on views of that type.
            this.invokeOn((ComboFinalView)view);
        }

        ShowCountCommand(int count) {
            super("showCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        public void invokeOn(ComboFinalView view) {
            view.showCount(this.count);
        }
    }

    /**
     * Replays showTotalPrice with the recorded per-combo price.
     */
    public class ShowTotalPriceCommand extends ViewCommand {
        public final double totalPrice;

        @Override
        public void apply(MvpView view) {
            this.invokeOn((ComboFinalView)view);
        }

        ShowTotalPriceCommand(double totalPrice) {
            super("showTotalPrice", AddToEndSingleStrategy.class);
            this.totalPrice = totalPrice;
        }

        public void invokeOn(ComboFinalView view) {
            view.showTotalPrice(this.totalPrice);
        }
    }

    /**
     * Carries no arguments; it repeats the navigation for a view that attached after the call.
     */
    public class OpenMainSnackBarCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.invokeOn((ComboFinalView)view);
        }

        OpenMainSnackBarCommand() {
            super("openMainSnackBarFragment", OneExecutionStateStrategy.class);
        }

        public void invokeOn(ComboFinalView view) {
            view.openMainSnackBarFragment();
        }
    }

    /**
     * Replays showComboOptions with the recorded list.
     */
    public class ShowComboOptionsCommand extends ViewCommand {
        public final List<? extends GoodsItem2> added;

        @Override
        public void apply(MvpView view) {
            this.invokeOn((ComboFinalView)view);
        }

        ShowComboOptionsCommand(List<? extends GoodsItem2> added) {
            super("showComboOptions", AddToEndSingleStrategy.class);
            // Keeps the caller's list reference, so changes made to that list afterwards appear
            // when the command is replayed.
            this.added = added;
        }

        public void invokeOn(ComboFinalView view) {
            view.showComboOptions(this.added);
        }
    }

    /**
     * Replays the header image, title and description in the same argument order.
     */
    public class ShowGoodsGroupDataCommand extends ViewCommand {
        public final String imageUrl;
        public final String title;
        public final String description;

        @Override
        public void apply(MvpView view) {
            this.invokeOn((ComboFinalView)view);
        }

        ShowGoodsGroupDataCommand(String imageUrl, String title, String description) {
            super("showGoodsGroupData", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
            this.title = title;
            this.description = description;
        }

        public void invokeOn(ComboFinalView view) {
            view.showGoodsGroupData(this.imageUrl, this.title, this.description);
        }
    }
}
