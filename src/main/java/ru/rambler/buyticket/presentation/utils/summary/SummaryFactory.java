/*
 * Chooses SeatSummary for category-based seat plans and RowSummary otherwise, and calls build
 * before returning, so callers receive a summary that is already filled.
 */
package ru.rambler.buyticket.presentation.utils.summary;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;

public class SummaryFactory {

    public static SummaryBase create(OrderIntention intention) {
        SummaryBase b;
        if (intention.getSeatPlan().isCategoryBased()) {
            b = new SeatSummary(intention);
        } else {
            b = new RowSummary(intention);
        }
        b.build();
        return b;
    }
}
