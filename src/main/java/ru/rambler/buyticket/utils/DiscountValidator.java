package ru.rambler.buyticket.utils;

import android.text.TextUtils;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.PaymentType;

/**
 * Tells payment types apart by their tags and checks discount codes.
 */
public class DiscountValidator {

    private static final String TAG_CARD = "card";
    private static final String TAG_STORED_CARD = "StoredCard";
    private static final String TAG_GOOGLE_PAY = "GooglePay";
    private static final String TAG_PAYPAL = "PayPal";
    private static final String TAG_PAYPAL_ACCOUNT = "PayPalAccount";
    private static final String TAG_SBERBANK = "Sberbank";
    private static final String TAG_SBERBANK_SPASIBO = "SberbankSpasibo";

    protected DiscountValidator() {
    }

    /**
     * A discount code that can be sent with the order: not blank.
     */
    public static boolean isValid(String discount) {
        return discount != null && !TextUtils.isEmpty(discount.trim());
    }

    public static boolean isCard(String tag) {
        return TAG_CARD.equalsIgnoreCase(tag) || TAG_STORED_CARD.equalsIgnoreCase(tag);
    }

    public static boolean isGooglePay(String tag) {
        return TAG_GOOGLE_PAY.equalsIgnoreCase(tag);
    }

    /**
     * PayPal in any of its forms, a payment system or a saved account.
     */
    public static boolean isPayPal(String tag) {
        return tag != null && tag.toLowerCase().startsWith(TAG_PAYPAL.toLowerCase());
    }

    public static boolean isPayPalAccount(String tag) {
        return TAG_PAYPAL_ACCOUNT.equalsIgnoreCase(tag);
    }

    public static boolean isSberbank(String tag) {
        return tag != null && tag.toLowerCase().startsWith(TAG_SBERBANK.toLowerCase());
    }

    public static boolean isSberbankSpasibo(String tag) {
        return TAG_SBERBANK_SPASIBO.equalsIgnoreCase(tag);
    }

    /**
     * Google Pay shows no promo actions under its row.
     */
    public static boolean isPromoActionsHidden(String tag) {
        return isGooglePay(tag);
    }

    /**
     * The payment types this app knows how to pay with.
     */
    public static boolean isSupportedTag(String tag) {
        return isCard(tag) || isGooglePay(tag) || isPayPal(tag) || isSberbank(tag);
    }

    /**
     * The payment types that end on a payment page, whose outcome comes back later.
     */
    public static boolean isEnabledTag(String tag) {
        return isSupportedTag(tag) && !isGooglePay(tag);
    }

    /**
     * @return the drawable named by the payment type's icon, 0 when there is none
     */
    public static int getPaymentIcon(PaymentType paymentType) {
        if (TextUtils.isEmpty(paymentType.getIconName())) {
            return 0;
        }
        try {
            return R.drawable.class.getField(paymentType.getIconName()).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
