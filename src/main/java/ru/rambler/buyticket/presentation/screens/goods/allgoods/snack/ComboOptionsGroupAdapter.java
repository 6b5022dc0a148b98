/*
 * Shows combo option groups as a row of image tiles, highlighting one group and marking groups
 * with a check icon. setSelectedPosition moves the highlight over the whole list, selectGroup
 * redraws one group found by name, and each tile click reports its position through
 * GroupSelectListener. The image loader arrives through dependency injection in the constructor,
 * and it must be in place before any row is bound.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.utils.PicassoHelper;

public final class ComboOptionsGroupAdapter extends BaseSummaryAdapter<GoodsComboOptionGroup> {
    public PicassoHelper imageLoader;
    private final GroupSelectListener groupSelectListener;

    public ComboOptionsGroupAdapter(List<GoodsComboOptionGroup> items, GroupSelectListener comboOptionsGroupListener) {
        super(items);
        this.groupSelectListener = comboOptionsGroupListener;
        // imageLoader stays null until this injection fills it, and onBindViewHolder dereferences
        // it without a check.
        AppComponent.get().inject(this);
    }

    /**
     * The required flag doubles as the highlight: only the item at position gets true and all
     * others get false. For example, three groups and position 1 give false, true, false, and a
     * position outside the list clears every item. The whole list is redrawn because up to two
     * rows change.
     */
    public final void setSelectedPosition(int position) {
        int index = 0;
        for (Object item : getItems()) {
            int next = index + 1;
            ((GoodsComboOptionGroup) item).setRequired(index == position);
            index = next;
        }
        notifyDataSetChanged();
    }

    /**
     * Matches the first group whose name equals groupId, using a null-safe comparison, and redraws
     * only that row; with no match nothing happens. This method changes no data, so the caller
     * must update the group before calling it.
     */
    public final void selectGroup(String groupId) {
        Iterator<GoodsComboOptionGroup> iterator = getItems().iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual((Object) iterator.next().getName(), (Object) groupId)) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public BaseSummaryAdapter<GoodsComboOptionGroup>.SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snackbar_combo_group, parent, false);
        return new SnackViewHolder(v2);
    }

    @Override
    public void onBindViewHolder(BaseSummaryAdapter<GoodsComboOptionGroup>.SnackViewHolder holder, final int position) {
        // isRequired picks the highlighted background and isMultiple picks the completed check
        // icon. The tile image URL comes from getHint, and a placeholder shows until it loads.
        GoodsComboOptionGroup item = (GoodsComboOptionGroup) getItems().get(position);
        ((FrameLayout) holder.findCachedViewById(R.id.snackbarComboOptionsImgContainer)).setBackgroundResource(item.isRequired() ? R.drawable.background_combo_group_option_selected : R.drawable.background_combo_group_option);
        ((ImageView) holder.findCachedViewById(R.id.snackbarComboOptionsGroupCompletedImg)).setImageResource(item.isMultiple() ? R.drawable.ic_check_combo_group_option_completed : R.drawable.ic_check_combo_group_option);
        PicassoHelper picassoHelper = this.imageLoader;
        String url = item.getHint();
        View view2 = holder.itemView;
        picassoHelper.loadImage(url, (ImageView) view2.findViewById(R.id.snackbarComboOptionsGroupImageView), R.drawable.category_placeholder);
        ((FrameLayout) holder.findCachedViewById(R.id.snackbarComboOptionsGroupContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured at bind time, so a row that moves without being
                // rebound reports its old index.
                groupSelectListener.onGroupSelected(position);
            }
        });
    }

    public interface GroupSelectListener {
        void onGroupSelected(int position);
    }
}
