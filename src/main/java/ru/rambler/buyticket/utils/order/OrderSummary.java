package ru.rambler.buyticket.utils.order;

import ru.rambler.buyticket.R;

import android.content.res.Resources;

import java.util.List;
import java.util.Map;

import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.utils.summary.RowFormatter;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * Used for calculation of total price for chosen tickets.
 */
public class OrderSummary {

    private Resources resources;
    private RowFormatter itemWriter;

    /**
     * Totals from the last successful append call. A call with a null output leaves them
     * unchanged.
     */
    private double total;
    private int count;
    private double savings;

    /**
     * Constructor
     *
     * @param resources app resources
     */
    public OrderSummary(Resources resources) {
        this.resources = resources;
        this.itemWriter = new RowFormatter();
    }

    /**
     * Calculates total order price and adds appropriate section to a tickets summary.
     *
     * @param seatPlan     the seating plan on which an order was made.
     * @param seats        the seats passed to the row formatter.
     * @param out          output for tickets summary.
     * @param ticketsMap   map with the added seats.
     * @param itemsMap     map with chosen items (keys - items' internal ids, values - items' counter)
     * @param itemPriceMap map with items prices (keys - items' internal ids, values - items' prices)
     */
    public void appendItems(SeatPlan seatPlan, List<Seat2> seats, StringBuilder out,
                            Map<String, Seat2> ticketsMap,
                            Map<Integer, Integer> itemsMap,
                            Map<Integer, Double> itemPriceMap) {
        // Returns before reset, so getters keep the previous order's values.
        if (out == null) return;

        // Every call starts from zero, so totals describe only this order and never add up across
        // calls.
        reset();
        itemWriter.appendRows(seatPlan, seats, out, ticketsMap);
        // Each ticket adds its full price to total and the difference to its discounted price to
        // savings. Two tickets at 500 discounted to 400 give total 1000 and savings 200.
        for (String seatId : ticketsMap.keySet()) {
            PlaceType placeType = seatPlan.getSeatById(ticketsMap.get(seatId).getSectorId());
            total += placeType.getPrice();
            savings += placeType.getPrice() - placeType.getDiscountedPrice();
        }
        // One map entry is one ticket.
        count = ticketsMap.size();

        if (itemsMap != null) {
            for (Map.Entry<Integer, Integer> entry : itemsMap.entrySet()) {
                int itemId = entry.getKey();
                int chosenAmount = entry.getValue();

                // Unboxing fails with NullPointerException if itemPriceMap lacks a price for a
                // chosen item id.
                double itemPrice = itemPriceMap.get(itemId);
                // Items add to total only. They never change count or savings.
                total += chosenAmount * itemPrice;
            }
        }
    }

    /**
     * Calculates total order price for an existing order.
     *
     * @param out          output for tickets summary; nothing is calculated when it is null.
     * @param orderItems   map with ordered seat categories and their amounts.
     * @param itemsMap     map with chosen items (keys - items' internal ids, values - items' counter)
     * @param itemPriceMap map with items prices (keys - items' internal ids, values - items' prices)
     */
    public void appendOrder(StringBuilder out, Map<SeatCategory, Integer> orderItems,
                            Map<Integer, Integer> itemsMap,
                            Map<Integer, Double> itemPriceMap) {

        // The null check comes before reset, so a null output keeps the earlier totals.
        if (out == null) return;
        reset();

        for (Map.Entry<SeatCategory, Integer> entry : orderItems.entrySet()) {
            SeatCategory category = entry.getKey();
            int amount = entry.getValue();

            // The amount multiplies both the price and the per-ticket saving. Count is the sum of
            // the amounts, not the number of categories.
            total += amount * category.getPrice();
            savings += amount * (category.getPrice() - category.getDiscountedPrice());
            count += amount;
        }

        if (itemsMap != null) {
            for (Map.Entry<Integer, Integer> entry : itemsMap.entrySet()) {
                int itemId = entry.getKey();
                int chosenAmount = entry.getValue();

                // itemPriceMap must contain every key of itemsMap, or unboxing throws.
                double itemPrice = itemPriceMap.get(itemId);
                total += chosenAmount * itemPrice;
            }
        }
    }

    public double getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public String formatTotal() {
        // Formats the current total with the currency string resource.
        return resources.getString(R.string.format_currency_price, PriceFormatter.format(total));
    }

    public double getSavings() {
        return savings;
    }

    private void reset() {
        count = 0;
        total = 0;
        savings = 0;
    }
}
