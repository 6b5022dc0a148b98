/*
 * Static setters that place a formatter, six checkout interactors and an error mapper into fields
 * of a CheckoutFragment. Each method writes exactly one field and has no other effect, so the
 * methods can be called in any order, and a field stays as it was until its setter runs. Target
 * field names do not follow the parameter types. For example, the formatter goes to
 * resourceHelper, the header interactor to orderInteractor, the user interactor to
 * bonusInteractor, the agreement interactor to priceInteractor and the error mapper to
 * analyticsSource.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.interactor.CheckoutAgreementInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutHeaderInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPaymentInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPromoInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutTicketInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutUserInteractor;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public final class CheckoutFragmentBinder {

    public static void injectPriceFormatter(CheckoutFragment target, CheckoutFormatter priceFormatter) {
        target.resourceHelper = priceFormatter;
    }

    public static void injectHeaderInteractor(CheckoutFragment target, CheckoutHeaderInteractor interactor) {
        target.orderInteractor = interactor;
    }

    public static void injectTicketInteractor(CheckoutFragment target, CheckoutTicketInteractor interactor) {
        target.ticketInteractor = interactor;
    }

    public static void injectUserInteractor(CheckoutFragment target, CheckoutUserInteractor interactor) {
        target.bonusInteractor = interactor;
    }

    public static void injectPaymentInteractor(CheckoutFragment target, CheckoutPaymentInteractor interactor) {
        target.paymentInteractor = interactor;
    }

    public static void injectAgreementInteractor(CheckoutFragment target, CheckoutAgreementInteractor interactor) {
        target.priceInteractor = interactor;
    }

    public static void injectPromoInteractor(CheckoutFragment target, CheckoutPromoInteractor interactor) {
        target.promocodeInteractor = interactor;
    }

    public static void injectErrorMapper(CheckoutFragment target, CheckoutErrorMapper errorMapper) {
        target.analyticsSource = errorMapper;
    }

}
