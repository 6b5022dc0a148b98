package ru.rambler.buyticket.presentation.screens.promocode.view;

/**
 * The phone number step, which waits out the resend countdown before another SMS can be asked for.
 */
public interface CooldownView extends BasePromoCodeView {

    void setResendAvailable(boolean available);

    void showTimeLeft(long millisLeft);

    void setCountdownVisible(boolean visible);

    void onCountdownFinished();
}
