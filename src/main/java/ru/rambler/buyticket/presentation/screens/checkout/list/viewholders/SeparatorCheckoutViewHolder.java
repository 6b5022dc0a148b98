/*
 * Sizes a spacer row: bind reads the SizeItem's size, maps it to a pixel height from dimension
 * resources, and writes that height into the spacer view's existing layout params.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SizeItem;

public class SeparatorCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view)
    View view;

    public SeparatorCheckoutViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(SizeItem separatorItem) {
        updateHeight(separatorItem);
    }

    private void updateHeight(SizeItem separatorItem) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = resolveHeight(separatorItem);
        // Setting the params back, not just changing them, is what makes the view request a new
        // layout with the changed height.
        view.setLayoutParams(layoutParams);
    }

    private int resolveHeight(SizeItem separatorItem) {
        switch (separatorItem.getSize()) {
            case SMALL:
                return dimensionPx(R.dimen.checkout_separator_item_height_small);

            case BIG:
                return dimensionPx(R.dimen.checkout_separator_item_height_big);

            // Any size other than SMALL or BIG falls back to the small height.
            default:
                return dimensionPx(R.dimen.checkout_separator_item_height_small);
        }
    }

    private int dimensionPx(int dimen) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current density.
        return view.getResources().getDimensionPixelSize(dimen);
    }
}
