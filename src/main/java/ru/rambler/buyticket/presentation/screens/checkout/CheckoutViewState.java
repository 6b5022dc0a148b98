/*
 * Moxy view state for the checkout screen. Each CheckoutView call becomes a command object that is
 * offered to the queue, forwarded to each attached view, and then reported back to the queue. The
 * inherited viewCommands queue uses each command's strategy class to decide whether to store,
 * replace or drop it, and it replays stored commands when a view attaches. Nested command classes
 * capture the call's arguments and reissue the same call in apply. Each command's tag is its
 * method name, except the loading and error commands, which share the tags declared in
 * CheckoutView.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rambler.buyticket.data.vo.Contacts;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.state.FormState;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.utils.TagStateStrategy;

/**
 * Every method here shares the inherited views set and viewCommands queue, and calls beforeApply
 * before checking for views, so a call made while detached can still be stored.
 */
public class CheckoutViewState extends MvpViewState<CheckoutView>
        implements CheckoutView {

    @Override
    public void showTopPanelInformation(Contacts contacts) {
        // The command is built even when no view is attached, because beforeApply may store it for
        // replay.
        ShowTopPanelInformationCommand command = new ShowTopPanelInformationCommand(contacts);
        // AddToEndSingleStrategy drops any earlier command with the same tag and appends this one,
        // so only the latest contacts are replayed.
        viewCommands.beforeApply(command);
        // With no view attached the method returns early and skips afterApply; the stored command
        // reaches the view on attach instead of now.
        if (hasNotView()) return;
        // Each attached view gets a direct call rather than command.apply, with the same arguments
        // the command captured.
        for (CheckoutView view : views) {
            view.showTopPanelInformation(contacts);
        }
        // afterApply lets the strategy react to delivery; under AddToEndSingleStrategy the command
        // stays queued so a recreated view is restored.
        viewCommands.afterApply(command);
    }

    @Override
    public void changeToolbarTitleTextColor(int color) {
        // Toolbar color follows the same replace-and-replay path: after calls with color A then B,
        // a recreated view is given only B.
        ChangeToolbarTitleTextColorCommand command = new ChangeToolbarTitleTextColorCommand(color);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.changeToolbarTitleTextColor(color);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCheckoutListItems(List<CheckoutItem> items) {
        ShowCheckoutListItemsCommand command = new ShowCheckoutListItemsCommand(items);
        // SkipStrategy does not queue the command in beforeApply, so with no view attached the
        // item list is simply lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showCheckoutListItems(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPrice(double price, Float oldPrice) {
        // oldPrice is a nullable Float kept as is; both values travel together, so a later
        // showPrice replaces the whole pair.
        ShowPriceCommand command = new ShowPriceCommand(price, oldPrice);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showPrice(price, oldPrice);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent(boolean animated) {
        // animated is captured too, so a view attached later replays showContent with the flag of
        // the last call.
        ShowContentCommand command = new ShowContentCommand(animated);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showContent(animated);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String msg) {
        ShowMessageCommand command = new ShowMessageCommand(msg);
        // OneExecutionStateStrategy appends the command, and if no view is attached it waits in
        // the queue until the next attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showMessage(msg);
        }
        // After delivery, afterApply removes the command, so the message is not shown again when
        // the view is recreated.
        viewCommands.afterApply(command);
    }

    @Override
    public void showIncorrectDataMessage(int field, String msg) {
        ShowIncorrectDataMessageCommand command = new ShowIncorrectDataMessageCommand(field, msg);
        // Field validation messages are skipped when detached, so only views attached at the time
        // of the call see them.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showIncorrectDataMessage(field, msg);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBonusCardView() {
        ShowBonusCardViewCommand command = new ShowBonusCardViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showBonusCardView();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPromocodeView(FormState promoCode) {
        // The FormState reference is forwarded to attached views only, since SkipStrategy keeps
        // nothing for later.
        ShowPromocodeViewCommand command = new ShowPromocodeViewCommand(promoCode);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showPromocodeView(promoCode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(ContentMode contentMode) {
        // The command's tag is tag_loading rather than the method name, so TagStateStrategy sees
        // showLoading and hideLoading under the same tag.
        ShowLoadingCommand command = new ShowLoadingCommand(contentMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showLoading(contentMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading(ContentMode contentMode) {
        // Shares tag_loading with ShowLoadingCommand; contentMode is carried to the view
        // unchanged.
        HideLoadingCommand command = new HideLoadingCommand(contentMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.hideLoading(contentMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        // Uses tag_error, shared with HideErrorCommand, so showing and hiding an error are handled
        // as one tagged pair.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.hideError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToPreviousScreen() {
        // Navigation is skipped rather than stored, so replay never sends a recreated view back a
        // second time.
        NavigateToPreviousScreenCommand command = new NavigateToPreviousScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.navigateToPreviousScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeOrder(Order3 order) {
        // The order reaches only views attached now; nothing is kept for later attaches.
        ChangeOrderCommand command = new ChangeOrderCommand(order);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.changeOrder(order);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeSelectedPaymentType(PaymentType paymentType) {
        // The tag given to this command is the method name changeSelectedPaymentType, not the
        // class name.
        ChangePaymentTypeCommand command = new ChangePaymentTypeCommand(paymentType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.changeSelectedPaymentType(paymentType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeSelectedDiscount(String discountCode) {
        ChangeDiscountCommand command = new ChangeDiscountCommand(discountCode);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.changeSelectedDiscount(discountCode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void startPayment(FormState promoCode, PaymentType paymentType, boolean withAssurance) {
        // withAssurance is kept in the command field named confirmed and passed back as the third
        // argument in apply.
        StartPaymentCommand command = new StartPaymentCommand(promoCode, paymentType, withAssurance);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.startPayment(promoCode, paymentType, withAssurance);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideGooglePayAdv() {
        // Both Google Pay commands are skipped when detached, so an ad hide or an install prompt
        // is not replayed after recreation.
        HideGooglePayAdvCommand command = new HideGooglePayAdvCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.hideGooglePayAdv();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showGooglePayInstallInfo() {
        ShowGooglePayInstallInfoCommand command = new ShowGooglePayInstallInfoCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CheckoutView view : views) {
            view.showGooglePayInstallInfo();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Captures the contacts so apply can replay showTopPanelInformation on a view that attaches
     * later.
     */
    public class ShowTopPanelInformationCommand extends ViewCommand<CheckoutView> {
        public final Contacts topPanelInfo;

        ShowTopPanelInformationCommand(Contacts topPanelInfo1) {
            // The first argument is the tag; AddToEndSingleStrategy removes earlier commands with
            // this tag before appending.
            super("showTopPanelInformation", AddToEndSingleStrategy.class);
            topPanelInfo = topPanelInfo1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showTopPanelInformation(topPanelInfo);
        }
    }

    public class ChangeToolbarTitleTextColorCommand extends ViewCommand<CheckoutView> {
        public final int color;

        ChangeToolbarTitleTextColorCommand(int color1) {
            super("changeToolbarTitleTextColor", AddToEndSingleStrategy.class);
            color = color1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.changeToolbarTitleTextColor(color);
        }
    }

    public class ShowCheckoutListItemsCommand extends ViewCommand<CheckoutView> {
        public final List<CheckoutItem> items;

        ShowCheckoutListItemsCommand(List<CheckoutItem> items1) {
            super("showCheckoutListItems", SkipStrategy.class);
            items = items1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showCheckoutListItems(items);
        }
    }

    public class ShowPriceCommand extends ViewCommand<CheckoutView> {
        public final double price;
        public final Float oldPrice;

        ShowPriceCommand(double price1, Float oldPrice1) {
            // Replayed with both values, so a null oldPrice is reissued as null.
            super("showPrice", AddToEndSingleStrategy.class);
            price = price1;
            oldPrice = oldPrice1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showPrice(price, oldPrice);
        }
    }

    public class ShowContentCommand extends ViewCommand<CheckoutView> {
        public final boolean animated;

        ShowContentCommand(boolean animated1) {
            super("showContent", AddToEndSingleStrategy.class);
            animated = animated1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showContent(animated);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CheckoutView> {
        public final String msg;

        ShowMessageCommand(String msg1) {
            // OneExecutionStateStrategy keeps this command only until it has been applied once.
            super("showMessage", OneExecutionStateStrategy.class);
            msg = msg1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showMessage(msg);
        }
    }

    public class ShowIncorrectDataMessageCommand extends ViewCommand<CheckoutView> {
        public final int field;
        public final String msg;

        ShowIncorrectDataMessageCommand(int field1, String msg1) {
            super("showIncorrectDataMessage", SkipStrategy.class);
            field = field1;
            msg = msg1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showIncorrectDataMessage(field, msg);
        }
    }

    public class ShowBonusCardViewCommand extends ViewCommand<CheckoutView> {
        ShowBonusCardViewCommand() {
            super("showBonusCardView", SkipStrategy.class);
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showBonusCardView();
        }
    }

    public class ShowPromocodeViewCommand extends ViewCommand<CheckoutView> {
        public final FormState promoCode;

        ShowPromocodeViewCommand(FormState promoCode1) {
            super("showPromocodeView", SkipStrategy.class);
            promoCode = promoCode1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showPromocodeView(promoCode);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CheckoutView> {
        public final ContentMode contentMode;

        ShowLoadingCommand(ContentMode contentMode1) {
            // Tag tag_loading matches the CheckoutView annotation and is shared with
            // HideLoadingCommand.
            super("tag_loading", TagStateStrategy.class);
            contentMode = contentMode1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showLoading(contentMode);
        }
    }

    public class HideLoadingCommand extends ViewCommand<CheckoutView> {
        public final ContentMode contentMode;

        HideLoadingCommand(ContentMode contentMode1) {
            super("tag_loading", TagStateStrategy.class);
            contentMode = contentMode1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.hideLoading(contentMode);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CheckoutView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage1) {
            // tag_error groups this command with HideErrorCommand under TagStateStrategy.
            super("tag_error", TagStateStrategy.class);
            errorMessage = errorMessage1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    public class HideErrorCommand extends ViewCommand<CheckoutView> {
        HideErrorCommand() {
            // Carries no data; only its shared tag places it in the error group.
            super("tag_error", TagStateStrategy.class);
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.hideError();
        }
    }

    public class NavigateToPreviousScreenCommand extends ViewCommand<CheckoutView> {
        NavigateToPreviousScreenCommand() {
            super("navigateToPreviousScreen", SkipStrategy.class);
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.navigateToPreviousScreen();
        }
    }

    public class ChangeOrderCommand extends ViewCommand<CheckoutView> {
        public final Order3 order;

        ChangeOrderCommand(Order3 order1) {
            super("changeOrder", SkipStrategy.class);
            order = order1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.changeOrder(order);
        }
    }

    public class ChangePaymentTypeCommand extends ViewCommand<CheckoutView> {
        public final PaymentType paymentMethod;

        ChangePaymentTypeCommand(PaymentType paymentMethod1) {
            super("changeSelectedPaymentType", SkipStrategy.class);
            paymentMethod = paymentMethod1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.changeSelectedPaymentType(paymentMethod);
        }
    }

    public class ChangeDiscountCommand extends ViewCommand<CheckoutView> {
        public final String discountCode;

        ChangeDiscountCommand(String discountCode1) {
            super("changeSelectedDiscount", SkipStrategy.class);
            discountCode = discountCode1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.changeSelectedDiscount(discountCode);
        }
    }

    /**
     * Holds the three startPayment arguments; it is never queued because it uses SkipStrategy.
     */
    public class StartPaymentCommand extends ViewCommand<CheckoutView> {
        public final FormState promoCode;
        public final PaymentType paymentMethod;
        public final boolean confirmed;

        StartPaymentCommand(FormState promoCode1, PaymentType paymentMethod1, boolean confirmed1) {
            super("startPayment", SkipStrategy.class);
            promoCode = promoCode1;
            paymentMethod = paymentMethod1;
            confirmed = confirmed1;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.startPayment(promoCode, paymentMethod, confirmed);
        }
    }

    public class HideGooglePayAdvCommand extends ViewCommand<CheckoutView> {

        HideGooglePayAdvCommand() {
            super("hideGooglePayAdv", SkipStrategy.class);
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.hideGooglePayAdv();
        }
    }

    public class ShowGooglePayInstallInfoCommand extends ViewCommand<CheckoutView> {

        ShowGooglePayInstallInfoCommand() {
            super("showGooglePayInstallInfo", SkipStrategy.class);
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showGooglePayInstallInfo();
        }
    }
}
