/*
 * Static helpers of the purchase flow, each in a nested class that cannot be instantiated, with no
 * shared state. RequestParams turns an order or payment intention into a map of request fields.
 * DiscountValidator adds a drawable lookup by name to the payment checks it inherits.
 * CustomTabsHelper asks the package manager about Custom Tabs support. ErrorParser reads the
 * message from a payment page's return URL.
 */
package ru.rambler.buyticket.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.payment.PaymentIntention;

/**
 * Helpers of the purchase flow: icons of payment discounts and the bodies of order and payment
 * requests.
 */
public final class IconMapper {

    private IconMapper() {
    }

    /**
     * Subclassing works because the parent's constructor is protected. The inherited static checks
     * can be called through this class's name.
     */
    public static final class DiscountValidator extends ru.rambler.buyticket.utils.DiscountValidator {

        private DiscountValidator() {
        }

        /**
         * @return the drawable of the given name, or 0 when there is none
         */
        public static int getIconResId(String name) {
            try {
                // Reads the public static field of that name on R.drawable by reflection. Any
                // failure, such as an unknown or null name, returns 0.
                return R.drawable.class.getField(name).getInt(null);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static final class RequestParams {

        private RequestParams() {
        }

        /**
         * The session and the chosen places: seat ids when chosen on a plan, else a count per
         * category; the type chosen for each ticket of the order, by the ticket's id; and the
         * chosen goods with their counts.
         */
        public static Map<String, Object> toOrderParams(OrderIntention intention) {
            Map<String, Object> params = new HashMap<>();
            params.put("sessionId", intention.getSessionId());
            List<String> seats = new ArrayList<>();
            // Seats chosen on a plan become a list of their ids. When no seats are chosen, the
            // list is sent empty.
            for (Seat2 seat : intention.getSelectedPlaces().values()) {
                seats.add(seat.getId());
            }
            params.put("seats", seats);
            Map<String, Integer> categories = new HashMap<>();
            // Categories are keyed by name, so two categories sharing a name leave only one entry.
            for (Map.Entry<SeatCategory, Integer> entry : intention.getSelectedCategories().entrySet()) {
                categories.put(entry.getKey().getName(), entry.getValue());
            }
            params.put("categories", categories);
            // The item count only sets the map's initial capacity. Counts are summed per product
            // id, so two products with id 7 and counts 2 and 3 give one entry with count 5.
            Map<Integer, Integer> counts = new HashMap<>(intention.getItemsCount());
            for (Map.Entry<GoodsProduct, Integer> entry : intention.getGoodsProducts().entrySet()) {
                counts.merge(entry.getKey().getProductId(), entry.getValue(), Integer::sum);
            }
            List<Map<String, Integer>> goods = new ArrayList<>();
            // Each product becomes a map with keys id and count. The list has no set order.
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                Map<String, Integer> item = new HashMap<>();
                item.put("id", entry.getKey());
                item.put("count", entry.getValue());
                goods.add(item);
            }
            params.put("goods", goods);
            params.put("ticketCount", intention.getTicketCount());
            Map<Integer, String> types = new HashMap<>();
            for (Ticket2 ticket : intention.getTicketTypes().keySet()) {
                // Tickets with no type are left out of the map.
                if (ticket.getType() != null) {
                    types.put(ticket.getId(), ticket.getType().getCode());
                }
            }
            params.put("ticketTypes", types);
            // The promoCode key is added only when a code is set.
            if (intention.getPromoCode() != null) {
                params.put("promoCode", intention.getPromoCode());
            }
            params.put("newsSubscribed", intention.isNewsChecked());
            return params;
        }

        public static Map<String, Object> toPaymentParams(PaymentIntention intention) {
            Map<String, Object> params = new HashMap<>();
            // The payment type's code is sent only when a method is chosen. The other fields are
            // put in as they are, including null values.
            if (intention.getPaymentMethod() != null) {
                params.put("paymentType", intention.getPaymentMethod().getCode());
            }
            params.put("amount", intention.getAmount());
            params.put("email", intention.getEmail());
            params.put("phone", intention.getPhone());
            params.put("fullName", intention.getFullName());
            params.put("comment", intention.getComment());
            params.put("recurring", intention.isRecurring());
            params.put("returnUrl", intention.getReturnUrl());
            return params;
        }
    }

    public static final class CustomTabsHelper {

        private CustomTabsHelper() {
        }

        /**
         * @return whether a browser that opens Custom Tabs is installed
         */
        public static boolean isAvailable(Context context) {
            Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
            // Returns true when at least one installed service answers the Custom Tabs service
            // action.
            return !context.getPackageManager().queryIntentServices(service, 0).isEmpty();
        }
    }

    public static final class ErrorParser {

        private ErrorParser() {
        }

        /**
         * Reads the message that a payment page puts after "#error=true" in its return URL
         * ("...#error=true&message=..."); null when there is none.
         */
        public static String parseError(String url) {
            // Only the text after the first '#' is read, and a URL without one gives null.
            int index = url.indexOf('#');
            if (index < 0) {
                return null;
            }
            // The fragment is parsed as the query of a local placeholder URL so that Uri splits
            // and decodes its parameters. For "…#error=true&message=Card%20declined" this returns
            // "Card declined". It returns null when there is no message parameter.
            return Uri.parse("http://localhost/?" + url.substring(index + 1)).getQueryParameter("message");
        }
    }
}
