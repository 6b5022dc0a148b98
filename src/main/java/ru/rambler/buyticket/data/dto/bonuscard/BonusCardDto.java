/*
 * A bonus card as the server sends it. It has no setters and no constructor arguments, so its
 * fields get values only through reflection-based deserialization such as Gson's.
 */
package ru.rambler.buyticket.data.dto.bonuscard;

public class BonusCardDto {

    private String id;
    private String cardCode;
    private String description;
    /**
     * Boxed, so it is null when the field is absent. Using isDefault() where a boolean is expected
     * then throws NullPointerException.
     */
    private Boolean isDefault;
    private String status;
    private String level;
    private String bonusesDescription;
    private String cardCodeImageUrl;

    public String getId() {
        return id;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getDescription() {
        return description;
    }

    public Boolean isDefault() {
        return isDefault;
    }

    public String getStatus() {
        return status;
    }

    public String getLevel() {
        return level;
    }

    public String getBonusesDescription() {
        return bonusesDescription;
    }

    public String getCardCodeImageUrl() {
        return cardCodeImageUrl;
    }
}
