/*
 * Callback that AgreementsAdapter invokes with an agreement and the new state of its switch.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import ru.rambler.buyticket.data.vo.CovidAgreement;

public interface AgreementCheckListener {
    void onAgreementChecked(CovidAgreement agreement, boolean checked);
}
