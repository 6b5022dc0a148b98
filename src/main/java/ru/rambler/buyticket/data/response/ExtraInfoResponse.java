/*
 * Carries one status string on top of what ApiResponse2 supplies; nothing here ever sets it.
 */
package ru.rambler.buyticket.data.response;

import ru.rambler.kassa.api.model.ApiResponse2;

public class ExtraInfoResponse extends ApiResponse2 {

    private String status;

    public String getStatus() {
        return status;
    }
}
