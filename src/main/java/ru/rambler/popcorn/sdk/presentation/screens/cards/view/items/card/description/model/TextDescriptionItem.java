package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model;

/**
 * The header row of a description: the event's text.
 */
public class TextDescriptionItem extends DescriptionItem {

    private final String text;

    public TextDescriptionItem(String text) {
        super(1);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
