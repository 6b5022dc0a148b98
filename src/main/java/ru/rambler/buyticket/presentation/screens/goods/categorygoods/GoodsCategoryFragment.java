/*
 * Shows the goods of one category as a list and turns a tap on a goods item into either a
 * selection dialog or a limit message. newInstance stores the goods in the fragment arguments.
 * onViewCreated binds the views and fills the adapter from those arguments. A tap counts the
 * quantities already selected for that goods in the activity's shared state and passes the count
 * to the presenter. The presenter then calls back showSelectedGoods or showMaxLimitMessage.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.GoodsFragment;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.SelectedGoodsBottomSheetDialogFragment;

public class GoodsCategoryFragment extends MvpAppCompatFragment implements GoodsCategoryView {

    @BindView(R.id.goods_recycler_view)
    RecyclerView goodsRecyclerView;

    private GoodsAdapter adapter;

    @InjectPresenter
    GoodsCategoryPresenter goodsCategoryPresenter;

    public GoodsCategoryFragment() {
    }

    public static Fragment newInstance(List<Goods> goods) {
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the list is copied into one.
        args.putParcelableArrayList("KEY_GOODS", new ArrayList<>(goods));

        Fragment fragment = new GoodsCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // The fragment arguments, not the saved state, are passed, so the list is filled from the
        // goods given to newInstance.
        setupRecyclerView(getArguments());
    }

    @Override
    public void showSelectedGoods(Goods goods, int subGoodsIndex) {
        SelectedGoodsBottomSheetDialogFragment dialog = SelectedGoodsBottomSheetDialogFragment.newInstance(goods, subGoodsIndex);
        // Setting this fragment as target lets the dialog deliver its result back here.
        dialog.setTargetFragment(this, 543);
        dialog.show(getFragmentManager(), "SELECTED_GOODS_BOTTOM_SHEET_DIALOG_FRAGMENT");
    }

    @Override
    public void showMaxLimitMessage() {
        Toast.makeText(getActivity(), R.string.goods_selected_max_count, Toast.LENGTH_SHORT).show();
    }

    public void updateParentFragment() {
        // The cast requires the parent to be a GoodsFragment; with no parent nothing happens.
        GoodsFragment goodsFragment = (GoodsFragment) getParentFragment();
        if (goodsFragment != null) {
            goodsFragment.refreshCart();
        }
    }

    private void setupRecyclerView(Bundle savedInstanceState) {
        adapter = new GoodsAdapter(goods -> GoodsCategoryFragment.this.onGoodsClicked(goods));
        goodsRecyclerView.setAdapter(adapter);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The parameter holds the arguments bundle; if it is null or has no goods, the adapter
        // keeps its empty list.
        if (savedInstanceState != null) {
            List<Goods> goods = getArguments().getParcelableArrayList("KEY_GOODS");
            if (goods != null && !goods.isEmpty()) {
                adapter.setGoods(goods);
            }
        }
    }

    private void onGoodsClicked(Goods goods) {
        // The presenter compares this running total with the goods' limit to choose between the
        // dialog and the message.
        goodsCategoryPresenter.selectGoods(goods, countSelected(goods));
    }

    // Sums the quantities of already selected products belonging to the given goods
    private int countSelected(Goods goods) {
        int count = 0;
        // The activity must implement ScreenView; if selected products matching this goods id have
        // quantities 2 and 1, the result is 3.
        for (GoodsProduct product : ((ScreenView) getActivity()).getState().getSelectedGoods().keySet()) {
            if (product.getProductId() == goods.getId()) {
                count += product.getQuantity();
            }
        }
        return count;
    }
}
