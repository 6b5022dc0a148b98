/*
 * Drives the order checkout screen: it shows the contact form, payment type picker, bonus card,
 * bonus discount, promo code and totals rows, and hands the validated order on to payment. The
 * root layout is fixed, and each subclass adds its own header layout through getLayoutId and wires
 * extra views in attachView. The presenter from AppComponent calls back the OrderView methods
 * here, while getRouter() holds the order state that the fragment, the presenter and the child
 * screens share: selected payment, form data, contacts, promo code and order key. onViewCreated
 * must run first, because it assigns every view field, and then it asks the presenter to apply a
 * saved promo code. Picking a payment type updates the router and then refreshes totals and
 * required fields; submitForm validates the form and starts payment, and results from the promo,
 * bonus card and payment screens come back through onActivityResult.
 */
package ru.rambler.buyticket.presentation.screens.order;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.List;

import ru.rambler.buyticket.OrderFormData;
import ru.rambler.buyticket.PaymentNavigator;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.data.vo.Price;
import ru.rambler.buyticket.data.vo.Price2;
import ru.rambler.buyticket.data.vo.PromoActionMoreDetails;
import ru.rambler.buyticket.data.vo.concessions.ConcessionOffer;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.BonusCard;
import ru.rambler.buyticket.presentation.navigation.OrderField;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.PaymentMethod;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.buyticket.presentation.screens.bonus.BonusCardActivity;
import ru.rambler.buyticket.presentation.screens.payment.PaymentActivity;
import ru.rambler.buyticket.presentation.screens.payment.PromoActionMoreDetailsDialog;
import ru.rambler.buyticket.presentation.screens.payment.PromoMirActionDialogFragment;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeActivity;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeIntention;
import ru.rambler.buyticket.presentation.screens.webview.BonusViewActivity;
import ru.rambler.buyticket.presentation.utils.ViewFactory;
import ru.rambler.buyticket.presentation.widget.payment.PaymentView;
import ru.rambler.buyticket.presentation.widget.text.KassaEditText;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.buyticket.utils.PhoneInputFilter;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.buyticket.utils.log.Logger;
import ru.rambler.buyticket.utils.DiscountValidator;
import ru.rambler.buyticket.utils.FormValidator;
import ru.rambler.buyticket.utils.view.ViewUtils;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.CheckoutScreenLogger;
import ru.rambler.kassa.analytics.event.KassaEvent;
import ru.rambler.kassa.analytics.event.KeyValueEvent;
import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.ui.base.BasePresenter;

/**
 * The fragment itself is the TextWatcher for the email, phone, name and car model fields, so any
 * edit in one of them recomputes whether the pay button is enabled from all four.
 */
public abstract class OrderFragmentBase extends BaseScreenFragment implements TextWatcher, OrderView {
    /**
     * Holds the subclass header layout; addConcessions appends concession rows and dividers below
     * it.
     */
    protected LinearLayout orderHeader;
    private LayoutInflater layoutInflater;

    /**
     * Google Pay setup panel; setNewsChecked shows or hides it, and its hide button hides it.
     */
    private View androidPayLayout;

    /**
     * Despite its name, toggling this switch sets the news subscription through the presenter;
     * showError and setSubscriptionEnabled set its state from code.
     */
    private SwitchCompat addBonusSwitch;
    private ViewGroup bonusDiscountLayout;
    private TextView bonusValueText;
    private RelativeLayout discountInfoLayout;
    private TextView discountValue;
    private RelativeLayout promoInfoLayout;
    private TextView promoCodeValue;
    private View bonusCardLayout;
    private TextView bonusCardText;
    private View paymentTypeLayout;
    private PaymentView paymentView;
    private Button promocodeButton;

    protected KassaTextView receivingTicketsTitle;
    protected KassaTextView paymentTypesTitle;
    protected KassaTextView subscriptionTitle;

    private KassaEditText emailEditText;
    private KassaEditText phoneEditText;
    private KassaEditText nameEditText;
    private KassaEditText carModelEditText;

    private Button payButton;
    private TextView addBonusText;
    private ViewGroup addBonusLayout;
    /**
     * Stays false until updatePayButtonState's callers see it changed by updateFieldVisibility,
     * which runs from clearPromo; the validators read it when deciding if the phone must be
     * filled.
     */
    protected boolean phoneRequired;

    private ScrollView scrollView;
    private KassaTextView carModelLabel;
    private View nameSeparator;
    private View carSeparator;

    /**
     * Layout resource that onViewCreated inflates into orderHeader.
     */
    public abstract int getLayoutId();

    @Override
    public BasePresenter createPresenter() {
        // The casts to OrderPresenter throughout this class depend on this returning the presenter
        // from getOrderPresenter.
        return getOrderPresenter();
    }

    public OrderPresenter getOrderPresenter() {
        return AppComponent.getInstance().orderPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the shared root is inflated here; the subclass header is added later in
        // onViewCreated, so no view field is set before then.
        return inflater.inflate(R.layout.fragment_order_root, container, false);
    }

    @Override
    public void showOrder(Order3 order) {

        // The row is hidden for zero or fewer points, but the text is still formatted with the
        // count, e.g. 0.
        addBonusLayout.setVisibility(order.getBonusPoints() > 0 ? View.VISIBLE : View.GONE);
        addBonusText.setText(getString(R.string.order_add_bonus, order.getBonusPoints()));
    }

    @Override
    public void showTicketsPrice(Order3 order) {
        // Returns early when the fragment is not attached, because showPromoCodeValue calls
        // getString, which needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        Logger.log("PROMO SUCCESS");
        // Visibility follows the passed order's promo flag, while showPromoCodeValue reads the
        // amount from the router's order.
        if (order.isPromoApplied()) {
            promoInfoLayout.setVisibility(View.VISIBLE);
        } else
            promoInfoLayout.setVisibility(View.GONE);

        showPromoCodeValue();

    }

    @Override
    public void showError(Throwable throwable, boolean isChecked) {
        throwable.printStackTrace();

        new AlertDialog.Builder(getContext(), R.style.BrendDialogTheme)
                .setTitle(R.string.order_error_add_bonus_title)
                .setMessage(R.string.order_error_add_bonus_message)
                .setPositiveButton(android.R.string.ok, null)
                .create().show();

        // The caller passes the state to restore; setting it fires the switch listener, which
        // forwards to the presenter only while the fragment is visible.
        addBonusSwitch.setChecked(isChecked);
    }

    @Override
    public String getPhone() {
        // Returns the raw field text, including the "+7" prefix and any formatting added by
        // PhoneNumberFormattingTextWatcher.
        return phoneEditText.getText().toString();
    }

    @Override
    public void showOrderPreview(OrderIntention intention) {
        // The toast is chosen only by whether the intention's order has a promo applied.
        if (intention.getOrder().isPromoApplied()) {
            Toast.makeText(getContext(), getResources().getString(R.string.promocode_was_saved), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.promocode_was_deleted), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflater comes from the activity; the subclass layout is inflated straight into
        // orderHeader as a child.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        orderHeader = (LinearLayout) view.findViewById(R.id.layoutOrderHeader);
        layoutInflater.inflate(getLayoutId(), orderHeader);

        paymentTypeLayout = view.findViewById(R.id.layoutPaymentType);
        paymentView = (PaymentView) paymentTypeLayout.findViewById(R.id.paymentTypeView);

        paymentTypesTitle = (KassaTextView) view.findViewById(R.id.payment_types_title);
        subscriptionTitle = (KassaTextView) view.findViewById(R.id.subscription_title);
        payButton = (Button) view.findViewById(R.id.button_pay);

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view_container);

        addBonusSwitch = (SwitchCompat) view.findViewById(R.id.switch_add_bonus);
        // The forward to the presenter is gated on isVisible so that setChecked calls made while
        // the fragment is not visible do not change the subscription.
        addBonusSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isVisible()) {
                ((OrderPresenter) getPresenter()).setNewsSubscribed(isChecked);
            }
        });
        addBonusLayout = (ViewGroup) view.findViewById(R.id.layout_add_bonus);
        addBonusText = (TextView) view.findViewById(R.id.text_add_bonus);

        bonusDiscountLayout = (ViewGroup) view.findViewById(R.id.layout_bonus_discount);
        bonusValueText = (TextView) view.findViewById(R.id.text_bonus_value);
        view.findViewById(R.id.button_show_bonus_info).setOnClickListener(this::openBonusInfo);

        // These steps assign the view fields in order: scrollToField needs emailEditText and
        // paymentTypeLayout, and onOpenSettingsClick needs payButton, so they must follow the
        // lookups above.
        initDiscountViews(view);
        initPromoViews(view);

        showConditions(ContextCompat.getColor(getActivity(), R.color.kassa_brend_secondary_color));
        onOpenSettingsClick(view);
        setupPaymentListener();
        attachView(view);
        onSnackbarRetry(view);
        onRetryClicked(view);
        initPromocodeButton();
        scrollToField();

        TicketUtils.setStatusBarColor(getActivity(), R.color.default_gray);

        ((OrderPresenter) getPresenter()).applySavedPromoCode();
    }

    private void openBonusInfo(View v) {
        BonusViewActivity.start(getActivity());
    }

    private void scrollToField() {
        // USER_CONTACTS scrolls to the email field, PAYMENT_CARD to the payment block, and any
        // other focus leaves the scroll position as it is.
        final OrderField orderField = getRouter().getFocusField();
        switch (orderField) {
            case USER_CONTACTS:
                FormValidator.scrollToView(scrollView, emailEditText);
                break;
            case PAYMENT_CARD:
                FormValidator.scrollToView(scrollView, paymentTypeLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this wires the hide and install buttons of the Google Pay setup panel and
     * keeps the panel for later visibility changes.
     */
    private void onSnackbarRetry(View view) {
        androidPayLayout = view.findViewById(R.id.setup_android_pay_content);
        View hideButton = view.findViewById(R.id.button_hide);
        View installButton = view.findViewById(R.id.button_install);

        hideButton.setOnClickListener(this::onHideAndroidPay);
        installButton.setOnClickListener(this::openPlayMarket);
    }

    private void onHideAndroidPay(View v) {
        // The panel is hidden locally before the presenter is told, so it disappears even if the
        // presenter does nothing visible.
        androidPayLayout.setVisibility(View.GONE);
        ((OrderPresenter) getPresenter()).onGooglePayClick();
    }

    private void openPlayMarket(View view) {
        // Tries the first store URL; if no activity can handle it, ActivityNotFoundException
        // switches to the second URL.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.android_play_market_url))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.android_play_url))));
        }
    }

    /**
     * Despite its name, this looks up the bonus card row and makes its text open the bonus card
     * screen.
     */
    private void onRetryClicked(View view) {
        bonusCardLayout = view.findViewById(R.id.layout_bonus_card);
        bonusCardText = (TextView) view.findViewById(R.id.bonus_card_text);

        bonusCardText.setOnClickListener(this::onBonusCardClicked);
    }

    private void onBonusCardClicked(View view) {
        // The screen opens only when the order has no card yet and allows adding one; with a card
        // shown the tap does nothing. Its result comes back under request code 423.
        if (!getRouter().getOrder().hasBonusCard() && getRouter().getOrder().canAddBonusCard()) {
            startActivityForResult(BonusCardActivity.createIntent(getContext(), getRouter().getOrder()), 423);
        }
    }

    private void initPromocodeButton() {
        // getView() is non-null here because this runs from onViewCreated.
        promocodeButton = (Button) getView().findViewById(R.id.button_promocode);
        promocodeButton.setOnClickListener(this::openPromocode);
    }

    private void openPromocode(View view) {
        // Logs the promo click with the event category and the express-checkout flag before the
        // promo screen opens.
        Analytics.trackEventWithData("Клик на промокод", new KassaEvent.Builder()
                .setCategory(TicketUtils.getEventCategoryName(getRouter().getEvent().getType()))
                .addParam(new KeyValueEvent("kassa_express_checkout", getRouter().isExpressCheckout()))
                .build());

        ((OrderPresenter) getPresenter()).savePhone();

        // The presenter saves the phone before leaving the screen; the promo result comes back
        // under request code 422.
        startActivityForResult(PromocodeActivity.newIntent(getContext(), getRouter()), 422);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.sp_title_your_order);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before and after each edit in any watched field and enables the pay button from the
        // four fields and phoneRequired.
        FormValidator.updatePayButtonState(phoneRequired, phoneEditText, emailEditText, nameEditText, carModelEditText, payButton);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FormValidator.updatePayButtonState(phoneRequired, phoneEditText, emailEditText, nameEditText, carModelEditText, payButton);
    }

    /**
     * Null until onViewCreated has run.
     */
    public LayoutInflater getInflater() {
        return layoutInflater;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 422 is the promo code screen: on success the codes and raw input go into the host state,
        // then the presenter applies them; a cancelled result changes nothing.
        if (requestCode == 422) {
            if (resultCode == Activity.RESULT_OK) {
                final PromocodeIntention intention = PromocodeActivity.restoreIntention(null, data);
                getHostActivity().getState().setCode(intention.getPromoCode());
                getHostActivity().getState().setCode(intention.getSmsCode());
                getHostActivity().getState().setPromoCodeInput(intention.getPromoCodeInput());
                ((OrderPresenter) getPresenter()).onCodeApplied();
            }
        } else if (requestCode == 423) {
            // 423 is the bonus card screen; only a successful result with both extras replaces the
            // order and card in the host state before the presenter refreshes the order.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra_order") && data.hasExtra("extra_bonus_card")) {
                final Order3 order = (Order3) data.getSerializableExtra("extra_order");
                final BonusCard bonusCard = (BonusCard) data.getSerializableExtra("extra_bonus_card");
                getHostActivity().getState().setOrder(order);
                getHostActivity().getState().setBonusCard(bonusCard);
                ((OrderPresenter) getPresenter()).refreshOrder();
            }
        } else if (requestCode == 424) {


            // 424 is the payment screen. OK opens ticket purchase, 5001 returns to this order with
            // a new key, and any other code, including a cancel, resets payment and leaves the
            // screen.
            if (resultCode == Activity.RESULT_OK) {
                /*
                 * Buy ticket.
                 */
                Performance performance = null;
                // The performance stays null when the result has no "ticket_key" extra.
                if (data != null && data.hasExtra("ticket_key")) {
                    performance = (Performance) data.getSerializableExtra("ticket_key");
                }
                PaymentNavigator.openTicketPurchase(getActivity(), getRouter(), performance);
            } else if (resultCode == 5001) {
                /*
                 *  Return to the order with the new order key.
                 */
                getRouter().resetPayment();
                // The new key is stored on the router before refreshOrder, so the refresh runs
                // against the updated key.
                String orderKey = data.getStringExtra("order_key_key");
                getRouter().setOrderKey(orderKey);
                ((OrderPresenter) getPresenter()).refreshOrder();

            } else {
                /*
                 * Back to order.
                 */
                getRouter().resetPayment();
                getActivity().onBackPressed();
            }
        }
    }


    @Override
    public void showPaymentPreview(OrderIntention intention) {
        // Runs only when the intention carries a non-empty phone; the value shown is the router's
        // phone, not the intention's.
        if (intention != null && !TextUtils.isEmpty(intention.getPhone())) {
            phoneEditText.setText(getRouter().getPhone());
        }
    }

    @Override
    public void setNewsChecked(boolean checked) {
        androidPayLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        // Totals come from the selected payment type: commission fills the total, limit the
        // service fee, and the fixed commission the tickets total. The bonus row is refreshed
        // after that.
        final PaymentType paymentType = getRouter().getSelectedPayment();
        setTotals(paymentType.getCommission(), paymentType.getLimit(), R.id.totalPrice);
        ViewUtils.setText2(getView(), R.id.text_tickets_total_price,
                getResources().getString(R.string.coast, PriceFormatter.format(paymentType.getCommissionFixed().doubleValue())));

        updateBonusDiscount();
    }

    @Override
    public void setSubscriptionEnabled(boolean enabled) {
        addBonusSwitch.setChecked(enabled);
    }

    /**
     * Sums the amounts of every price entry on the router's order, e.g. 100 and 50 give 150. The
     * row shows only for a positive sum with bonuses enabled, but its text is always set.
     */
    private void updateBonusDiscount() {
        int bonusValue = 0;

        for (Price2 price : getRouter().getOrder().getPrices()) {
            bonusValue += price.getAmount();
        }

        final boolean enabled = getRouter().getOrder().isBonusEnabled();
        bonusDiscountLayout.setVisibility(bonusValue > 0 && enabled ? View.VISIBLE : View.GONE);
        bonusValueText.setText(getString(R.string.order_bonus_value, bonusValue));
    }

    /**
     * Fill edit text with user values
     */
    protected void onOpenSettingsClick(View view) {
        // Despite its name, this prefills the form from the router's saved form data and registers
        // the watchers.
        final OrderFormData formData = getRouter().getFormData();
        final String phone = formData.getPhone();
        final String email = formData.getEmail();
        final String name = formData.getName();
        final String carModel = formData.getCarModel();

        receivingTicketsTitle = (KassaTextView) view.findViewById(R.id.receiving_tickets_title);

        emailEditText = (KassaEditText) view.findViewById(R.id.edit_text_email);
        emailEditText.setText(email);
        phoneEditText = (KassaEditText) view.findViewById(R.id.edit_text_phone);

        nameEditText = (KassaEditText) view.findViewById(R.id.edit_text_name);
        nameEditText.setText(name);
        // The name and car model fields get their saved text before the watcher is added, so
        // prefilling them does not trigger a pay button update.
        nameEditText.addTextChangedListener(this);
        carModelEditText = (KassaEditText) view.findViewById(R.id.edit_text_car_model);
        carModelEditText.setText(carModel);
        carModelEditText.addTextChangedListener(this);

        // Watchers run in the order they were added, so the phone text is formatted before this
        // fragment's watcher checks it.
        phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        emailEditText.addTextChangedListener(this);
        phoneEditText.addTextChangedListener(this);

        // setFilters replaces any filters the field already had with the phone filter alone.
        phoneEditText.setFilters(new InputFilter[]{new PhoneInputFilter()});

        carModelLabel=(KassaTextView) view.findViewById(R.id.tvCarModel);
        nameSeparator=view.findViewById(R.id.name_separator);
        carSeparator=view.findViewById(R.id.car_separator);

        // With no saved phone the field starts as "+7"; because the watchers are registered
        // already, this setText also updates the pay button.
        if (TextUtils.isEmpty(phone)) {
            phoneEditText.setText("+7");
        } else {
            phoneEditText.setText(phone);
        }

        // Explicit update so the button state is right even if no watcher fired while prefilling.
        FormValidator.updatePayButtonState(phoneRequired, phoneEditText, emailEditText, nameEditText, carModelEditText, payButton);
    }

    /**
     * Subclass hook for its own views, called in onViewCreated after the form and the payment
     * listener are set up.
     */
    protected abstract void attachView(View view);

    protected void submitForm() {
        final String email = emailEditText.getText().toString();
        String phone = phoneEditText.getText().toString();
        final String name = nameEditText.getText().toString();
        final String carModel = carModelEditText.getText().toString();

        // A phone that FormValidator treats as empty becomes "", so validation and the saved
        // contacts get an empty string rather than the typed text.
        if (FormValidator.isEmptyPhone(phone)) {
            phone = "";
        }
        final boolean isValidPhone = FormValidator.validatePhone(phoneRequired, phone);
        final boolean isValidEmail = TicketUtils.isValidEmail(email);
        final boolean isValidName = TicketUtils.hasText(name);
        final boolean isValidCarModel = TicketUtils.hasText(carModel);

        // Checks run email, phone, name, then car model; the first invalid field is scrolled into
        // view and nothing is saved. Name and car model are checked only when the selected payment
        // type needs them.
        if (!isValidEmail) {
            FormValidator.scrollToView(scrollView, emailEditText);
            return;
        } else if (!isValidPhone) {
            FormValidator.scrollToView(scrollView, phoneEditText);
            return;
        } else if (isNameRequired() && !isValidName) {
            FormValidator.scrollToView(scrollView, nameEditText);
            return;
        } else if (isCarModelRequired() && !isValidCarModel) {
            FormValidator.scrollToView(scrollView, carModelEditText);
            return;
        }

        // Form data keeps only email and phone, while the router contacts also get name and car
        // model when required. The presenter then binds the order and saves all four values before
        // payment opens.
        saveContactData(phone, email);
        saveContacts(email, phone);
        ((OrderPresenter) getPresenter()).bindOrder(getRouter());

        AppComponent.getInstance().getAnalyticsTracker().trackCheckoutStart();

        ((OrderPresenter) getPresenter()).saveContacts(email, phone, name, carModel);
        goToPayment();
    }

    private void saveContacts(String email, String phone) {
        // A field the selected payment type does not need is stored as null, even if it has text.
        final String name = isNameRequired() ? nameEditText.getText().toString() : null;
        final String carModel = isCarModelRequired() ? carModelEditText.getText().toString() : null;

        getRouter().setContacts(email, phone, name, carModel);
    }

    private void saveContactData(String phone, String email) {
        final OrderFormData formData = new OrderFormData.Builder()
                .setEmail(email)
                .setPhone(phone)
                .build();

        // The router's form data is replaced only when the new email and phone differ from what it
        // already holds.
        if (!formData.equals(getRouter().getFormData())) {
            getRouter().setFormData(formData);
        }
    }

    protected void showConditions(int color) {
        final String agreement = getRouter().getAgreementUrl();
        // The agreement text is built from the router's agreement URL in the given color.
        final CharSequence agreementText = TicketUtils.buildAgreementText(getActivity(), agreement, color);
        ViewUtils.setText2(getView(), R.id.text_conditions, agreementText);
    }

    @Override
    public void showTickets(Order3 order) {
        // An existing card is shown with its number; otherwise the add-card row is shown only when
        // the order allows adding one.
        if (order.hasBonusCard()) {
            showCurrentBonusCard();
        } else {
            updateAddBonusButton(order.canAddBonusCard());
        }

    }

    @Override
    public void clearPromo() {
        // Required fields must be recomputed first, because the pay button update reads the
        // phoneRequired set there.
        updateFieldVisibility();
        FormValidator.updatePayButtonState(phoneRequired, phoneEditText, emailEditText, nameEditText, carModelEditText, payButton);
    }

    private void showPromoCodeValue() {
        // The first price whose description is "PromoCode" sets the text; if none matches, the
        // view keeps its earlier text.
        final Order3 order = getRouter().getOrder();
        for (Price2 price : order.getPrices()) {
            if (price.getDescription().equals("PromoCode")) {
                promoCodeValue.setText(getString(R.string.coast_free_promo, PriceFormatter.format(price.getAmount())));
                return;
            }
        }
    }

    private void initDiscountViews(View view) {
        discountInfoLayout = (RelativeLayout) view.findViewById(R.id.layout_discount_info);
        discountValue = (TextView) view.findViewById(R.id.text_discount_value);

    }

    private void initPromoViews(View view) {
        promoInfoLayout = (RelativeLayout) view.findViewById(R.id.layout_promo_info);
        promoCodeValue = (TextView) view.findViewById(R.id.text_promo_code_value);
    }

    private void setupPaymentListener() {
        paymentView.setOnItemSelectedListener(this::onPaymentSelected);
    }

    private void onPaymentSelected(PaymentType paymentType, boolean isUserSelected) {
        // The previous discount is reset before this type's tag is checked, so only a supported
        // tag marks a promo as selected.
        paymentView.resetSelectedDiscount();
        if (DiscountValidator.isSupportedTag(paymentType.getTag())) {
            paymentView.notifyPromoSelected(paymentType);
        }

        if (paymentType.hasFees()) {
            // Only the first fee's name is used as the promo code.
            getRouter().setPromoCode(paymentType.getFees().get(0).getName());
        } else {
            getRouter().clearFees();
        }
        // The router is updated before hideLoading and clearPromo, because both read the selected
        // payment type from it.
        getRouter().setSelectedPayment(paymentType);
        getRouter().setUserSelected(isUserSelected);

        hideLoading();
        clearPromo();
        // The discount row uses the discount held by the payment view after this selection.
        showDiscount(paymentView.getDiscount(), getRouter().getOrder().isPromoApplied());
    }

    @Override
    public void showTotal(Order3 order) {

        // Toggling a promo action and confirming it in the second dialog both end in the same
        // router call; the details dialog only shows information.
        paymentView.setOnPromoActionClickListener(new PaymentView.PromoActionListener() {
            @Override
            public void onPromoActionToggled(boolean isToggled, PaymentType paymentType, int cardPosition) {
                getRouter().selectPromoAction(paymentType, cardPosition, isToggled);
            }

            @Override
            public void onMoreDetailsClicked(PromoActionMoreDetails moreDetails) {

                PromoActionMoreDetailsDialog.newInstance(moreDetails)
                        .show(getFragmentManager(), "PROMO_ACTION_DIALOG_FRAGMENT");
            }

            @Override
            public void onPromoActionSelected(PromoActionMoreDetails moreDetails, PaymentType paymentType, int cardPosition) {
                final PromoMirActionDialogFragment fragment = PromoMirActionDialogFragment.Companion.newInstance(moreDetails);

                fragment.setOnPromoMirActionClickListener(isOn -> {
                    updatePromoAction(paymentType, cardPosition, isOn);
                });
                fragment.show(getFragmentManager(), PromoMirActionDialogFragment.Companion.getTag());

            }

            private void updatePromoAction(final PaymentType paymentType, final int cardPosition, final boolean isToggled) {
                getRouter().selectPromoAction(paymentType, cardPosition, isToggled);
            }
        });

        // A discount change in the payment view is stored on the router as the promo code.
        paymentView.setOnDiscountChangeListener(this::applyPromoCode);
        // The picker is rebuilt from router state, with the passed order's total and the router
        // order's promo flag.
        paymentView.bind(
                getRouter().getPaymentTypes(),
                getRouter().getSelectedPayment(),
                order.getTotal(), getRouter().getOrder().isPromoApplied(),
                getRouter().getTicketCounts(),
                getRouter().getSelectedDiscountId());

        showDiscount(paymentView.getDiscount(), order.isPromoApplied());

        // With 50 bonus points and a total of 0, only the payment view is hidden; with no points
        // and a total of 0, the whole payment block is hidden.
        boolean bonusIsEnable = order.getBonusPoints() > 0;
        boolean paysWithBonuses = order.getTotal() == 0;
        if (bonusIsEnable) {
            paymentView.setVisibility(paysWithBonuses ? View.GONE : View.VISIBLE);
        } else {
            paymentTypeLayout.setVisibility(paysWithBonuses ? View.GONE : View.VISIBLE);
        }
    }

    private void applyPromoCode(final String code) {
        getRouter().setPromoCode(code);
    }

    private void goToPayment() {
        // Tracks the payment screen and event and logs the opening before PaymentActivity starts;
        // its result comes back under request code 424.
        Analytics.trackScreen(getResources().getString(R.string.ga_payment));

        Analytics.trackEventWithData("Переход к оплате", new KassaEvent.Builder()
                .setCategory(TicketUtils.getEventCategoryName(getRouter().getEvent().getType()))
                .setValue(getRouter().getSelectedPayment().getDescription())
                .setMethod(PaymentMethod.CHECKOUT)
                .setPromoApplied(getRouter().getOrder().isPromoApplied())
                .setValue(getRouter().getOrderKey())
                .addParam(new KeyValueEvent("kassa_express_checkout", getRouter().isExpressCheckout()))
                .build());

        CheckoutScreenLogger.logPaymentOpened(false, getRouter().getSelectedPayment().getDescription());

        PaymentActivity.startForResult(this, getRouter(), 424);
    }

    private void updateFieldVisibility() {
        // Non-movie events always need a phone; for movies it is required only when the selected
        // type's card types contain "Phone".
        phoneRequired = false;
        final PaymentType paymentType = getRouter().getSelectedPayment();

        if (getRouter().getEvent().getType() != Event2.EventType.MOVIE) {
            phoneRequired = true;
        } else {
            phoneRequired = paymentType.getCardTypes().contains("Phone");
        }

        // Each field shares its visibility with its separator, and the car model also with its
        // label, so the whole group appears or disappears together.
        nameEditText.setVisibility(isNameRequired() ? View.VISIBLE : View.GONE);
        carModelEditText.setVisibility(isCarModelRequired() ? View.VISIBLE : View.GONE);
        carModelLabel.setVisibility(isCarModelRequired() ? View.VISIBLE : View.GONE);
        carSeparator.setVisibility(isCarModelRequired() ? View.VISIBLE : View.GONE);

        nameSeparator.setVisibility(isNameRequired() ? View.VISIBLE : View.GONE);
    }


    private boolean isNameRequired() {
        // Name is needed only when the selected type's card types contain "Name";
        // isCarModelRequired checks "CarModel" in the same way.
        return getRouter().getSelectedPayment().getCardTypes().contains("Name");
    }

    private boolean isCarModelRequired() {
        return getRouter().getSelectedPayment().getCardTypes().contains("CarModel");
    }

    private void setTotals(double commission, double limit, int totalPriceViewId) {
        // The id picks the totals block; both values inside it are formatted as prices.
        final View totalView = getView().findViewById(totalPriceViewId);
        ViewUtils.setText2(totalView, R.id.text_total_value,
                        getResources().getString(R.string.coast, PriceFormatter.format(commission)));
        ViewUtils.setText2(totalView, R.id.text_service_fee_value,
                        getResources().getString(R.string.coast_service, PriceFormatter.format(limit)));
    }

    private void showDiscount(double discount, boolean applied) {
        // A discount of 150 with no promo applied shows the row with 150 formatted; a zero
        // discount or an applied promo hides it.
        if (discount > 0 && !applied) {
            discountInfoLayout.setVisibility(View.VISIBLE);
            discountValue.setText(String.format(getString(R.string.coast_free_promo), PriceFormatter.format(discount)));

        } else {
            discountInfoLayout.setVisibility(View.GONE);
        }
    }

    private void updateAddBonusButton(boolean visible) {
        // The add-card icon is wrapped and tinted with the brand color, then placed at the end of
        // the text.
        Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.add_bonus);
        image = DrawableCompat.wrap(image);
        DrawableCompat.setTint(image, ContextCompat.getColor(getContext(), R.color.kassa_brend_color));
        bonusCardText.setText(getResources().getText(R.string.add_bonus_card));
        bonusCardText.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
        bonusCardLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showCurrentBonusCard() {
        // The number comes from the router's current card; the icon is removed and the row is
        // always shown.
        bonusCardText.setText(String.format(getResources().getString(R.string.current_bonus_card), getRouter().getCurrentBonusCard().getNumber()));
        bonusCardText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        bonusCardLayout.setVisibility(View.VISIBLE);

    }

    protected void addConcessions(final Order3 order) {
        // Nothing is added when the order or its concession list is null.
        if (!hasConcessions(order)) {
            return;
        }
        List<ConcessionOffer> concessions = order.getConcessions();
        for (int i = 0; i < concessions.size(); i++) {
            // Each concession is followed by a divider, both appended to the end of the header.
            orderHeader.addView(ViewFactory.createConcessionView(getActivity(), concessions.get(i)));
            orderHeader.addView(ViewFactory.createDivider(getActivity()));
        }
    }

    private boolean hasConcessions(Order3 order) {
        return order != null && order.getConcessions() != null;
    }
}
