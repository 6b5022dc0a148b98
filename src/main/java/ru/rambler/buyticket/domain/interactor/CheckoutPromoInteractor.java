package ru.rambler.buyticket.domain.interactor;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SpannableItem;

/**
 * The note at the end of the checkout on what promo codes and bonus cards apply to.
 */
public class CheckoutPromoInteractor {

    private final ResourceManager resources;

    public CheckoutPromoInteractor(ResourceManager resources) {
        this.resources = resources;
    }

    public CheckoutItem getPromoItem() {
        return SpannableItem.builder()
                .setText(resources.getString(R.string.checkout_promo_note))
                .build();
    }
}
