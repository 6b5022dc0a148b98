package ru.rambler.buyticket.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * The answer to removing stored cards: how many were removed.
 */
public class RemoveCardsResponse extends ApiResponse2 {

    @SerializedName("removed")
    @Expose
    private int removed;

    public int getRemoved() {
        return removed;
    }
}
