package ru.rambler.kassa.sdk.domain.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Locale;

import ru.rambler.kassa.sdk.domain.DomainObject;

/**
 * A payment card saved for the user, as the API sends it and as it is kept in "stored_cards".
 * The number is masked by the server.
 */
@DatabaseTable(tableName = "stored_cards")
public class StoredCard implements DomainObject {
    private static final long serialVersionUID = 1467024137061L;

    @DatabaseField(id = true)
    @SerializedName("id")
    @Expose
    private String id;

    @DatabaseField
    @SerializedName("number")
    @Expose
    private String number;

    @DatabaseField
    @SerializedName("description")
    @Expose
    private String description;

    @DatabaseField
    @SerializedName("payment_system")
    @Expose
    private String paymentSystem;

    @DatabaseField
    @SerializedName("card_type")
    @Expose
    private String cardType;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The line shown under an account that has no card number, such as PayPal.
     */
    public String getSubtitle() {
        return description;
    }

    public String getPaymentSystem() {
        return paymentSystem;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * The drawable name of the payment system's logo, e.g. "ic_card_visa".
     */
    public String getLogoName() {
        return "ic_card_" + (paymentSystem == null ? "unknown" : paymentSystem.toLowerCase(Locale.ROOT));
    }
}
