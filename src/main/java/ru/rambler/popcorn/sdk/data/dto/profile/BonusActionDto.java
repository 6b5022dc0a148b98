package ru.rambler.popcorn.sdk.data.dto.profile;

import com.google.gson.annotations.SerializedName;

/**
 * An action that earns bonuses, and how many.
 */
public class BonusActionDto {

    @SerializedName("title")
    private String title;
    @SerializedName("bonus")
    private int bonus;

    public String getTitle() {
        return title;
    }

    public int getBonus() {
        return bonus;
    }
}
