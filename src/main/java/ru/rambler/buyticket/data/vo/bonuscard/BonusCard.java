/*
 * Holds a bonus card's eight values, all set once in the constructor with no setters, using
 * Kotlin-style null checks, structural equality and a readable toString. The constructor rejects
 * null strings up front. Six of the eight fields have getters. equals, hashCode and toString all
 * walk the same eight fields in the same order, so two cards built from equal arguments compare
 * equal and hash alike. description and status have no getters and appear only through equals,
 * hashCode and toString.
 */
package ru.rambler.buyticket.data.vo.bonuscard;

import kotlin.jvm.internal.Intrinsics;

public final class BonusCard {
    private final String id;
    private final String cardCode;
    private final String description;
    private boolean defaultFlag;
    private final String status;
    private final String level;
    private final String bonusesDescription;
    private final String cardCodeImageUrl;

    /**
     * Each string argument goes through Intrinsics.checkParameterIsNotNull, which throws and names
     * the argument when it is null, so every string field of a constructed card is non-null.
     * defaultFlag is a primitive and needs no check.
     */
    public BonusCard(String id, String cardCode, String description, boolean defaultFlag, String status, String level,
                     String bonusesDescription, String cardCodeImageUrl) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(cardCode, "cardCode");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(level, "level");
        Intrinsics.checkParameterIsNotNull(bonusesDescription, "bonusesDescription");
        Intrinsics.checkParameterIsNotNull(cardCodeImageUrl, "cardCodeImageUrl");
        this.id = id;
        this.cardCode = cardCode;
        this.description = description;
        this.defaultFlag = defaultFlag;
        this.status = status;
        this.level = level;
        this.bonusesDescription = bonusesDescription;
        this.cardCodeImageUrl = cardCodeImageUrl;
    }

    public final String getId() {
        return id;
    }

    public final String getCardCode() {
        return cardCode;
    }

    /**
     * Reports the defaultFlag passed to the constructor; nothing in the class changes it
     * afterwards.
     */
    public final boolean isDefault() {
        return defaultFlag;
    }

    public final String getLevel() {
        return level;
    }

    public final String getBonusesDescription() {
        return bonusesDescription;
    }

    public final String getCardCodeImageUrl() {
        return cardCodeImageUrl;
    }

    /**
     * Returns true for this same instance, or for another BonusCard whose eight fields all match.
     * Strings are compared with Intrinsics.areEqual, which treats two nulls as equal and otherwise
     * uses String.equals. A null or non-BonusCard argument yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BonusCard) {
                BonusCard bonusCard = (BonusCard) obj;
                if (Intrinsics.areEqual(id, bonusCard.id) && Intrinsics.areEqual(cardCode, bonusCard.cardCode) && Intrinsics.areEqual(description, bonusCard.description)) {
                    if ((this.defaultFlag == bonusCard.defaultFlag) && Intrinsics.areEqual(status, bonusCard.status) && Intrinsics.areEqual(level, bonusCard.level) && Intrinsics.areEqual(bonusesDescription, bonusCard.bonusesDescription) && Intrinsics.areEqual(cardCodeImageUrl, bonusCard.cardCodeImageUrl)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order as h = h * 31 + fieldHash, counting null strings as 0
     * and defaultFlag as 1 or 0. defaultFlag is the fourth of eight fields and is multiplied by 31
     * four more times. So two cards differing only in that flag get hash codes that differ by
     * 31^4, modulo int overflow.
     */
    @Override
    public int hashCode() {
        String str = id;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = cardCode;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = description;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        int i2 = this.defaultFlag ? 1 : 0;
        int i3 = (hashCode3 + i2) * 31;
        String str4 = status;
        int hashCode4 = (i3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = level;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = bonusesDescription;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = cardCodeImageUrl;
        if (str7 != null) {
            i = str7.hashCode();
        }
        return hashCode6 + i;
    }

    /**
     * Prints all eight fields as name=value pairs, labelling defaultFlag as isDefault.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BonusCard(id=");
        sb.append(id);
        sb.append(", cardCode=");
        sb.append(cardCode);
        sb.append(", description=");
        sb.append(description);
        sb.append(", isDefault=");
        sb.append(defaultFlag);
        sb.append(", status=");
        sb.append(status);
        sb.append(", level=");
        sb.append(level);
        sb.append(", bonusesDescription=");
        sb.append(bonusesDescription);
        sb.append(", cardCodeImageUrl=");
        sb.append(cardCodeImageUrl);
        sb.append(")");
        return sb.toString();
    }
}
