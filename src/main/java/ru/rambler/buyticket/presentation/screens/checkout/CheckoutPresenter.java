/*
 * Drives the checkout screen for Moxy. It spreads one order intention across several interactors,
 * builds the full list of rows from them in listItems, and pushes rows, header, price and messages
 * through getViewState(). When the order changes, the new intention is handed to the interactors
 * before showItems and showTotal run, because both read interactor state. Requests go through
 * subscribeSingle, with a loader shown before each request and hidden on both success and error.
 * schedulers checks the contact fields in a fixed order before the view is told to start payment.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import android.text.TextUtils;

import rx.Observable;
import rx.SingleSubscriber;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.interactor.CheckoutAgreementInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutHeaderInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPaymentInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPromoInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutTicketInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutUserInteractor;
import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.base.moxy.BaseMvpPresenter;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ProfileHeaderItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SizeItem;

@InjectViewState
public class CheckoutPresenter extends BaseMvpPresenter<CheckoutView> {

    /**
     * Given the starting intention in bindHeaderInteractor; no later method gives it a new
     * intention, so after that it is only read for header text.
     */
    private CheckoutHeaderInteractor headerInteractor;
    /**
     * Holds contact data and the payment type. It receives the new intention in the promocode,
     * bonus card and order-change handlers, but not after a successful payForOrder.
     */
    private CheckoutTicketInteractor ticketInteractor;
    private CheckoutUserInteractor userInteractor;
    private CheckoutPaymentInteractor paymentInteractor;
    /**
     * Stored without an intention. It supplies the agreement row and the agreement state passed to
     * startPayment.
     */
    private CheckoutAgreementInteractor agreementInteractor;
    /**
     * Read only for the last row added in listItems.
     */
    private CheckoutPromoInteractor promoInteractor;

    /**
     * Turns request errors into the text shown by fetchOrder, payForOrder and loadTicketDetails.
     */
    private CheckoutErrorMapper errorMapper;

    /**
     * Each attach goes through bindView, so the list is rebuilt from current interactor state
     * every time a view is attached.
     */
    @Override
    public void attachView(CheckoutView view) {
        bindView(view);
    }

    /**
     * The four bind helpers give each interactor the starting intention. The user and payment
     * interactors also receive listItems as their list source, and listItems reads
     * agreementInteractor and promoInteractor, which are assigned only at the end of this
     * constructor.
     */
    public CheckoutPresenter(OrderIntention orderIntention,
                      CheckoutHeaderInteractor headerInteractor,
                      CheckoutTicketInteractor ticketInteractor,
                      CheckoutUserInteractor userInteractor,
                      CheckoutPaymentInteractor paymentInteractor,
                      CheckoutAgreementInteractor agreementInteractor,
                      CheckoutPromoInteractor promoInteractor,
                      CheckoutErrorMapper errorMapper) {

        bindHeaderInteractor(orderIntention, headerInteractor);
        bindTicketInteractor(orderIntention, ticketInteractor);
        bindUserInteractor(orderIntention, userInteractor);
        bindPaymentInteractor(orderIntention, paymentInteractor);
        this.agreementInteractor = agreementInteractor;
        this.promoInteractor = promoInteractor;
        this.errorMapper = errorMapper;
    }

    /**
     * Runs only for the first attach. Header and total are pushed once here, and later refreshed
     * only by the handlers that change the order.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        showHeader();
        showTotal();
    }

    /**
     * Calls super.attachView rather than attachView, because the override above calls back into
     * this method and would otherwise recurse. The list is then rebuilt and pushed.
     */
    public void bindView(CheckoutView view) {
        super.attachView(view);
        showItems();
    }

    /**
     * Header text for a given amount, built by the header interactor. The price shown by showTotal
     * is not touched.
     */
    public void showAmount(float value) {
        getViewState().showTopPanelInformation(headerInteractor.getHeaderWithAmount(value));
    }

    /**
     * info selects the contact field: 0 is email, 1 is phone and 2 is name. For example, ("123",
     * 1) stores "123" as the phone. Other values are ignored, and nothing is redrawn in any case.
     */
    public void applyTicketOption(String option, int info) {
        switch (info) {
            case 0:
                ticketInteractor.setEmail(option);
                break;

            case 1:
                ticketInteractor.setPhone(option);
                break;

            case 2:
                ticketInteractor.setName(option);
                break;

            default:
                break;
        }
    }

    /**
     * Looks for the payment type whose code equals paymentType, with TextUtils.equals treating two
     * nulls as equal. The first match is recorded in both the user and ticket interactors.
     */
    public void selectUser(String paymentType) {
        for (PaymentType type : userInteractor.getPaymentTypes()) {
            if (TextUtils.equals(type.getCode(), paymentType)) {
                userInteractor.selectPaymentType(type);
                ticketInteractor.setPaymentType(type);
                break;
            }
        }
        // Redraws even when no code matched, in which case neither interactor was changed.
        showItems();
        showTotal();
        getViewState().changeSelectedPaymentType(userInteractor.getSelectedPaymentType());
        // A null discount tells the view to clear its discount choice when no discount remains
        // selected.
        if (!userInteractor.isDiscountSelected())
            getViewState().changeSelectedDiscount(null);
    }

    /**
     * Only stored in the agreement interactor; nothing is redrawn, and schedulers reads the state
     * later.
     */
    public void setAgreementChecked(int position, boolean isChecked) {
        agreementInteractor.setAgreementChecked(position, isChecked);
    }

    /**
     * 1 opens the bonus card view and 2 opens the promocode view with the current contact data;
     * other ids do nothing.
     */
    public void onActionClicked(int actionId) {
        switch (actionId) {
            case 1:
                getViewState().showBonusCardView();
                break;

            case 2:
                getViewState().showPromocodeView(ticketInteractor.getContactData());
                break;

            default:
                break;
        }
    }

    /**
     * Only the ticket, user and payment interactors get the new intention; the header and
     * agreement interactors keep theirs.
     */
    public void onPromocodeChanged(OrderIntention intention) {
        ticketInteractor.setOrderIntention(intention);
        userInteractor.setOrderIntention(intention);
        paymentInteractor.setOrderIntention(intention);
        showItems();
        showTotal();
        // This second push replaces the list from showItems, so the view ends up showing the
        // payment interactor's list.
        getViewState().showCheckoutListItems(paymentInteractor.getPaymentListItems());
    }

    /**
     * Same sequence as onPromocodeChanged, but the last list pushed is the user interactor's
     * updated items.
     */
    public void onBonusCardChanged(OrderIntention intention) {
        ticketInteractor.setOrderIntention(intention);
        userInteractor.setOrderIntention(intention);
        paymentInteractor.setOrderIntention(intention);
        showItems();
        showTotal();
        getViewState().showCheckoutListItems(userInteractor.getUpdatedListItems());
    }

    /**
     * Shows the overlay loader, then asks the user interactor to load checkout data for the
     * payment type code.
     */
    public void fetchOrder(String paymentType) {
        getViewState().showLoading(ContentMode.OVER_CONTENT);

        subscribeSingle(userInteractor.loadCheckout(paymentType), new SingleSubscriber<Checkout>() {
            @Override
            public void onSuccess(Checkout checkout) {
                // On success, header, loader and list are updated in that order. The list comes
                // from the user interactor rather than from listItems.
                getViewState().showTopPanelInformation(headerInteractor.getHeader());
                getViewState().hideLoading(ContentMode.OVER_CONTENT);
                getViewState().showCheckoutListItems(userInteractor.getCheckoutListItems());
            }

            // Both paths hide the loader. On failure only a message is shown, and the current list
            // stays.
            @Override
            public void onError(Throwable error) {
                getViewState().hideLoading(ContentMode.OVER_CONTENT);
                getViewState().showMessage(errorMapper.getErrorMessage(error));
            }
        });
    }

    /**
     * Validates contact fields before payment: email first, then phone, then name, stopping at the
     * first problem. For example, if email is required and left empty, only the email-empty
     * message appears and phone is never checked. Email and phone give different messages for an
     * empty value and an invalid one, while name has a single check. A field that is not required
     * is skipped entirely.
     */
    public void schedulers() {
        if (ticketInteractor.isEmailRequired()) {
            if (!ticketInteractor.isEmailFilled()) {
                getViewState().showIncorrectDataMessage(ticketInteractor.getEmailTitle(), ticketInteractor.getEmailEmptyMessage());
                return;
            }
            if (!ticketInteractor.isEmailValid()) {
                getViewState().showIncorrectDataMessage(ticketInteractor.getEmailTitle(), ticketInteractor.getEmailInvalidMessage());
                return;
            }
        }

        if (ticketInteractor.isPhoneRequired()) {
            if (!ticketInteractor.isPhoneFilled()) {
                getViewState().showIncorrectDataMessage(ticketInteractor.getPhoneTitle(), ticketInteractor.getPhoneEmptyMessage());
                return;
            }
            if (!ticketInteractor.isPhoneValid()) {
                getViewState().showIncorrectDataMessage(ticketInteractor.getPhoneTitle(), ticketInteractor.getPhoneInvalidMessage());
                return;
            }
        }

        if (ticketInteractor.isNameRequired()) {
            if (!ticketInteractor.isNameValid()) {
                getViewState().showIncorrectDataMessage(ticketInteractor.getNameTitle(), ticketInteractor.getNameErrorMessage());
                return;
            }
        }

        // Reached only when every required field has passed. It hands the contact data, the
        // selected payment type and the agreement state to the view.
        getViewState().startPayment(ticketInteractor.getContactData(), userInteractor.getSelectedPaymentType(), agreementInteractor.getAgreementState());
    }

    public void resetTickets() {
        ticketInteractor.reset();
    }

    /**
     * Same intention update as onPromocodeChanged, with no extra list push after showItems.
     */
    public void onOrderChanged(OrderIntention intention) {
        ticketInteractor.setOrderIntention(intention);
        userInteractor.setOrderIntention(intention);
        paymentInteractor.setOrderIntention(intention);
        showItems();
        showTotal();
    }

    /**
     * Reloads nothing; it only asks the view to go back to the previous screen.
     */
    public void refreshContent() {
        getViewState().navigateToPreviousScreen();
    }

    /**
     * After a failed payment the order is kept, so the screen is redrawn from it as after any
     * other change of the order.
     */
    public void onPaymentFailed(OrderIntention intention) {
        onOrderChanged(intention);
    }


    public void setUserFlag(boolean flag) {
        userInteractor.setUserFlag(flag);
    }

    /**
     * The chosen option is stored first. The view and the total change only when the resulting
     * discount string is non-empty, so a null or empty result leaves both as they were.
     */
    public void selectOption(int option) {
        userInteractor.selectDiscount(option);
        String discount = userInteractor.getSelectedDiscount();
        if (!TextUtils.isEmpty(discount)) {
            getViewState().changeSelectedDiscount(discount);
            showTotal();
        }
    }

    /**
     * Hides the content and shows the on-content loader for the whole request. The request either
     * applies a bonus card and then loads the order, or just loads the order.
     */
    public void payForOrder(OrderIntention intention) {
        getViewState().showContent(false);
        getViewState().showLoading(ContentMode.ON_CONTENT);
        subscribeSingle(createPaymentSingle(intention), new SingleSubscriber<Order3>() {
            @Override
            public void onSuccess(Order3 order) {
                getViewState().hideLoading(ContentMode.ON_CONTENT);
                getViewState().showContent(true);
                // The returned order is written into the same intention object, which then goes to
                // the user and payment interactors only.
                intention.setOrder(order);

                userInteractor.setOrderIntention(intention);
                paymentInteractor.setOrderIntention(intention);

                getViewState().changeSelectedPaymentType(userInteractor.getSelectedPaymentType());
                showItems();
                showTotal();
            }

            // On failure the content stays hidden and an error screen is shown instead of a
            // message. retryPayment clears the error and repeats the request.
            @Override
            public void onError(Throwable error) {
                getViewState().hideLoading(ContentMode.ON_CONTENT);

                getViewState().showError(errorMapper.getErrorMessage(error));
            }
        });
    }

    public void retryPayment(OrderIntention intention) {
        getViewState().hideError();
        payForOrder(intention);
    }

    private void bindHeaderInteractor(OrderIntention intention,
                                      CheckoutHeaderInteractor interactor) {
        headerInteractor = interactor;
        headerInteractor.setOrderIntention(intention);
    }

    private void bindTicketInteractor(OrderIntention intention,
                                      CheckoutTicketInteractor interactor) {
        ticketInteractor = interactor;
        ticketInteractor.setOrderIntention(intention);
    }

    /**
     * Besides the intention, the user interactor receives listItems as a supplier, so it can
     * obtain the same full list this presenter shows.
     */
    private void bindUserInteractor(OrderIntention intention,
                                    CheckoutUserInteractor interactor) {
        userInteractor = interactor;
        userInteractor.setOrderIntention(intention);
        userInteractor.setListSource(this::listItems);
    }

    private void bindPaymentInteractor(OrderIntention intention,
                                       CheckoutPaymentInteractor interactor) {
        paymentInteractor = interactor;
        paymentInteractor.setOrderIntention(intention);
        paymentInteractor.setListSource(this::listItems);
    }

    private void showHeader() {
        getViewState().showTopPanelInformation(headerInteractor.getHeader());
    }

    /**
     * Picks which price to show. With a discount selected and a non-zero discounted price, it
     * shows that price with the discount info. With a discount selected but a discounted price of
     * exactly 0.0, it shows the selected payment type's discount price with no info. Otherwise it
     * shows the payment type's plain price. The last two branches call methods on the selected
     * payment type, so one must be selected.
     */
    private void showTotal() {
        if (userInteractor.isDiscountSelected()) {
            if (userInteractor.getDiscountedPrice() != 0.0)
                getViewState().showPrice(userInteractor.getDiscountedPrice(), userInteractor.getDiscountInfo());
            else
                getViewState().showPrice(userInteractor.getSelectedPaymentType().getDiscountPrice().doubleValue(), null);
        } else {
            getViewState().showPrice(userInteractor.getSelectedPaymentType().getPrice(), null);
        }
    }

    private void showItems() {
        getViewState().showCheckoutListItems(listItems());
    }

    /**
     * The whole list as showItems shows it; the user and payment interactors hand it on when the
     * order changes.
     */
    private List<CheckoutItem> listItems() {
        List<CheckoutItem> items = new ArrayList<>();

        /** Small Separator */
        items.add(SizeItem.small());
        /** Header */
        if (userInteractor.isProfileHeaderVisible()) {
            items.add(new ProfileHeaderItem());
        }
        items.addAll(userInteractor.getUserInfoItems());
        items.addAll(userInteractor.getExtraUserInfoItems());

        /** Big Separator */
        items.add(SizeItem.big());

        if (userInteractor.hasGoodsItem())
            items.add(userInteractor.getGoodsItem());
        items.add(userInteractor.getPriceItem());
        // createContactItems receives the list size at this moment, which is the position its
        // first contact item will take. For example, with no profile header, two user-info items,
        // no extra items and a goods item, the size is 1 + 2 + 1 + 1 + 1 = 6.
        items.addAll(ticketInteractor.createContactItems(items.size()));
        items.add(agreementInteractor.getAgreementItem());

        // Optional groups are added only when their has-check passes. User-info, promocode and
        // promo items are always added, and the promo item always comes last.
        if (paymentInteractor.hasPaymentItems())
            items.addAll(paymentInteractor.getPaymentItems());
        if (userInteractor.hasBonusItems())
            items.addAll(userInteractor.getBonusItems());

        items.addAll(userInteractor.getPromocodeItems());

        /** Big Separator */
        items.add(SizeItem.big());

        if (userInteractor.hasSummaryItem())
            items.add(userInteractor.getSummaryItem());
        if (paymentInteractor.hasInfoItem())
            items.add(paymentInteractor.getInfoItem());

        items.add(promoInteractor.getPromoItem());

        return items;
    }

    /**
     * With a bonus card token, the card is applied first and the intention is marked as applied
     * only when that completes. The order is loaded after that, so a failed apply ends the stream
     * with its error and no order request is made. Without a token, the order is loaded directly.
     */
    private Observable<Order3> createPaymentSingle(OrderIntention intention) {
        if (intention.hasBonusCardToken()) {
            final String bonusCardToken = intention.getBonusCardToken();
            return userInteractor.applyBonusCard(bonusCardToken)
                    .doOnCompleted(intention::markBonusCardApplied)
                    .andThen(userInteractor.loadOrder(intention));
        }

        return userInteractor.loadOrder(intention);
    }

    /**
     * Requests an updated order for the payment type and position. On success the view receives
     * the new order before the loader is hidden, and this presenter's interactors are not updated.
     */
    public void loadTicketDetails(String paymentType, int position) {
        getViewState().showLoading(ContentMode.OVER_CONTENT);

        subscribeSingle(userInteractor.updateOrder(paymentType, position), new SingleSubscriber<Order3>() {
            @Override
            public void onSuccess(Order3 order) {
                getViewState().changeOrder(order);
                getViewState().hideLoading(ContentMode.OVER_CONTENT);
            }

            @Override
            public void onError(Throwable error) {
                getViewState().hideLoading(ContentMode.OVER_CONTENT);
                getViewState().showMessage(errorMapper.getErrorMessage(error));
            }
        });
    }

    /**
     * Resets the user interactor and hides the advertising row through hideGooglePayAdv. The
     * install info is shown only when the flag is true.
     */
    public void resetCheckout(boolean googlePayInstalled) {
        userInteractor.reset();
        getViewState().hideGooglePayAdv();
        if (googlePayInstalled)
            getViewState().showGooglePayInstallInfo();
    }
}
