/*
 * Bottom-sheet dialog where the user configures one goods item by picking combo options, changing
 * the quantity and adding the result to the cart. newInstance packs the goods and the
 * already-selected count into arguments, and createPresenter reads them back. Taps are forwarded
 * to presenter methods. The presenter answers through the SelectedGoodsView callbacks: showOptions
 * and showCounts re-render the sheet, and addToCart writes into the host activity's state,
 * notifies the target fragment and dismisses. Views are bound in onViewCreated, and all setup
 * steps dereference those bound views.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.goods.categorygoods.GoodsCategoryFragment;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.GoodsAdapter;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.OptionActionListener;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.ListItem;
import ru.rambler.buyticket.presentation.screens.goods.sheet.MvpBottomSheetFragment;
import ru.rambler.kassa.format.PriceFormatter;

public class SelectedGoodsBottomSheetDialogFragment extends MvpBottomSheetFragment implements SelectedGoodsView {

    @InjectPresenter
    SelectedGoodsPresenter selectedGoodsPresenter;

    @BindView(R.id.selected_goods_close_image_view)
    ImageView goodsCloseImageView;
    @BindView(R.id.selected_goods_title_text_view)
    TextView goodsTitleTextView;
    @BindView(R.id.selected_goods_desc_text_view)
    TextView goodsDescTextView;
    @BindView(R.id.selected_goods_options_recycler_view)
    RecyclerView optionsRecyclerView;
    @BindView(R.id.count_text_view)
    TextView countTextView;
    @BindView(R.id.price_text_view)
    TextView priceTextView;
    @BindView(R.id.inc_goods_image_view)
    ImageView incGoodsImageView;
    @BindView(R.id.dec_goods_image_view)
    ImageView decGoodsImageView;
    @BindView(R.id.add_goods_button)
    Button addGoodsButton;

    private GoodsAdapter optionsAdapter;

    /**
     * Called through the presenter binder, so it requires the arguments set by newInstance;
     * without them getArguments() is null and this throws.
     */
    @ProvidePresenter
    SelectedGoodsPresenter createPresenter() {
        return new SelectedGoodsPresenter(getArguments().getParcelable(KEY_GOODS), getArguments().getInt(KEY_SELECTED_COUNT));
    }

    private static final String KEY_GOODS = "KEY_GOODS";
    private static final String KEY_SELECTED_COUNT = "KEY_SELECTED_COUNT";

    /**
     * selectedCount is the number of this goods already chosen; the presenter subtracts it from
     * the goods' count to cap the quantity.
     */
    public static SelectedGoodsBottomSheetDialogFragment newInstance(Goods goods, int selectedCount) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_GOODS, goods);
        args.putInt(KEY_SELECTED_COUNT, selectedCount);

        SelectedGoodsBottomSheetDialogFragment fragment = new SelectedGoodsBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The show listener is set before inflation so it is in place for the dialog's first show;
        // getDialog() must be non-null at this point.
        getDialog().setOnShowListener(SelectedGoodsBottomSheetDialogFragment::expandBottomSheet);
        return inflater.inflate(R.layout.fragment_selected_goods, container, false);
    }

    private static void expandBottomSheet(DialogInterface di) {
        // Finds the Material bottom-sheet container and forces it fully expanded on show, instead
        // of the collapsed peek height; the cast requires the dialog to be a BottomSheetDialog.
        final View bottomSheet = ((BottomSheetDialog) di).findViewById(com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede the setup calls below, which all use the bound views.
        ButterKnife.bind(this, view);
        setupCloseButton();
        setupOptionsList();
        setupClickListeners();
    }

    private void setupCloseButton() {
        goodsCloseImageView.setOnClickListener(v -> onCloseClicked(v));
    }

    private void setupOptionsList() {

        // Option rows report plus and minus taps with option code, group code and row type; the
        // presenter updates the rows and totals and then calls showOptions and showCounts back.
        optionsAdapter = new GoodsAdapter(new OptionActionListener() {

            @Override
            public void addOption(String optionCode, String optionGroupCode, int optionType) {
                selectedGoodsPresenter.onOptionIncremented(optionCode, optionGroupCode, optionType);
            }

            @Override
            public void removeOption(String optionCode, String optionGroupCode, int optionType) {
                selectedGoodsPresenter.onOptionDecremented(optionCode, optionGroupCode, optionType);
            }
        });

        optionsRecyclerView.setAdapter(optionsAdapter);
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupClickListeners() {
        incGoodsImageView.setOnClickListener(v -> onIncrementClicked(v));
        decGoodsImageView.setOnClickListener(v -> onDecrementClicked(v));
        addGoodsButton.setOnClickListener(v -> onAddClicked(v));
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void showGoodsInfo(String goodsTitle, String goodsDesc) {
        setGoodsTitle(goodsTitle);
        setGoodsDesc(goodsDesc);
    }

    @Override
    public void showOptions(List<ListItem> items) {
        updateOptions(items);
    }

    @Override
    public void showCounts(int selectedItem, double totalPrice, int maxCount) {
        String countFormat = getString(R.string.count_placeholder);
        countTextView.setText(String.format(countFormat, selectedItem));

        String priceFormat = getString(R.string.price_with_ruble_sign);
        priceTextView.setText(String.format(priceFormat, PriceFormatter.format(totalPrice)));

        // Decrement stays enabled only while the quantity is above one, so the button cannot take
        // it below one.
        boolean minReached = selectedItem > 1;
        setCountButtonEnabled(decGoodsImageView, minReached);

        // Increment stays enabled only below maxCount; with maxCount 3 it is on at 1 and 2 and off
        // at 3.
        boolean maxReached = selectedItem < maxCount;
        setCountButtonEnabled(incGoodsImageView, maxReached);
    }

    @Override
    public void addToCart(GoodsProduct product, double totalPrice) {
        // The host activity must implement ScreenView. Product and price are stored in its state
        // before the target is notified, then the sheet dismisses.
        ScreenView screenView = (ScreenView) getActivity();
        screenView.getState().addGoodsProduct(product);
        screenView.getState().addGoodsPrice(totalPrice);

        notifyTarget();

        dismiss();
    }

    /**
     * Same rendering as showOptions; updateCountAndPrice and addGoodsAndClose below likewise
     * delegate to showCounts and addToCart.
     */
    @Override
    public void showGoods(List<ListItem> items) {
        showOptions(items);
    }

    @Override
    public void updateCountAndPrice(int count, double price, int maxCount) {
        showCounts(count, price, maxCount);
    }

    @Override
    public void addGoodsAndClose(GoodsProduct goods, double price) {
        addToCart(goods, price);
    }

    private void notifyTarget() {
        // A target fragment, if one was set, must be a GoodsCategoryFragment, or the cast throws
        // ClassCastException.
        GoodsCategoryFragment target = (GoodsCategoryFragment) getTargetFragment();
        if (target != null) {
            target.updateParentFragment();
        }
    }

    private void setCountButtonEnabled(ImageView imageView, boolean value) {
        imageView.setEnabled(value);

        // The string resources hold colour strings; Color.parseColor throws
        // IllegalArgumentException for an unparseable value. SRC_ATOP tints only the icon's drawn
        // pixels.
        String colorKey = getString(value
                ? R.string.goods_change_count_enabled_color
                : R.string.goods_change_count_disabled_color);

        imageView.setColorFilter(Color.parseColor(colorKey), PorterDuff.Mode.SRC_ATOP);
    }

    private void onCloseClicked(View view) {
        selectedGoodsPresenter.onCloseRequested();
    }

    private void onIncrementClicked(View view) {
        selectedGoodsPresenter.onQuantityIncremented();
    }

    private void onDecrementClicked(View view) {
        selectedGoodsPresenter.onQuantityDecremented();
    }

    private void onAddClicked(View view) {
        selectedGoodsPresenter.submitSelection();
    }

    public void setGoodsTitle(String goodsTitle) {
        goodsTitleTextView.setText(goodsTitle);
    }

    private void setGoodsDesc(String goodsDesc) {
        // A null or empty description hides the view; nothing in this class makes it visible
        // again.
        if (!TextUtils.isEmpty(goodsDesc)) {
            goodsDescTextView.setText(goodsDesc);
        } else {
            goodsDescTextView.setVisibility(View.GONE);
        }
    }

    public void updateOptions(List<ListItem> listItems) {
        // An empty list hides the recycler and leaves the adapter's previous items in place.
        if (!listItems.isEmpty()) {
            optionsAdapter.setItems(listItems);
        } else {
            optionsRecyclerView.setVisibility(View.GONE);
        }
    }
}
