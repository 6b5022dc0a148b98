/*
 * Callback receiving an agreement's list position and its new checked state.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list;

public interface UserAgreementListener {

    void onUserAgreementAccepted(int position, boolean checked);
}
