package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model;

/**
 * A fact row of a description: a label and its value.
 */
public class InfoDescriptionItem extends DescriptionItem {

    private final String info;
    private final String infoValue;

    public InfoDescriptionItem(String info, String infoValue) {
        super(2);
        this.info = info;
        this.infoValue = infoValue;
    }

    public String getInfo() {
        return info;
    }

    public String getInfoValue() {
        return infoValue;
    }
}
