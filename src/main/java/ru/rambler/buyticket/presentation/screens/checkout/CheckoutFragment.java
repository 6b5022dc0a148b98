/*
 * Implements the checkout screen as a Moxy view. The presenter drives it through the CheckoutView
 * callbacks, and user actions from the toolbar, list items, pay and retry buttons go back to the
 * presenter. Order, payment and buyer state lives in the host activity's OrderIntention, reached
 * through getRouter. This fragment writes results there before it notifies the presenter. Bonus
 * card, promo code and payment are opened as child activities under request codes 423, 422 and
 * 424, and onActivityResult copies their results into that shared state.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;
import ru.rambler.buyticket.BookingData;
import ru.rambler.buyticket.PaymentNavigator;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Contacts;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.interactor.CheckoutAgreementInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutHeaderInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPaymentInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPromoInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutTicketInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutUserInteractor;
import ru.rambler.buyticket.state.FormState;
import ru.rambler.buyticket.presentation.navigation.BonusCard;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.PaymentMethod;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.buyticket.presentation.screens.bonus.BonusCardActivity;
import ru.rambler.buyticket.presentation.screens.checkout.list.CheckoutPaymentListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.SpacingItemDecoration;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.payment.PaymentActivity;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeActivity;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeIntention;
import ru.rambler.buyticket.presentation.utils.AppBarOffsetListener;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;
import ru.rambler.buyticket.presentation.utils.TagViews;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.CheckoutScreenLogger;
import ru.rambler.kassa.analytics.event.KassaEvent;
import ru.rambler.kassa.analytics.event.KeyValueEvent;

/**
 * The host activity must implement ScreenView, because getHostActivity casts to it. Attaching to
 * any other activity fails with a ClassCastException on the first call that needs the host.
 */
public class CheckoutFragment extends MvpAppCompatFragment implements ScreenAccessor, CheckoutView {

    @BindView(R.id.root_coordinator_layout)
    CoordinatorLayout rootCoordinatorLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.top_panel_image_view)
    ImageView topPanelImageView;

    @BindView(R.id.tags_flexbox_layout)
    FlexboxLayout tagsFlexboxLayout;

    @BindView(R.id.address_text_view)
    TextView addressTextView;

    @BindView(R.id.checkout_recycler_view)
    RecyclerView checkoutRecyclerView;

    @BindView(R.id.pay_floating_text_button)
    FloatingTextButton payFloatingTextButton;

    @BindView(R.id.error_constraint_layout)
    ConstraintLayout errorConstraintLayout;

    @BindView(R.id.error_description_text_view)
    TextView errorDescriptionTextView;

    @BindView(R.id.retry_button)
    Button retryButton;

    @BindView(R.id.loading_on_content_progress_bar)
    ProgressBar loadingOnContentProgressBar;

    @BindView(R.id.loading_over_content_frame_layout)
    FrameLayout loadingOverContentFrameLayout;

    /**
     * Of the injected objects, only resourceHelper is also used by this fragment itself, for price
     * text and the adapter. The others are only passed through to the presenter in
     * createPresenter.
     */
    @Inject
    CheckoutHeaderInteractor orderInteractor;

    @Inject
    CheckoutTicketInteractor ticketInteractor;

    @Inject
    CheckoutUserInteractor bonusInteractor;

    @Inject
    CheckoutPaymentInteractor paymentInteractor;

    @Inject
    CheckoutAgreementInteractor priceInteractor;

    @Inject
    CheckoutPromoInteractor promocodeInteractor;

    @Inject
    CheckoutErrorMapper analyticsSource;

    @Inject
    CheckoutFormatter resourceHelper;

    /**
     * Filled in by the presenter binder with the instance returned from createPresenter.
     */
    @InjectPresenter
    CheckoutPresenter checkoutPresenter;

    /**
     * Created in setupRecyclerView during onViewCreated. The view callbacks that touch it (setting
     * items, marking invalid items, removing the second item) rely on the view having been
     * created.
     */
    private CheckoutAdapter checkoutAdapter;

    public static CheckoutFragment newInstance() {
        return new CheckoutFragment();
    }

    /**
     * Injects fields first because super.onCreate in onCreate has Moxy create the presenter before
     * onCreate's own injection runs. Without this step the interactors passed below would still be
     * null.
     */
    @ProvidePresenter
    CheckoutPresenter createPresenter() {
        AppComponent
                .getInstance()
                .inject(this);
        return new CheckoutPresenter(getRouter(), orderInteractor, ticketInteractor, bonusInteractor, paymentInteractor, priceInteractor, promocodeInteractor, analyticsSource);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the presenter was just created, this repeats the injection done in createPresenter.
        // When Moxy reuses an existing presenter, this is the only injection this fragment
        // instance gets, and resourceHelper depends on it.
        AppComponent
                .getInstance()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the setup calls below, because they dereference the toolbar,
        // recycler view, app bar and buttons.
        ButterKnife.bind(this, view);

        // The host's toolbar is hidden since this layout carries its own toolbar inside the app
        // bar.
        getHostActivity().hideToolbar();

        setupToolbar();
        setupRecyclerView();
        setupListeners();
    }

    /**
     * Dispatches results by the request codes used when each child screen was started: 423 for
     * bonus card, 422 for promo code and 424 for payment. Other codes are ignored, and so are
     * result codes that no branch below handles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 423) {
            // Both extras are required. If either is missing, the result is dropped and the shared
            // state keeps its previous order and bonus card.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra_order") && data.hasExtra("extra_bonus_card")) {
                Order3 order = (Order3) data.getSerializableExtra("extra_order");
                BonusCard bonusCard = (BonusCard) data.getSerializableExtra("extra_bonus_card");
                getHostActivity().getState().setOrder(order);
                getHostActivity().getState().setBonusCard(bonusCard);
                // Shared state is updated first, so the presenter sees the new order and card when
                // it reacts.
                checkoutPresenter.onBonusCardChanged(getRouter());
            }
        } else if (requestCode == 422) {
            if (resultCode == Activity.RESULT_OK) {
                // Rebuilds the promo code result from the returned intent. Order, promo code and
                // discount are all written to shared state before the presenter is told.
                PromocodeIntention promocodeIntention = PromocodeActivity.restoreIntention(null, data);
                getHostActivity().getState().setOrder(promocodeIntention.getOrder());
                getHostActivity().getState().setPromocode(promocodeIntention.getPromocode());
                getHostActivity().getState().setPromocodeDiscount(promocodeIntention.getPromocodeDiscount());
                checkoutPresenter.onPromocodeChanged(getRouter());
            }
        } else if (requestCode == 424) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful payment opens the ticket screen, passing a null ticket when the
                // result has no ticket extra.
                Performance ticket = data != null && data.hasExtra("ticket_key")
                        ? (Performance) data.getSerializableExtra("ticket_key")
                        : null;
                PaymentNavigator.openTicket(getActivity(), getRouter(), ticket);
            } else if (resultCode == 5001 || resultCode == 5000) {
                getRouter().clearPayment();
                String orderKey = data.getStringExtra("order_key_key");
                getRouter().setOrderKey(orderKey);
                checkoutPresenter.onPaymentFailed(getRouter());
            }
        }
    }

    /**
     * Each call goes through the host activity, so it works only while the fragment is attached;
     * getActivity returns null otherwise.
     */
    @Override
    public OrderIntention getRouter() {
        return getHostActivity().getState();
    }

    @Override
    public ScreenView getHostActivity() {
        return (ScreenView) getActivity();
    }

    /**
     * Requires the toolbar to have a navigation icon, because its drawable is tinted directly with
     * the same colour as the title.
     */
    @Override
    public void changeToolbarTitleTextColor(int textColor) {
        toolbar.setTitleTextColor(textColor);
        toolbar.getNavigationIcon().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Each part of the contacts is applied only when present, and absent parts leave their views
     * as they were. Link tags are appended to whatever the flexbox already holds.
     */
    @Override
    public void showTopPanelInformation(@NonNull Contacts contacts) {
        if (contacts.hasPhone()) {
            toolbar.setTitle(contacts.getPhone());
        }

        if (contacts.hasEmail()) {
            // Loads the value returned by getEmail as an image into the top panel, scaled to fill
            // the view's bounds and cropped at the centre.
            Picasso.with(getContext())
                    .load(contacts.getEmail())
                    .centerCrop()
                    .fit()
                    .into(topPanelImageView);
        }

        if (contacts.hasLinks()) {
            for (String link : contacts.getLinks()) {
                tagsFlexboxLayout.addView(TagViews.instance.createCheckoutTag(getContext(), link));
            }
        }

        if (contacts.hasWebsite()) {
            addressTextView.setVisibility(View.VISIBLE);
            addressTextView.setText(contacts.getWebsite());
        }
    }

    @Override
    public void showCheckoutListItems(List<CheckoutItem> items) {
        checkoutAdapter.setItems(items);
    }

    /**
     * With no bonus balance, the button shows only the formatted price. Otherwise the string
     * receives the balance first and the price second; for example, balance 150 and price 900 fill
     * the two placeholders in that order.
     */
    @Override
    public void showPrice(double price, @Nullable Float bonusBalance) {
        if (bonusBalance == null) {
            payFloatingTextButton.setTitle(getString(R.string.checkout_buy_final_price, resourceHelper.formatPrice(price)));
        } else {
            payFloatingTextButton.setTitle(getString(R.string.checkout_buy_final_price_with_bonuses, resourceHelper.formatPrice(bonusBalance), resourceHelper.formatPrice(price)));
        }
    }

    /**
     * Hiding content also collapses the app bar at once, without animation. Showing content again
     * does not re-expand it.
     */
    @Override
    public void showContent(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        checkoutRecyclerView.setVisibility(visibility);
        payFloatingTextButton.setVisibility(visibility);
        if (!isVisible) {
            appBarLayout.setExpanded(false, false);
        }
    }

    @Override
    public void showMessage(String text) {
        Snackbar.make(rootCoordinatorLayout, text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Scrolls first and marks the item in a posted runnable, so the marking runs on a later pass
     * of the main thread, after the scroll request.
     */
    @Override
    public void showIncorrectDataMessage(int position, String text) {
        checkoutRecyclerView.scrollToPosition(position);
        checkoutRecyclerView.post(() -> highlightItem(position));
        Snackbar.make(rootCoordinatorLayout, text, Snackbar.LENGTH_LONG).show();
    }

    private void highlightItem(int position) {
        checkoutAdapter.markInvalid(position);
    }

    /**
     * Opens the bonus card screen for the current order under request code 423. Its result arrives
     * in onActivityResult.
     */
    @Override
    public void showBonusCardView() {
        startActivityForResult(
                BonusCardActivity.createIntent(getContext(), getRouter().getOrder()),
                423
        );
    }

    /**
     * Sends an analytics event with the event category and the express-checkout flag. It then
     * saves the checked form fields to shared state before the promo code screen opens, so they
     * are kept when this screen gets the result.
     */
    @Override
    public void showPromocodeView(FormState formState) {
        ru.rambler.kassa.analytics.Analytics.trackEventWithData("Клик на промокод", new KassaEvent.Builder().setEventType(TicketUtils.getEventCategoryName(getRouter().getEvent().getType())).addParam(new KeyValueEvent("kassa_express_checkout", getRouter().isExpressCheckout())).build());
        saveBooking(formState);
        startActivityForResult(
                PromocodeActivity.newIntent(getContext(), getRouter()),
                422
        );
    }

    /**
     * The mode chooses between the inline progress bar and the overlay frame; see getLoadingView.
     */
    @Override
    public void showLoading(ContentMode contentMode) {
        getLoadingView(contentMode)
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(ContentMode contentMode) {
        getLoadingView(contentMode)
                .setVisibility(View.GONE);
    }

    @Override
    public void showError(String text) {
        errorDescriptionTextView.setText(text);
        errorConstraintLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorConstraintLayout.setVisibility(View.GONE);
    }

    @Override
    public void navigateToPreviousScreen() {
        getActivity().onBackPressed();
    }

    /**
     * Stores the new order in shared state first, then lets the presenter react through that same
     * state object.
     */
    @Override
    public void changeOrder(Order3 order) {
        getRouter().setOrder(order);
        checkoutPresenter.onOrderChanged(getRouter());
    }

    @Override
    public void changeSelectedPaymentType(PaymentType paymentType) {
        getRouter().setPaymentType(paymentType);
    }

    @Override
    public void changeSelectedDiscount(String discount) {
        getRouter().setDiscount(discount);
    }

    /**
     * Order matters here. Payment type and buyer data are written to shared state, then the
     * checkout storage and the presenter's tickets are reset. Only after that does openPayment
     * read the shared state for analytics and hand it to the payment screen.
     */
    @Override
    public void startPayment(FormState formState, PaymentType paymentType, boolean isGooglePay) {
        getRouter().setPaymentTypeSelected(paymentType.isSelected());
        getRouter().setPaymentType(paymentType);

        saveBooking(formState);

        // When the third form field is checked, all three texts are stored as buyer data.
        // Otherwise only the first two are stored as contacts.
        if (formState.isThirdChecked()) {
            getRouter().setBuyerData(formState.getFirstText(), formState.getSecondText(), formState.getThirdText());
        } else {
            getRouter().setBuyerContacts(formState.getFirstText(), formState.getSecondText());
        }

        getRouter().setGooglePay(isGooglePay);
        AppComponent.getInstance().getCheckoutStorage().clear();
        checkoutPresenter.resetTickets();
        openPayment();
    }

    @Override
    public void hideGooglePayAdv() {
        checkoutAdapter.removeSecondItem();
    }

    /**
     * Tries the market-app URL first. If no activity can handle it, the second URL resource is
     * opened instead.
     */
    @Override
    public void showGooglePayInstallInfo() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.android_play_market_url))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.android_play_url))));
        }
    }

    /**
     * Tints the navigation icon white; changeToolbarTitleTextColor can replace that tint later.
     * Tapping the icon asks the presenter to refresh content rather than leaving the screen.
     */
    private void setupToolbar() {
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        checkoutPresenter.refreshContent();
    }

    /**
     * Each adapter callback forwards to the presenter. onBonusesRequested and onQuantityChanged
     * also pass the current order id from shared state.
     */
    private void setupRecyclerView() {
        checkoutAdapter = new CheckoutAdapter(
                resourceHelper,
                this::onInputChanged,
                new CheckoutPaymentListener() {
                    @Override
                    public void onPaymentSelected(String userId) {
                        checkoutPresenter.selectUser(userId);
                    }

                    @Override
                    public void onSaveCardChanged(boolean isChecked) {
                        checkoutPresenter.setUserFlag(isChecked);
                    }

                    @Override
                    public void onSpasiboAmountChanged(int optionId) {
                        checkoutPresenter.selectOption(optionId);
                    }

                    @Override
                    public void onSpasiboConfirmed() {
                        showSberbankWarning();
                    }
                },
                this::onItemSwitched,
                this::onItemClicked,
                this::onBonusesRequested,
                this::onQuantityChanged,
                this::onBonusToggled
        );
        checkoutRecyclerView.setAdapter(checkoutAdapter);
        checkoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        checkoutRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources()));
        // Every app bar offset change is passed to the presenter's showAmount.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, float verticalOffset) {
                checkoutPresenter.showAmount(verticalOffset);
            }
        });
        checkoutRecyclerView.setOnTouchListener(this::onRecyclerTouched);
    }

    private void onInputChanged(String text, int typeId) {
        checkoutPresenter.applyTicketOption(text, typeId);
    }

    private void onItemSwitched(int id, boolean isChecked) {
        checkoutPresenter.setAgreementChecked(id, isChecked);
    }

    private void onItemClicked(int id) {
        checkoutPresenter.onActionClicked(id);
    }

    private void onBonusesRequested() {
        checkoutPresenter.fetchOrder(getRouter().getOrderId());
    }

    private void onQuantityChanged(int id) {
        checkoutPresenter.loadTicketDetails(getRouter().getOrderId(), id);
    }

    private void onBonusToggled(boolean isChecked) {
        checkoutPresenter.resetCheckout(isChecked);
    }

    /**
     * Returns false, so hiding the keyboard never consumes the touch and the list still scrolls
     * and handles clicks.
     */
    private boolean onRecyclerTouched(View v, MotionEvent event) {
        TicketUtils.hideKeyboard(checkoutRecyclerView, getContext());
        return false;
    }

    /**
     * The pay button calls the presenter's schedulers method with no arguments, while retry passes
     * the shared state.
     */
    private void onPayClicked(View view) {
        checkoutPresenter.schedulers();
    }

    private void setupListeners() {
        payFloatingTextButton.setOnClickListener(this::onPayClicked);
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View view) {
        checkoutPresenter.retryPayment(getRouter());
    }

    /**
     * Each ContentMode listed here maps to one view. The default branch throws only for a constant
     * not handled in this switch.
     */
    private View getLoadingView(ContentMode contentMode) {
        switch (contentMode) {
            case ON_CONTENT:
                return loadingOnContentProgressBar;
            case OVER_CONTENT:
                return loadingOverContentFrameLayout;
            default:
                throw new IllegalArgumentException("Unknown loading view type: " + contentMode);
        }
    }

    /**
     * Builds BookingData only from the checked form fields and leaves the rest unset. It is
     * written to shared state only when it differs from the stored value; for example, with only
     * the first field checked, the builder holds just the first text.
     */
    private void saveBooking(FormState formState) {
        BookingData.Builder builder = new BookingData.Builder();
        if (formState.isFirstChecked()) builder.setFirstText(formState.getFirstText());
        if (formState.isSecondChecked()) builder.setSecondText(formState.getSecondText());
        if (formState.isThirdChecked()) builder.setThirdText(formState.getThirdText());

        BookingData bookingData = builder.build();
        if (!bookingData.equals(getRouter().getBookingData())) {
            getRouter().setBookingData(bookingData);
        }
    }

    /**
     * Reads the payment name, order number and total price from shared state for analytics, so it
     * must run after startPayment has updated that state. The payment screen then reports back
     * under request code 424.
     */
    private void openPayment() {
        ru.rambler.kassa.analytics.Analytics.trackScreen(getResources().getString(R.string.ga_payment));
        Analytics.trackEventWithData("Переход к оплате",
                new KassaEvent.Builder()
                        .setEventType(TicketUtils.getEventCategoryName(getRouter().getEvent().getType()))
                        .setPaymentName(getRouter().getPayment().getName())
                        .setPaymentMethod(PaymentMethod.CHECKOUT)
                        .setOrderNumber(getRouter().getOrder().getNumber())
                        .setPrice(getRouter().getTotalPrice())
                        .addParam(new KeyValueEvent("kassa_express_checkout", getRouter().isExpressCheckout()))
                        .build());
        CheckoutScreenLogger.logPaymentOpened(true, getRouter().getPayment().getName());

        PaymentActivity.startForResult(this, getRouter(), 424);
    }

    /**
     * Shows a dialog with a single confirm button, which only dismisses it and changes no state.
     */
    private void showSberbankWarning() {
        new AlertDialog.Builder(getActivity(), R.style.BrendDialogTheme)
                .setTitle(R.string.warning_title_sberbank_spasibo)
                .setMessage(R.string.warning_message_sberbank_spasibo)
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
