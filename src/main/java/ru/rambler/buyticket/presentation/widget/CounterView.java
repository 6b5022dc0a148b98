/*
 * Horizontal counter with a label and minus and plus buttons that keeps no count of its own.
 * Button taps go to the CounterListener together with this view; the owner decides the new value
 * and shows it through setCounterValue. Without a listener, taps do nothing.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.rambler.buyticket.R;

public class CounterView extends LinearLayout {

    private TextView countText;
    private Button incButton;
    private Button decButton;

    private CounterListener listener;

    private OnClickListener incClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onIncrement(CounterView.this);
            }
        }
    };

    private OnClickListener decClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onDecrement(CounterView.this);
            }
        }
    };

    public interface CounterListener {
        void onIncrement(CounterView counterView);

        void onDecrement(CounterView counterView);
    }

    public CounterView(Context context) {
        this(context, null);
    }

    public CounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the orientation is set before the layout is
     * inflated into this view.
     */
    public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.counter_view, this);

        countText = view.findViewById(R.id.text_count);
        decButton = view.findViewById(R.id.btn_dec);
        incButton = view.findViewById(R.id.btn_inc);

        decButton.setOnClickListener(decClickListener);
        incButton.setOnClickListener(incClickListener);
    }

    /**
     * Affects only the plus button; the minus button stays enabled.
     */
    public void setEnableButtonPlus(boolean flag) {
        incButton.setEnabled(flag);
    }

    public void setOnCounterListener(CounterListener counterListener) {
        listener = counterListener;
    }

    /**
     * count picks the plural form of ticket_counter and is also its format argument; for example,
     * count 3 selects the form for 3 and inserts 3.
     */
    public void setCounterValue(int count) {
        countText.setText(
                getResources().getQuantityString(R.plurals.ticket_counter, count, count));
    }
}
