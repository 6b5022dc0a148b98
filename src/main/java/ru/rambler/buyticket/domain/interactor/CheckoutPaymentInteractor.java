package ru.rambler.buyticket.domain.interactor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;

import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.NoteItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PaymentItem;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.utils.DiscountValidator;
import ru.rambler.buyticket.utils.IconMapper;

/**
 * The payment types of the checkout: a row each, with its price, and the note of the chosen one.
 * Types that pay with Spasibo bonuses are shown with the bonuses instead.
 */
public class CheckoutPaymentInteractor {

    private final OrderRepository orderRepository;
    private final ResourceManager resources;
    private OrderIntention intention;
    private Func0<List<CheckoutItem>> listSource;

    public CheckoutPaymentInteractor(OrderRepository orderRepository, ResourceManager resources) {
        this.orderRepository = orderRepository;
        this.resources = resources;
    }

    public void setOrderIntention(OrderIntention intention) {
        this.intention = intention;
    }

    public boolean hasPaymentItems() {
        return !getPaymentItems().isEmpty();
    }

    /**
     * The row's title is the type's code, which the row hands back when it is chosen; its count is
     * the drawable of the type's icon; its amount the discount of the type, when it has one.
     */
    public List<CheckoutItem> getPaymentItems() {
        List<CheckoutItem> items = new ArrayList<>();
        PaymentType selected = intention.getPaymentType();
        List<PaymentType> paymentTypes = intention.getPaymentTypes();
        for (int i = 0; i < paymentTypes.size(); i++) {
            PaymentType paymentType = paymentTypes.get(i);
            if (!paymentType.isEnabled() || DiscountValidator.isSberbankSpasibo(paymentType.getTag())) {
                continue;
            }
            boolean isSelected = paymentType.equals(selected);
            PaymentItem.Builder item = PaymentItem.builder()
                    .setTitle(paymentType.getCode())
                    .setSubtitle(paymentType.getName())
                    .setSelected(isSelected)
                    .setExpanded(isSelected && paymentType.isRequiresCard())
                    .setVisible(true)
                    .setCount(IconMapper.DiscountValidator.getIconResId(paymentType.getIconName()));
            double discount = paymentType.getPrice() - paymentType.getDiscountPrice().doubleValue();
            if (discount > 0) {
                item.setAmount(discount);
            }
            items.add(item.build());
        }
        return items;
    }

    /**
     * The whole checkout list, from the screen that shows it.
     */
    public void setListSource(Func0<List<CheckoutItem>> listSource) {
        this.listSource = listSource;
    }

    /**
     * The rows after the order's prices changed: the whole list, its payment rows with the new
     * prices.
     */
    public List<CheckoutItem> getPaymentListItems() {
        return listSource.call();
    }

    public boolean hasInfoItem() {
        PaymentType selected = intention.getPaymentType();
        return selected != null && !TextUtils.isEmpty(selected.getNote());
    }

    public CheckoutItem getInfoItem() {
        return NoteItem.builder()
                .setNote(intention.getPaymentType().getNote())
                .build();
    }
}
