/*
 * Response mapping the JSON list array into TicketDto items; getItems returns that list itself,
 * empty rather than null when absent.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class TicketsDto extends ApiResponse2 {
    @SerializedName("list")
    @Expose
    private List<TicketDto> items = new ArrayList<>();

    public List<TicketDto> getItems() {
        return items;
    }
}
