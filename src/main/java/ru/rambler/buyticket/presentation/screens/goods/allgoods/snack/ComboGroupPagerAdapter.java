/*
 * Builds one ViewPager page per combo option group. Each page shows the group's code as a title, a
 * hint on how many options to pick, and a vertical list of that group's options. The pager calls
 * instantiateItem to inflate and add a page, isViewFromObject to match the returned view back to
 * its page, and destroyItem to detach it. The adapter holds the caller's own list without copying
 * it, and getCount reads its size live. Option count changes raised inside any page's list go
 * unchanged to the single listener given at construction.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOption;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;

public final class ComboGroupPagerAdapter extends PagerAdapter {
    private final List<GoodsComboOptionGroup> groups;
    private final ComboOptionListener listener;

    public ComboGroupPagerAdapter(List<GoodsComboOptionGroup> items,
            ComboOptionListener onComboOptionsCountChangeListener) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(onComboOptionsCountChangeListener,
                "onComboOptionsCountChangeListener");
        this.groups = items;
        this.listener = onComboOptionsCountChangeListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        // Inflated without attaching so the page can be filled first and then added to the
        // container explicitly at the end of this method.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_combo_group_items, container, false);

        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        KassaTextView kassaTextView = (KassaTextView) view
                .findViewById(R.id.snackbarComboOptionsTvSelectTitle);
        Intrinsics.checkExpressionValueIsNotNull(kassaTextView, "view.snackbarComboOptionsTvSelectTitle");
        kassaTextView.setText(container.getContext()
                .getString(R.string.snack_bar_combo_select_title,
                        groups.get(position).getCode()));

        // Equal bounds mean an exact count. With min 2 and max 2, the single-number hint is filled
        // with 2. With min 1 and max 3, the range hint is used with both 1 and 3.
        if (groups.get(position).getMinSelect() == groups.get(position)
                .getMaxSelect()) {
            KassaTextView kassaTextView1 = (KassaTextView) view
                    .findViewById(R.id.snackbarComboOptionsTvSelectDescription);
            Intrinsics.checkExpressionValueIsNotNull(kassaTextView1,
                    "view.snackbarComboOptionsTvSelectDescription");
            kassaTextView1.setText(container.getContext().getString(
                    R.string.snack_bar_combo_select_description,
                    groups.get(position).getMaxSelect()));
        } else {
            KassaTextView kassaTextView2 = (KassaTextView) view
                    .findViewById(R.id.snackbarComboOptionsTvSelectDescription);
            Intrinsics.checkExpressionValueIsNotNull(kassaTextView2,
                    "view.snackbarComboOptionsTvSelectDescription");
            kassaTextView2.setText(container.getContext().getString(
                    R.string.snack_bar_combo_select_multi_description,
                    groups.get(position).getMinSelect(),
                    groups.get(position).getMaxSelect()));
        }

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewComboOptions);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.recyclerViewComboOptions");

        // Each page gets its own adapter bound to its group. The wrapper only checks its arguments
        // and passes them on to the shared listener.
        ComboOptionAdapter adapter = new ComboOptionAdapter(groups.get(position), new ComboOptionListener() {
            @Override
            public void onComboOptionsCountChange(GoodsComboOptionGroup group, GoodsComboOption option) {
                Intrinsics.checkParameterIsNotNull(group, "group");
                Intrinsics.checkParameterIsNotNull(option, "option");
                listener.onComboOptionsCountChange(group, option);
            }
        });
        recyclerView.setAdapter(adapter);
        RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerViewComboOptions);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView1, "view.recyclerViewComboOptions");
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerViewComboOptions);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "view.recyclerViewComboOptions");
        // Orientation 1 is vertical and the list is not reversed, so options stack top to bottom.
        recyclerView1.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 1, false));
        RecyclerView recyclerView4 = (RecyclerView) view.findViewById(R.id.recyclerViewComboOptions);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "view.recyclerViewComboOptions");
        Context context = recyclerView4.getContext();
        // Draws a vertical-orientation divider between rows. The view was just inflated, so the
        // decoration is added once per page instance and does not pile up.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
        ((RecyclerView) view.findViewById(R.id.recyclerViewComboOptions))
                .addItemDecoration((RecyclerView.ItemDecoration)dividerItemDecoration);
        container.addView(view);
        // The returned view itself serves as the page key that the pager later passes to
        // isViewFromObject and destroyItem.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(object, "object");
        // Matches only when the key is the very page view that instantiateItem returned.
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
        // The page view is removed only while the container is still attached.
        if (container.getParent() != null) {
            container.removeView((View) object);
        }
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, so after restoration the pages are rebuilt from the groups
        // list.
        return null;
    }
}
