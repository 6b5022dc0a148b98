/*
 * Adds a fixed vertical gap between RecyclerView items: every item except the one at adapter
 * position 0 gets a top offset of 12dp, converted to pixels once when the decoration is built.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.rambler.buyticket.DensityUtils;

public final class CovidSpacingDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int spacing;

    public CovidSpacingDecoration(@NonNull final Context context) {
        super();
        this.context = context;
        this.spacing = DensityUtils.dpToPx(this.context, 12);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Position 0 gets no offset, so the gap appears only between items.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = spacing;
        }
    }

}
