/*
 * Builds order header views in code. A concession row is horizontal, with the name taking the free
 * width and the line price on the right. A divider is a gray line one dp high across the parent's
 * width. Both methods are static, and the private constructor keeps the class from being
 * instantiated.
 */
package ru.rambler.buyticket.presentation.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.rambler.buyticket.DensityUtils;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.concessions.ConcessionOffer;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * Rows of the order header: a concession of the order and the divider under it.
 */
public final class ViewFactory {

    private ViewFactory() {
    }

    /**
     * "Name × quantity" on the left, the price on the right.
     */
    public static View createConcessionView(Context context, ConcessionOffer concession) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The 16 dp padding on every side is converted to pixels for the screen's density.
        int padding = DensityUtils.dpToPx(context, 16);
        row.setPadding(padding, padding, padding, padding);

        TextView name = new TextView(context);
        name.setText(concession.getName() + " × " + concession.getQuantity());
        // A zero width with weight 1 makes the name fill whatever space the price leaves, which
        // pushes the price to the right edge.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView price = new TextView(context);
        // Shows the line total, not the unit price: a price of 150 with quantity 2 is passed to
        // PriceFormatter as 300.
        price.setText(PriceFormatter.format(concession.getPrice() * concession.getQuantity()));
        row.addView(price, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public static View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.default_gray));
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 1)));
        return divider;
    }
}
