/*
 * One agreement inside a COVID notification: its text, its description and whether it is required.
 */
package ru.rambler.buyticket.data.response;

public class CovidAgreementResponse {

    private String text;
    /**
     * Boxed, so it is null when absent, and unboxing that null throws NullPointerException.
     */
    private Boolean required;
    private String description;

    public String getText() {
        return text;
    }

    public Boolean isRequired() {
        return required;
    }

    public String getDescription() {
        return description;
    }
}
