package ru.rambler.buyticket.presentation.screens.checkout.list.item;

/**
 * Base of the buyer's input rows (e-mail, phone, name). text is the field's hint and action the
 * value typed so far; the subclasses' builders fill both.
 */
public abstract class UserInfoItem extends CheckoutItem {

    protected String text;
    protected String action;
    private boolean expanded;
    private boolean focusRequested;

    public String getHint() {
        return text;
    }

    public String getValue() {
        return action;
    }

    public void setValue(String value) {
        this.action = value;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Expanding a row also asks its field for the focus on the next bind.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.focusRequested = expanded;
    }

    public boolean isFocusRequested() {
        return focusRequested;
    }

    public void setFocusRequested(boolean focusRequested) {
        this.focusRequested = focusRequested;
    }
}
