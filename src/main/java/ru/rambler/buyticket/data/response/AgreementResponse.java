/*
 * A response part with an agreement's name and description, readable through getters only.
 */
package ru.rambler.buyticket.data.response;

public class AgreementResponse {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
