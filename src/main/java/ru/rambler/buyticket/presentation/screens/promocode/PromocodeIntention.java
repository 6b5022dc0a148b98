package ru.rambler.buyticket.presentation.screens.promocode;

import java.io.Serializable;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Price2;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;

/**
 * Serializable state of the promo code flow, carried as the "intention" extra. expiresAt and
 * attemptsLeft start at 0 and are set only by CooldownPresenter. An expiresAt of 0 means no
 * countdown was ever started.
 */
public class PromocodeIntention implements Serializable {
    private Order3 promoCode;
    private String smsCode;
    private long expiresAt;
    private int attemptsLeft;
    private String promoCodeInput;

    public PromocodeIntention(OrderIntention intention) {
        promoCode = intention.getOrder();
        promoCodeInput = intention.getPromoCodeInput();
        smsCode = intention.getSmsCode();
    }

    public void setPromoCode(Order3 promoCode) {
        this.promoCode = promoCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long timestamp) {
        this.expiresAt = timestamp;
    }

    public int getAttemptsLeft() {
        return attemptsLeft;
    }

    public void setAttemptsLeft(int attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }

    public Order3 getPromoCode() {
        return promoCode;
    }

    public String getPromoCodeInput() {
        return promoCodeInput;
    }

    public void setPromoCodeInput(String promoCodeInput) {
        this.promoCodeInput = promoCodeInput;
    }

    /**
     * Precondition: a promo code must be set. With a null promoCode this throws a
     * NullPointerException.
     */
    public String getPromoCodeValue() {
        return promoCode.getId();

    }

    /**
     * The order as the server last returned it, with or without the promo code.
     */
    public Order3 getOrder() {
        return promoCode;
    }

    /**
     * The code typed at the promo step while the order carries it; null once it was removed.
     */
    public String getPromocode() {
        return promoCode != null && promoCode.isPromoValid() ? promoCodeInput : null;
    }

    /**
     * The amount the promo code takes off the order: its "PromoCode" price line, 0 without one.
     */
    public double getPromocodeDiscount() {
        if (promoCode != null && promoCode.getPrices() != null) {
            for (Price2 price : promoCode.getPrices()) {
                if ("PromoCode".equals(price.getDescription())) {
                    return price.getAmount();
                }
            }
        }
        return 0;
    }
}
