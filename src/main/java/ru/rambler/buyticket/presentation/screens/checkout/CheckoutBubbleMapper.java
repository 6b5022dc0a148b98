/*
 * Turns a PaymentType's fee list into one BonusListItem, then answers questions about the entry
 * the user picked. build stores the fee list in items and copies the current selectedIndex onto
 * the item. setSelectedIndex must therefore be called before build for the new index to show on
 * the item. The getSelected methods read whichever list the latest build stored.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.VenueLocation;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.BonusListItem;
import ru.rambler.kassa.format.PriceFormatter;

public class CheckoutBubbleMapper {

    /**
     * Supplies the localized string template that each bubble label is formatted into.
     */
    private ResourceManager formatter;
    private List<VenueLocation> items;
    /**
     * Starts at 0, is not reset by build and is never checked against the list size.
     */
    private int selectedIndex;

    public CheckoutBubbleMapper(ResourceManager formatter) {
        this.formatter = formatter;
    }

    public BonusListItem build(PaymentType paymentType, boolean selected) {
        List<Float> amounts = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();

        items = paymentType.getFees();
        // The three lists are filled in step, so index i in amounts, labels and descriptions
        // describes the same fee entry, and selectedIndex points into all three.
        for(int i = 0; i < items.size(); i++) {
            VenueLocation bubble = items.get(i);
            amounts.add((float) bubble.getLongitude());
            labels.add(formatBubble((float)bubble.getLongitude(), bubble.getLatitude()));
            descriptions.add(bubble.getAddress());
        }

        return BonusListItem.builder()
                .setTitle(paymentType.getCode())
                .setSubtitle(paymentType.getDescription())
                .setSelected(selected)
                .setAmounts(amounts)
                .setLabels(labels)
                .setDescriptions(descriptions)
                .setSelectedIndex(selectedIndex)
                .build();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public String getSelectedTitle() {
        // Returns null until build has stored a non-empty list; an index past the end throws
        // IndexOutOfBoundsException.
        if(items != null && !items.isEmpty()) {
            VenueLocation bubble = items.get(selectedIndex);
            return  bubble.getName();
        }
        return null;
    }

    private String formatBubble(float value, double percents) {
        return formatter.getString(R.string.sberbank_spasibo_bubble_text, formatAmount(value), PriceFormatter.format(percents));
    }

    // Whole values are printed without a fractional part
    private String formatAmount(float value) {
        // The cast truncates toward zero: 2.5f gives x = 2, which differs from value, so the
        // float's own text "2.5" is used; 3.0f gives x = 3, which matches, so "3" is printed.
        int x = (int) value;
        return value == x ? String.format("%d", x) : String.format("%s", value);
    }

    public Float getSelectedAmount() {
        // Reads the list from the latest build with no empty check, so build must have stored a
        // non-empty list and selectedIndex must be in range.
        return (float) items.get(selectedIndex).getLongitude();
    }

    public double getSelectedValue() {
        // Falls back to 0.0 when no list is stored yet or the stored list is empty.
        if(items != null && !items.isEmpty()) {
            VenueLocation bubble = items.get(selectedIndex);
            return bubble.getLatitude();
        }
        return 0.0d;
    }
}
