/*
 * Summary for category-based plans: each selected category passes three values to add and writes
 * one description line with its name and count.
 */
package ru.rambler.buyticket.presentation.utils.summary;

import java.util.Map;

import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;

public class SeatSummary extends SummaryBase {
    protected SeatSummary(OrderIntention intention) {
        super(intention);
    }

    @Override
    public void build(){
        StringBuilder lines = new StringBuilder();
        Map<SeatCategory, Integer> categories = intention.getSelectedCategories();
        for (SeatCategory category : categories.keySet()) {
            int count = categories.get(category);
            add(category.getPrice() * count);
            // The per-seat discount is rounded before it is multiplied. For example, price 500,
            // discounted price 450.4 and count 2 give 1000, then round(49.6) × 2 = 100, then 2.
            add(Math.round(category.getPrice() - category.getDiscountedPrice()) * count);
            add(count);
            lines.append(category.getName()).append(", ").append(count).append(" места").append("\n");
        }
        setDescription(lines.toString());
    }
}
