/*
 * Shows the order summary screen. Once the view exists it fills the venue, event, session date and
 * ticket count from the router, then passes the router's order on to the goods block. The two
 * count buttons call the presenter's decreaseTickets and increaseTickets, and the pay button calls
 * submitForm. Presenter results come back through showDiscount, which shows or hides the goods
 * block and refills it. The fragment registers with the injected ObservableHolder so that
 * onThemeChanged can recolour the title views. Injection in onCreate must come before
 * onViewCreated, which uses observableHolder.
 */
package ru.rambler.buyticket.presentation.screens.order;

import ru.rambler.buyticket.R;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.theme.OrderTheme;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.utils.DateFormatter;
import ru.rambler.buyticket.utils.ObservableHolder;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.format.PriceFormatter;

public class OrderFragment extends OrderFragmentBase implements ObservableHolder.Listener {

    @BindView(R.id.viewGlasses) View goodsRoot;
    @BindView(R.id.title_text_view) TextView tvGoodsDescription;
    @BindView(R.id.count_text_view) TextView tvGoodsCount;
    @BindView(R.id.price_text_view) TextView tvGoodsTotalPrice;
    @BindView(R.id.dec_glasses_count_image_view) ImageView decGlassesCountImageView;
    @BindView(R.id.inc_glasses_count_image_view) ImageView incGlassesCountImageView;

    @BindView(R.id.place) TextView tvPlace;
    @BindView(R.id.event) TextView tvEvent;
    @BindView(R.id.date) TextView tvDate;
    @BindView(R.id.text_tickets_count) TextView tvTicketsCount;

    @Inject ObservableHolder observableHolder;


    @BindView(R.id.button_pay) Button payButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    // Nothing to attach on this screen.
    @Override
    protected void attachView(View view) {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackScreen(getResources().getString(R.string.ga_order));
        AppComponent.getInstance().inject(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Binding must come before scrollToField, because that method writes into the bound text
        // views, which are null until bound.
        ButterKnife.bind(this,v);
        scrollToField();
        decGlassesCountImageView.setOnClickListener(view -> initDiscountViews(view));
        incGlassesCountImageView.setOnClickListener(view -> onRetryClicked(view));
        payButton.setOnClickListener(view -> onSnackbarRetry(view));
        // From here on, theme changes arrive through onThemeChanged.
        observableHolder.addListener(this);
    }
    private void initDiscountViews(View view) {
        ((OrderPresenter) getPresenter()).decreaseTickets();
    }
    private void onRetryClicked(View view) {
        ((OrderPresenter) getPresenter()).increaseTickets();
    }
    private void onSnackbarRetry(View view) {
        submitForm();
    }
    /**
     * The ticket count from getAnalyticsCount is passed twice: once to choose the plural form and
     * once as the format argument, so a count of 3 picks the form for 3 and prints "3".
     */
    private void scrollToField() {
        String dateStr = DateFormatter.formatDateTime(getRouter().getSession());
        tvPlace.setText(getRouter().getVenue().getName());
        tvEvent.setText(getRouter().getEvent().getTitle());
        tvDate.setText(dateStr);
        tvTicketsCount.setText(getResources().getQuantityString(
                R.plurals.ticket_counter, ((OrderPresenter) getPresenter()).getAnalyticsCount(),
                ((OrderPresenter) getPresenter()).getAnalyticsCount()));


        addConcessions(getRouter().getOrder());
    }
    // The goods block is shown only when goods can be ordered at all.
    @Override
    public void showDiscount(Order3 ordercalc3) {
       // A limit of 0 or less means no goods can be ordered, so the whole block is hidden and its
       // fields are left as they were.
       boolean hasConcessions = ordercalc3.getLimit() > 0;
        if(hasConcessions) {
            goodsRoot.setVisibility(View.VISIBLE);
            hasConcessions(ordercalc3);
        } else {
            goodsRoot.setVisibility(View.GONE);
        }
    }
    private void hasConcessions(Order3 ordercalc3) {
        final int count = ordercalc3.getCount();
        final int limit = ordercalc3.getLimit();
        // maxCount holds getMinCount, the lower bound. With count 2, min 2 and limit 4, decrement
        // is disabled (2 - 2 = 0) and increment is enabled (2 < 4).
        final int maxCount = ordercalc3.getMinCount();
        final String description = ordercalc3.getDescription();

        tvGoodsCount.setText(String.format(getString(R.string.count_placeholder), count));
        tvGoodsDescription.setText(description);

        setCountButtonEnabled(decGlassesCountImageView, count - maxCount > 0);
        setCountButtonEnabled(incGlassesCountImageView, count < limit);
        tvGoodsTotalPrice.setText(getString(R.string.format_currency_price, PriceFormatter.format(ordercalc3.getPrice())));
    }
    private void setCountButtonEnabled(ImageView button, boolean isEnabled) {
        // Disabling stops clicks, and the tint makes the state visible.
        button.setEnabled(isEnabled);
        // The colour comes from a string resource parsed by Color.parseColor, which throws
        // IllegalArgumentException on text it cannot parse. SRC_ATOP tints only the icon's drawn
        // pixels.
        button.setColorFilter(
                Color.parseColor(button.getContext().getString(isEnabled ?
                        R.string.goods_change_count_enabled_color :
                        R.string.goods_change_count_disabled_color)),
                PorterDuff.Mode.SRC_ATOP);
    }
    @Override
    public void onThemeChanged(OrderTheme theme) {
        tvEvent.setTextColor(theme.getTextColor());
        receivingTicketsTitle.setTextColor(theme.getTextColor());
        paymentTypesTitle.setTextColor(theme.getTextColor());
        subscriptionTitle.setTextColor(theme.getTextColor());
        // Re-runs attachView on the current root view after the text colours are set.
        attachView(getView());
    }



}
