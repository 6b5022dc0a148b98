/*
 * Screen that lists goods by category in tabbed pages, with a cart badge and a pay button whose
 * label shows the order total. The Moxy presenter is built from the goods held in the host
 * activity's OrderIntention and drives the screen through GoodsView calls. Toolbar, cart, tab and
 * pay actions are sent back to the presenter. The OrderIntention is read from the host activity
 * each time it is needed and acts as shared state: refreshCart reads ticket and goods totals from
 * it, and openPayment writes the created order into it before navigating.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.format.PriceFormatter;

public class GoodsFragment extends MvpAppCompatFragment implements ScreenAccessor, GoodsView {

    /**
     * These fields are filled by ButterKnife.bind in onViewCreated and stay null until then.
     */
    @BindView(R.id.goods_toolbar) Toolbar goodsToolbar;
    @BindView(R.id.shopping_cart_frame_layout) FrameLayout shoppingCartFrameLayout;
    @BindView(R.id.shopping_cart_image_view) ImageView shoppingCartImageView;
    @BindView(R.id.shopping_cart_count_text_view) TextView shoppingCartCountTextView;
    @BindView(R.id.goods_tab_layout) TabLayout goodsTabLayout;
    @BindView(R.id.goods_view_pager) ViewPager goodsViewPager;
    @BindView(R.id.pay_button) Button payButton;
    @BindView(R.id.loading_frame_layout) FrameLayout loadingFrameLayout;

    /**
     * Moxy injects this field using createGoodsPresenter. It is package-visible so that the
     * presenter binder can assign it.
     */
    @InjectPresenter GoodsPresenter goodsPresenter;
    private GoodsPagerAdapter goodsPagerAdapter;

    /**
     * The goods come from the host activity's state, so the activity must already hold an
     * OrderIntention when Moxy creates the presenter.
     */
    @ProvidePresenter
    GoodsPresenter createGoodsPresenter() {
        return new GoodsPresenter(getOrderIntention().getGoods());
    }

    /**
     * The OrderIntention is fetched again on every call rather than cached, so each caller sees
     * the activity's current state.
     */
    public OrderIntention getOrderIntention() {
        return getHostActivity().getState();
    }

    @Override
    public OrderIntention getRouter() {
        return getOrderIntention();
    }

    @Override
    public ScreenView getHostActivity() {
        // Throws ClassCastException if the hosting activity does not implement ScreenView.
        return (ScreenView) getActivity();
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void showGoods(List<GoodsOrder> goods) {
        // The tab strip appears only for two or more categories; a single category shows one page
        // without tabs.
        if (goods.size() > 1) {
            goodsTabLayout.setVisibility(View.VISIBLE);
        }
        // Moxy delivers view commands when the view attaches, which comes after onViewCreated, so
        // the adapter already exists here.
        goodsPagerAdapter.setGoods(goods);
        goodsViewPager.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectCategory(int position) {
        goodsViewPager.setCurrentItem(position);
    }

    @Override
    public void openCart() {
        getHostActivity().openShoppingCart();
    }

    @Override
    public void setLoading(boolean loading) {
        loadingFrameLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openPayment(Order3 order) {
        getOrderIntention().setOrder(order);
        getHostActivity().navigateTo(this);
    }

    @Override
    public void showError(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void navigateToPreviousScreen() {
        goBack();
    }

    /**
     * The methods from here to showTab forward to the shorter-named ones above, so each pair of
     * names behaves the same.
     */
    @Override
    public void showContent(List<GoodsOrder> goods) {
        showGoods(goods);
    }

    @Override
    public void showLoading(boolean loading) {
        setLoading(loading);
    }

    @Override
    public void navigateToNextScreen(Order3 order) {
        openPayment(order);
    }

    @Override
    public void showErrorMessage(String message) {
        showError(message);
    }

    @Override
    public void showShoppingCart() {
        openCart();
    }

    @Override
    public void showTab(int position) {
        selectCategory(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the setup steps, which all use them. setupTabs runs after
        // setupViewPager because setupWithViewPager builds its tabs from the pager's adapter.
        ButterKnife.bind(this, view);
        setupToolbar();
        setupViewPager();
        setupTabs();
        setupPayButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputes the pay label and cart badge each time the screen becomes visible, picking up
        // changes made to the OrderIntention while another screen was in front.
        refreshCart();
    }

    private void setupToolbar() {
        // The activity toolbar is hidden because this layout brings its own goodsToolbar.
        getHostActivity().hideToolbar();
        goodsToolbar.setTitle(R.string.goods_title);
        // Tints the back arrow. The layout must give the toolbar a navigation icon, since
        // getNavigationIcon would otherwise return null here.
        goodsToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.goods_fragment_toolbar_back_button_color), PorterDuff.Mode.SRC_ATOP);
        goodsToolbar.setNavigationOnClickListener(this::onNavigationClicked);
        shoppingCartFrameLayout.setOnClickListener(this::onCartClicked);
    }

    private void onNavigationClicked(View view) {
        goodsPresenter.onBackClicked();
    }

    private void onCartClicked(View view) {
        goodsPresenter.onCartClicked();
    }

    private void setupViewPager() {
        goodsPagerAdapter = new GoodsPagerAdapter(getChildFragmentManager());
        goodsViewPager.setAdapter(goodsPagerAdapter);
    }

    private void setupTabs() {
        // A transparent indicator removes the underline beneath the selected tab.
        goodsTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        goodsTabLayout.setupWithViewPager(goodsViewPager);
        // Tab selections reach the presenter as positions, where they feed the pending-tab logic.
        // Unselect and reselect events are ignored.
        goodsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                goodsPresenter.onCategorySelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // ignore
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // ignore
            }
        });
    }

    private void onPayClicked(View view) {
        goodsPresenter.onPayClicked(getOrderIntention());
    }

    private void setupPayButton() {
        payButton.setOnClickListener(this::onPayClicked);
        // Fills the button label right away; onStart refreshes it again.
        refreshCart();
    }

    /**
     * When hasMovie is true the label is goods_buy_with_goods with the formatted total. Otherwise
     * goods_buy is formatted with a pluralised ticket count and the total, e.g. ticketsCount 2
     * selects the plural form for 2.
     */
    private void updatePayButton(boolean hasMovie, double totalPrice, int ticketsCount) {

        if (hasMovie) {
            payButton.setText(getString(R.string.goods_buy_with_goods, PriceFormatter.format(totalPrice)));
        } else {
            String tickets = getResources().getQuantityString(R.plurals.ticket_counter_zerro, ticketsCount, ticketsCount);
            payButton.setText(String.format(getString(R.string.goods_buy), tickets, PriceFormatter.format(totalPrice)));
        }
    }

    public void refreshCart() {
        OrderIntention order = getOrderIntention();
        // The total adds ticket and goods prices, e.g. 500.0 + 320.0 gives 820.0, and the goods
        // count drives the badge.
        updatePayButton(order.hasMovie(), order.getTicketsPrice() + order.getGoodsPrice(), order.getTicketsCount());
        updateCart(order.getGoodsCount());
    }

    private void updateCart(int count) {
        // An empty cart gets the inactive color and one or more items the active one. The same
        // color tints both the icon and the count text.
        int cartColorResId = count == 0 ? R.color.goods_shopping_cart_inactive_color : R.color.goods_shopping_cart_active_color;
        int color = ContextCompat.getColor(getActivity(), cartColorResId);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_shopping_cart);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        shoppingCartImageView.setImageDrawable(drawable);
        shoppingCartCountTextView.setTextColor(color);
        // Counts up to 9 appear as digits. A larger count such as 12 is shown by formatting the
        // max-visible string with 9, so the badge never shows more than 9.
        if (count <= 9) {
            shoppingCartCountTextView.setText(String.valueOf(count));
        } else {
            shoppingCartCountTextView.setText(String.format(getString(R.string.goods_shopping_cart_max_visible_count), 9));
        }
    }
}
