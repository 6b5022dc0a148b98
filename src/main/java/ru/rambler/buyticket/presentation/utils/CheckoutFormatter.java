package ru.rambler.buyticket.presentation.utils;

import android.content.Context;
import android.text.TextUtils;

import ru.rambler.buyticket.R;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * Texts of the checkout rows: prices in roubles, the service fee, counts, discounts, the promo code
 * and the ticket's place.
 */
public class CheckoutFormatter {

    private final Context context;

    public CheckoutFormatter(Context context) {
        this.context = context;
    }

    public String formatPrice(double price) {
        return context.getString(R.string.price_with_ruble_sign, PriceFormatter.format(price));
    }

    public String formatFee(double fee) {
        return context.getString(R.string.checkout_fee_format, formatPrice(fee));
    }

    public String formatCount(int count) {
        return context.getString(R.string.checkout_count_format, count);
    }

    public String formatDiscount(double discount) {
        return context.getString(R.string.checkout_discount_format, formatPrice(discount));
    }

    public String formatPromocode(String promocode) {
        return context.getString(R.string.checkout_promocode_format, promocode);
    }

    /**
     * "Row 3, seat 12", followed by the level's name when there is one.
     */
    public String formatTicketTitle(String row, String place, String level) {
        String title = context.getString(R.string.checkout_ticket_title_format, row, place);
        return TextUtils.isEmpty(level) ? title : title + ", " + level;
    }
}
