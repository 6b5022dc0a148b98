/*
 * Pages one GoodsCategoryFragment per GoodsOrder category in a ViewPager, titled by the category.
 * setGoods replaces the list and tells the pager to rebuild its pages.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.data.vo.goods.GoodsOrder;
import ru.rambler.buyticket.presentation.screens.goods.categorygoods.GoodsCategoryFragment;

public class GoodsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so getCount is 0 until the first setGoods.
     */
    private List<GoodsOrder> goods = new ArrayList<>();

    public GoodsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new page fragment from that category's goods. The state adapter can
        // restore existing pages from saved state instead of calling this.
        return GoodsCategoryFragment.newInstance(goods.get(position).getGoods());
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        GoodsOrder category = goods.get(position);
        return category.getTitle();
    }

    public void setGoods(List<GoodsOrder> goods) {
        // The caller's list is stored as is, so later changes to it change what the pager reads.
        this.goods = goods;
        notifyDataSetChanged();
    }
}
