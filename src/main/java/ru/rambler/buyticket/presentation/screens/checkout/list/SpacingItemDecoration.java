/*
 * Gives every RecyclerView item the same top and bottom offset. The offset is read once, in whole
 * pixels, from a dimension resource when the decoration is constructed.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.rambler.buyticket.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;

    public SpacingItemDecoration(Resources resources) {
        dividerHeight = readDimension(resources, R.dimen.checkout_list_divider_height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Both edges get the full height, so two neighbouring items end up 2 × dividerHeight
        // apart: with 8 px that is a 16 px gap.
        outRect.top = dividerHeight;
        outRect.bottom = dividerHeight;
    }

    private int readDimension(Resources resources, int dimenId) {
        return resources.getDimensionPixelSize(dimenId);
    }
}
