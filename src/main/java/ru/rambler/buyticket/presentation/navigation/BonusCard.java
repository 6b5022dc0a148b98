package ru.rambler.buyticket.presentation.navigation;

import java.io.Serializable;

/**
 * A loyalty card the buyer entered for the order: its number and PIN.
 */
public class BonusCard implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String number;
    private final String pin;

    public BonusCard(String number, String pin) {
        this.number = number;
        this.pin = pin;
    }

    public String getNumber() {
        return number;
    }

    public String getPin() {
        return pin;
    }
}
