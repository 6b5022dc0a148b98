package ru.rambler.kassa.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Prices as shown to the user: thousands grouped by a space, kopecks only when there are any
 * ("1 250", "99,50").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(double price) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("ru"));
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat(price == Math.rint(price) ? "#,##0" : "#,##0.00", symbols);
        return format.format(price);
    }
}
