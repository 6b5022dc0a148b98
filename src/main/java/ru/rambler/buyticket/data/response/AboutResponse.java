package ru.rambler.buyticket.data.response;

import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * The reply to a phone number: its status, the SMS attempts left and a message for the user.
 */
public class AboutResponse extends ApiResponse2 {

    private String status;
    private int count;
    private String text;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }
}
