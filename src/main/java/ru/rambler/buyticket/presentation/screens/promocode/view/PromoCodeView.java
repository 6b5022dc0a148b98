package ru.rambler.buyticket.presentation.screens.promocode.view;

/**
 * The promo code step: enter, replace or remove the code.
 */
public interface PromoCodeView extends BasePromoCodeView {
}
