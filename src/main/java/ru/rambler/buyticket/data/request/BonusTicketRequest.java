package ru.rambler.buyticket.data.request;

/**
 * Looks up a ticket bought elsewhere by its order number and e-mail, to add it to the user's list.
 */
public class BonusTicketRequest {

    private final String orderNumber;
    private final String email;
    private final String newEmail;

    public BonusTicketRequest(String orderNumber, String email, String newEmail) {
        this.orderNumber = orderNumber;
        this.email = email;
        this.newEmail = newEmail;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getNewEmail() {
        return newEmail;
    }
}
