/*
 * Enum of action kinds whose constants carry their wire string; the SerializedName annotation lets
 * Gson map that same string to the constant.
 */
package ru.rambler.kassa.sdk.domain.vo;

import com.google.gson.annotations.SerializedName;

public enum ActionType {
    @SerializedName("FriendPurchaseComplete")
    FRIEND_PURCHASE_COMPLETE("FriendPurchaseComplete");
    private final String actionType;

    ActionType(String actionType) {
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        return actionType;
    }
}
