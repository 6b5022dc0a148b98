package ru.rambler.buyticket.presentation.screens.promocode.view;

/**
 * The SMS code step that confirms the phone number.
 */
public interface SmsCodeView extends BasePromoCodeView {
}
