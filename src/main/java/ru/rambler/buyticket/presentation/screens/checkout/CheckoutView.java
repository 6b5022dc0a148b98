/*
 * Declares the commands a checkout presenter can send to its screen, each tagged with a Moxy state
 * strategy. The strategy decides whether a command is stored and replayed when a view reattaches.
 * AddToEndSingle calls hold the latest screen state. Skip calls reach only views attached at the
 * moment. The message is kept until shown once. The loading and error pairs are grouped by tag.
 * CheckoutViewState routes every call through these strategies.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.Contacts;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.state.FormState;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.utils.TagStateStrategy;

public interface CheckoutView extends MvpView {

    /**
     * Only the most recent call is kept and replayed to a newly attached view, so toolbar color,
     * top panel, price and content visibility survive recreation.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void changeToolbarTitleTextColor(int color);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTopPanelInformation(Contacts contacts);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPrice(double price, Float oldPrice);

    /**
     * Skipped calls are never stored: if no view is attached at that moment, the list is not
     * delivered later.
     */
    @StateStrategyType(SkipStrategy.class)
    void showCheckoutListItems(List<CheckoutItem> items);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent(boolean animated);

    /**
     * Show and hide share one tag, so the tag strategy handles them as one group rather than by
     * method name.
     */
    @StateStrategyType(tag = "tag_loading", value = TagStateStrategy.class)
    void showLoading(ContentMode contentMode);
    @StateStrategyType(tag = "tag_loading", value = TagStateStrategy.class)
    void hideLoading(ContentMode contentMode);

    @StateStrategyType(tag = "tag_error", value = TagStateStrategy.class)
    void showError(String errorMessage);
    @StateStrategyType(tag = "tag_error", value = TagStateStrategy.class)
    void hideError();

    /**
     * Kept until delivered to a view once, then dropped, so a message raised while detached still
     * appears exactly once.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String msg);
    @StateStrategyType(SkipStrategy.class)
    void showIncorrectDataMessage(int field, String msg);

    @StateStrategyType(SkipStrategy.class)
    void showBonusCardView();

    @StateStrategyType(SkipStrategy.class)
    void showPromocodeView(FormState promoCode);

    @StateStrategyType(SkipStrategy.class)
    void navigateToPreviousScreen();

    @StateStrategyType(SkipStrategy.class)
    void changeOrder(Order3 order);

    @StateStrategyType(SkipStrategy.class)
    void changeSelectedPaymentType(PaymentType paymentType);

    @StateStrategyType(SkipStrategy.class)
    void changeSelectedDiscount(String code);

    @StateStrategyType(SkipStrategy.class)
    void startPayment(FormState promoCode, PaymentType paymentType, boolean withAssurance);

    @StateStrategyType(SkipStrategy.class)
    void hideGooglePayAdv();

    @StateStrategyType(SkipStrategy.class)
    void showGooglePayInstallInfo();
}
