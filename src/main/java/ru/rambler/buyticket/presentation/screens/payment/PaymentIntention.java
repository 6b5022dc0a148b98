/*
 * Mutable, serializable state of one payment, copied from an OrderIntention at launch and then
 * carried through intent extras and saved state. The activity and presenters update its status,
 * error, payment info and redirect URL as the flow moves on, and setError always forces ERROR
 * status. Any field added here must be serializable too, since the whole object is written to the
 * bundle.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import ru.rambler.buyticket.data.vo.Coupon;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.PaymentMethod;
import ru.rambler.buyticket.utils.IconMapper;

public class PaymentIntention implements Serializable {

	/**
	 * DEFAULT is set at construction; PROGRESS marks a started Google Pay request and
	 * GOOGLE_PAY_SUCCESS a received token; the others come from redirect URLs or payment results.
	 */
	public enum Status {
		SUCCESS,
		ERROR,
		TIMEOUT,
		DEFAULT,
		CANCEL,
		PROGRESS, 
		GOOGLE_PAY_SUCCESS
	}

	private double amount;
	private String orderId;
	private PaymentType paymentMethod;
	private String email;
	private String phone;
	private String fullName;
	private String comment;
	private boolean recurring;
	private Throwable error;
	private Status status;
	/**
	 * Also holds the Google Pay token after GooglePayListener.onSuccess.
	 */
	private String redirectUrl;
	private final Event2.EventType orderInfo;
	private Coupon paymentInfo;
	private boolean webView;
	private boolean expressPay = false;
	private PaymentMethod paymentOptions;
	/**
	 * Holds selections for the chosen payment method only, or stays an empty map when the order
	 * has none for it.
	 */
	private Map<Integer, Boolean> cardSelections = new HashMap<>();
	private String returnUrl;

	public PaymentIntention(OrderIntention intention) {
		orderId = intention.getOrderId();
		orderInfo = intention.getEvent().getType();
		recurring = intention.isRecurring();
		email = intention.getEmail();
		phone = intention.getPhone();
		fullName = intention.getFullName();
		comment = intention.getComment();
		paymentMethod = intention.getPaymentMethod();
		amount = intention.getAmount().getValue();
		webView = intention.isWebView();
		status = Status.DEFAULT;
		expressPay = intention.isExpressPay();
		paymentOptions = intention.getPaymentOptions();
		// Only the entry for this payment method is kept; if the order's map has no key for it,
		// the empty HashMap stays. Payment info is not copied here.
		Map<PaymentType, Map<Integer, Boolean>> cardSelections = intention.getCardSelections();
		if (cardSelections.containsKey(paymentMethod)) {
			this.cardSelections = cardSelections.get(paymentMethod);
		}
		returnUrl = intention.getReturnUrl();
	}

	public Coupon getPaymentInfo() {
		return paymentInfo;
	}

	public void setPaymentInfo(Coupon paymentInfo) {
		this.paymentInfo = paymentInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public boolean isWebView() {
		return webView;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getFullName() {
		return fullName;
	}

	public String getComment() {
		return comment;
	}

	public PaymentType getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(PaymentType paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public Throwable getError() {
		return error;
	}

	public void setError(Throwable error) {
		// Status is forced to ERROR; a caller that needs a different status must set it
		// afterwards.
		this.error = error;
		status = Status.ERROR;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public double getAmount() {
		return amount;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public Event2.EventType getOrderInfo() {
		return orderInfo;
	}

	public PaymentMethod getPaymentOptions() {
		return paymentOptions;
	}

	public Map<Integer, Boolean> getCardSelections() {
		return cardSelections;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public boolean isExpressPay() {
		return expressPay;
	}

	public boolean isSupportedPaymentMethod() {
		// False for a null method, otherwise decided by the tag check.
		return (paymentMethod != null) && IconMapper.DiscountValidator.isSupportedTag(paymentMethod.getTag());
	}
}
