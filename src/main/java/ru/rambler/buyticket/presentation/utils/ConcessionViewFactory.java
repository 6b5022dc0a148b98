package ru.rambler.buyticket.presentation.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.widget.ConcessionCounterView;

/**
 * Builds the counter tiles of the concession screens and shows their limit warnings.
 */
public final class ConcessionViewFactory {

    private ConcessionViewFactory() {
    }

    public static ConcessionCounterView createCounterView(Context context, int id, String title, int count, int maxCount, boolean selected) {
        ConcessionCounterView view = new ConcessionCounterView(context, id, maxCount, selected);
        view.setTitle(title);
        view.setCount(count);
        return view;
    }

    /**
     * One concession can't be taken more times than its maximum.
     */
    public static void showMaxCountWarning(View view) {
        Toast.makeText(view.getContext(), R.string.concession_max_count_exceeded, Toast.LENGTH_SHORT).show();
    }

    /**
     * The order can't hold more concessions than its limit.
     */
    public static void showLimitWarning(View view) {
        Toast.makeText(view.getContext(), R.string.concession_limit_exceeded, Toast.LENGTH_SHORT).show();
    }
}
