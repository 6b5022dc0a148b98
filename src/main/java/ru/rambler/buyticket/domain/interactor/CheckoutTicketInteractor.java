package ru.rambler.buyticket.domain.interactor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.SettingsStore;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.LinkButtonItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PrimaryButtonItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SecondaryButtonItem;
import ru.rambler.buyticket.state.FormState;
import ru.rambler.buyticket.utils.FormValidator;
import ru.rambler.buyticket.utils.TicketUtils;

/**
 * The buyer's contacts on the checkout: where the tickets go (e-mail), the phone and the name.
 * The e-mail is always asked for; the phone when the payment type needs a card, the name when
 * the event asks for personal data. The e-mail and name are kept for the next purchase.
 */
public class CheckoutTicketInteractor {

    private final SettingsStore settingsStore;
    private final ResourceManager resources;

    private OrderIntention intention;
    private PaymentType paymentType;
    private String email;
    private String phone;
    private String name;
    /**
     * Positions of the contact rows in the last list made by createContactItems.
     */
    private int emailPosition = -1;
    private int phonePosition = -1;
    private int namePosition = -1;

    public CheckoutTicketInteractor(SettingsStore settingsStore, ResourceManager resources) {
        this.settingsStore = settingsStore;
        this.resources = resources;
    }

    /**
     * Fills the fields the buyer has not touched from the order's contacts, else from the ones
     * kept from the last purchase.
     */
    public void setOrderIntention(OrderIntention intention) {
        this.intention = intention;
        if (email == null) {
            email = firstNonEmpty(intention.getEmail(), settingsStore.getEmail());
        }
        if (phone == null) {
            phone = intention.getPhone();
        }
        if (name == null) {
            name = firstNonEmpty(intention.getFullName(), joinName(settingsStore.getFirstName(), settingsStore.getLastName()));
        }
        if (paymentType == null) {
            paymentType = intention.getPaymentType();
        }
    }

    public void setEmail(String email) {
        this.email = email;
        settingsStore.setEmail(email);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
        String[] parts = name != null ? name.trim().split("\\s+", 2) : new String[0];
        settingsStore.setFirstName(parts.length > 0 ? parts[0] : null);
        settingsStore.setLastName(parts.length > 1 ? parts[1] : null);
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * The contact rows, numbered from firstIndex: the e-mail, then the phone and the name where
     * they are asked for.
     */
    public List<CheckoutItem> createContactItems(int firstIndex) {
        List<CheckoutItem> items = new ArrayList<>();
        emailPosition = firstIndex + items.size();
        items.add(PrimaryButtonItem.builder()
                .setText(resources.getString(R.string.checkout_hint_email))
                .setAction(email)
                .build());
        phonePosition = -1;
        if (isPhoneRequired()) {
            phonePosition = firstIndex + items.size();
            items.add(LinkButtonItem.builder()
                    .setText(resources.getString(R.string.checkout_hint_phone))
                    .setAction(phone)
                    .build());
        }
        namePosition = -1;
        if (isNameRequired()) {
            namePosition = firstIndex + items.size();
            items.add(SecondaryButtonItem.builder()
                    .setText(resources.getString(R.string.checkout_hint_name))
                    .setAction(name)
                    .build());
        }
        return items;
    }

    /**
     * The contacts as the next screens take them: e-mail, phone and name, each marked when it is
     * asked for.
     */
    public FormState getContactData() {
        return FormState.builder()
                .withFirstText(nonNull(email))
                .withFirstChecked(isEmailRequired())
                .withSecondText(nonNull(phone))
                .withSecondChecked(isPhoneRequired())
                .withThirdText(nonNull(name))
                .withThirdChecked(isNameRequired())
                .build();
    }

    public boolean isEmailRequired() {
        return true;
    }

    public boolean isEmailFilled() {
        return !FormValidator.isEmpty(email);
    }

    public boolean isEmailValid() {
        return TicketUtils.isValidEmail(email);
    }

    public int getEmailTitle() {
        return emailPosition;
    }

    public String getEmailEmptyMessage() {
        return resources.getString(R.string.checkout_error_email_empty);
    }

    public String getEmailInvalidMessage() {
        return resources.getString(R.string.checkout_error_email_invalid);
    }

    public boolean isPhoneRequired() {
        return paymentType != null && paymentType.isRequiresCard();
    }

    public boolean isPhoneFilled() {
        return !FormValidator.isEmptyPhone(phone);
    }

    public boolean isPhoneValid() {
        return TicketUtils.isFullPhone(phone);
    }

    public int getPhoneTitle() {
        return phonePosition;
    }

    public String getPhoneEmptyMessage() {
        return resources.getString(R.string.checkout_error_phone_empty);
    }

    public String getPhoneInvalidMessage() {
        return resources.getString(R.string.checkout_error_phone_invalid);
    }

    public boolean isNameRequired() {
        return intention != null && intention.getSession() != null && intention.getSession().isPersonalized();
    }

    public boolean isNameValid() {
        return !FormValidator.isEmpty(name);
    }

    public int getNameTitle() {
        return namePosition;
    }

    public String getNameErrorMessage() {
        return resources.getString(R.string.checkout_error_name);
    }

    /**
     * Forgets what was typed; the next order fills the fields again.
     */
    public void reset() {
        email = null;
        phone = null;
        name = null;
        paymentType = null;
    }

    private static String firstNonEmpty(String first, String second) {
        return !TextUtils.isEmpty(first) ? first : second;
    }

    private static String joinName(String firstName, String lastName) {
        if (TextUtils.isEmpty(firstName)) {
            return lastName;
        }
        return TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }
}
