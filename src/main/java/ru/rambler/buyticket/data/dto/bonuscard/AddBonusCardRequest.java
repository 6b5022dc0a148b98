/*
 * An immutable request body with a bonus card's number and PIN. Both values are fixed in the
 * constructor and only read afterwards.
 */
package ru.rambler.buyticket.data.dto.bonuscard;

public class AddBonusCardRequest {

    private final String number;
    private final String pin;

    public AddBonusCardRequest(String number, String pin) {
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
