/*
 * Moxy view state for the bonus-ticket screen: each view method wraps its call in a command, hands
 * it to viewCommands.beforeApply, forwards it to every attached view, then calls afterApply. The
 * command's strategy decides what is kept for views attached later; with no view attached the
 * method returns right after beforeApply.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddBonusTicketViewState extends MvpViewState<AddBonusTicketView> implements AddBonusTicketView {

    /**
     * Skip strategy: not stored, so a success raised with no view attached is lost.
     */
    public class SuccessCommand extends ViewCommand<AddBonusTicketView> {
        SuccessCommand() {
            super("success", SkipStrategy.class);
        }

        @Override
        public void apply(AddBonusTicketView mvpView) {
            mvpView.success();
        }
    }

    /**
     * Add-to-end-single keeps only the latest showLoading, so true then false while detached
     * replays just false on attach.
     */
    public class ShowLoadingCommand extends ViewCommand<AddBonusTicketView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(AddBonusTicketView mvpView) {
            mvpView.showLoading(this.loading);
        }
    }

    /**
     * Holds the message for apply; under the skip strategy it is not kept for views attached
     * later.
     */
    public class ShowToastMessageCommand extends ViewCommand<AddBonusTicketView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddBonusTicketView mvpView) {
            mvpView.showToastMessage(this.message);
        }
    }

    public class ShowSnackBarNoInternetCommand extends ViewCommand<AddBonusTicketView> {

        ShowSnackBarNoInternetCommand() {
            super("showSnackBarNoInternet", SkipStrategy.class);
        }

        @Override
        public void apply(AddBonusTicketView mvpView) {
            mvpView.showSnackBarNoInternet();
        }
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        // beforeApply runs even without a view, so the command is recorded before the early return
        // below.
        viewCommands.beforeApply(command);

        // With no views attached the direct calls are skipped and afterApply is never reached.
        if (hasNotView()) return;

        for (AddBonusTicketView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void success() {
        SuccessCommand command = new SuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddBonusTicketView view : views) {
            view.success();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddBonusTicketView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBarNoInternet() {
        // Same pattern as the other methods; under the skip strategy a call made while detached
        // has no effect.
        ShowSnackBarNoInternetCommand command = new ShowSnackBarNoInternetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddBonusTicketView view : views) {
            view.showSnackBarNoInternet();
        }

        viewCommands.afterApply(command);
    }
}
