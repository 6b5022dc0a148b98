package ru.rambler.buyticket.domain.interactor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Contacts;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.checkout.ImageUrlBuilder;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * The top panel of the checkout: the event's title and poster, its date and age tags, and the
 * place. The view reads the title from the phone, the poster from the e-mail, the tags from the
 * links and the place from the website of the returned Contacts.
 */
public class CheckoutHeaderInteractor {

    private final ResourceManager resources;
    private final ImageUrlBuilder imageUrlBuilder;
    private OrderIntention intention;

    public CheckoutHeaderInteractor(ResourceManager resources, ImageUrlBuilder imageUrlBuilder) {
        this.resources = resources;
        this.imageUrlBuilder = imageUrlBuilder;
    }

    public void setOrderIntention(OrderIntention intention) {
        this.intention = intention;
    }

    public Contacts getHeader() {
        return buildHeader(getTitle());
    }

    /**
     * Once the panel is collapsed (collapsed = 1) the title also tells the amount to pay.
     */
    public Contacts getHeaderWithAmount(float collapsed) {
        if (collapsed < 1f) {
            return getHeader();
        }
        String amount = PriceFormatter.format(intention.getAmount().getValue());
        return buildHeader(resources.getString(R.string.checkout_header_amount, getTitle(), amount));
    }

    private String getTitle() {
        Order3 order = intention.getOrder();
        if (order != null && !TextUtils.isEmpty(order.getTitle())) {
            return order.getTitle();
        }
        Event2 event = intention.getEvent();
        return event != null ? event.getTitle() : null;
    }

    private Contacts buildHeader(String title) {
        Order3 order = intention.getOrder();
        List<String> tags = new ArrayList<>();
        String place = null;
        String image = null;
        if (order != null) {
            addTag(tags, order.getStartDate());
            addTag(tags, order.getAgeRestriction());
            place = order.getSubtitle();
            image = TextUtils.isEmpty(order.getImageUrl()) ? null : imageUrlBuilder.buildUrl(order.getImageUrl());
        }
        Venue venue = intention.getVenue();
        if (TextUtils.isEmpty(place) && venue != null) {
            place = venue.getAddress();
        }
        return Contacts.builder()
                .setPhone(title)
                .setEmail(image)
                .setLinks(tags)
                .setWebsite(place)
                .build();
    }

    private static void addTag(List<String> tags, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            tags.add(tag);
        }
    }
}
