/*
 * Tile for one concession item that shows a title and, when tapped, a minus/count/plus counter in
 * its place. With a maxCount of 1 a tap only toggles the count between 0 and 1. Otherwise the tap
 * opens the counter, and a delayed reset swaps the title back one second after the last counter
 * tap. User changes to the count are reported to the CountChangeListener, and the background
 * colour marks a zero or non-zero count. Item id, count, max count and selected flag survive
 * instance-state saving through SavedState.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.rambler.buyticket.R;

public class ConcessionCounterView extends LinearLayout {

    public interface CountChangeListener {
        void onCountDecreased(int itemId, int count, boolean selected);

        void onCountIncreased(int itemId, int count, boolean selected);
    }

    public interface MaxCountListener {
        void onConcessionMaxCountExceeded();
    }

    private FrameLayout rootFrame;
    private TextView titleView;
    private LinearLayout counterLayout;
    private TextView decreaseView;
    private TextView increaseView;
    private TextView countView;
    private int itemId;
    private int count;
    private int maxCount;
    /**
     * Set only by the first constructor and by restore; it is only passed on to listeners and
     * saved.
     */
    private boolean selected;
    private Runnable resetRunnable;
    /**
     * Tile tap handler; it is removed while the counter is open and reinstalled by resetState.
     */
    private OnClickListener clickListener;
    private CountChangeListener changeListener;
    private MaxCountListener maxExceededListener;

    /**
     * The only constructor that sets itemId, maxCount and selected; the XML constructors leave
     * them at 0 and false.
     */
    public ConcessionCounterView(Context context, int itemId, int maxCount, boolean selected) {
        super(context);
        this.itemId = itemId;
        this.maxCount = maxCount;
        this.selected = selected;
        initViews();
    }

    public ConcessionCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConcessionCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The click and reset handlers must exist before bindViews, which installs clickListener
        // on the tile.
        setupClick();
        setupReset();
        bindViews();
    }

    private void setupClick() {
        clickListener = this::onSelectClick;
    }

    private void onSelectClick(View v) {
        if (maxCount == 1) {
            toggleSelected();
        } else {
            // Removes the tile handler while the counter is open, so taps reach the minus and plus
            // views instead; resetState puts it back.
            setOnClickListener(null);
            // The width is read before the title is hidden, so the counter is given the tile's
            // current width.
            int initialWidth = getWidth();
            // Opening the counter on an empty tile counts as the first increase: count 0 becomes
            // 1, and the listener receives count 1.
            if (count == 0) {
                ++count;
                notifyIncrease();
            }
            countView.setText(String.valueOf(count));
            setTitleVisible(false);
            setCounterVisible(true);

            counterLayout.setLayoutParams(new FrameLayout.LayoutParams(initialWidth, LayoutParams.MATCH_PARENT));
            scheduleReset();

            setColor2(R.color.concession_counter_view_selected_color);
        }
    }

    /**
     * Only counts 0 and 1 toggle; any larger count leaves the tile unchanged.
     */
    private void toggleSelected() {
        switch (count) {
            case 0:
                count = 1;
                setColor2(R.color.concession_counter_view_selected_color);
                notifyIncrease();
                break;

            case 1:
                count = 0;
                setColor2(R.color.concession_counter_view_unselected_color);
                notifyDecrease();
                break;

            default:
                break;
        }
    }

    private void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.concession_counter_view, this);
        rootFrame = (FrameLayout) view.findViewById(R.id.root_frame_layout);
        titleView = (TextView) view.findViewById(R.id.title_text_view);
        counterLayout = (LinearLayout) view.findViewById(R.id.counter_linear_layout);
        countView = (TextView) findViewById(R.id.counter_value_text_view);
        decreaseView = (TextView) view.findViewById(R.id.decrease_text_view);
        increaseView = (TextView) view.findViewById(R.id.increase_text_view);
        decreaseView.setOnClickListener(this::onDecrease);
        increaseView.setOnClickListener(this::onIncrease);

        setOnClickListener(clickListener);

        // count is still 0 during construction, so a new tile starts in the unselected colour.
        if (count == 0) {
            setColor2(R.color.concession_counter_view_unselected_color);
        } else {
            setColor2(R.color.concession_counter_view_selected_color);
        }
    }

    private void onDecrease(View v) {
        if (count > 0) {
            countView.setText(String.valueOf(--count));
            notifyDecrease();
        }
        // The reset is rescheduled even when count is already 0, so every tap keeps the counter
        // open another second; the colour only changes at reset.
        scheduleReset();
    }

    private void onIncrease(View v) {
        // At the limit, for example maxCount 3 and count 3, only the max listener fires and the
        // count stays. No reset is rescheduled, so an earlier pending one still runs.
        if (count == maxCount) {
            if (maxExceededListener != null) {
                maxExceededListener.onConcessionMaxCountExceeded();
            }
            return;
        }
        countView.setText(String.valueOf(++count));
        notifyIncrease();
        scheduleReset();
    }

    private void setupReset() {
        resetRunnable = this::resetState;
    }

    private void resetState() {
        // Restores the tile tap and shows the title again in the colour for the final count.
        setOnClickListener(clickListener);
        if (count == 0) {
            setColor2(R.color.concession_counter_view_unselected_color);
        } else {
            setColor2(R.color.concession_counter_view_selected_color);
        }
        setCounterVisible(false);
        setTitleVisible(true);
    }

    public int getItemId() {
        return itemId;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // The cast expects the state built by onSaveInstanceState; Android only saves and restores
        // it for a view that has an id.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.itemId = savedState.itemId;
        this.count = savedState.count;
        this.maxCount = savedState.maxCount;
        this.selected = savedState.selected;

        countView.setText(String.valueOf(count));
        if (count == 0) {
            setColor2(R.color.concession_counter_view_unselected_color);
        } else {
            setColor2(R.color.concession_counter_view_selected_color);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The parent's state is wrapped inside, so both are restored together.
        SavedState savedState = new SavedState(superState);

        savedState.itemId = this.itemId;
        savedState.count = this.count;
        savedState.maxCount = this.maxCount;
        savedState.selected = this.selected;

        return savedState;
    }

    private void scheduleReset() {
        // Removing first leaves a single pending reset, timed 1000 ms from the latest tap.
        // getHandler is null while the view is detached, so the view must be attached.
        getHandler().removeCallbacks(resetRunnable);
        getHandler().postDelayed(resetRunnable, 1000);
    }

    private void setColor2(int colorResId) {
        int color = ContextCompat.getColor(getContext(), colorResId);
        // The root frame's background must be a GradientDrawable; its fill colour is changed in
        // place.
        GradientDrawable background = (GradientDrawable) rootFrame.getBackground();
        background.setColor(color);
    }

    private void setTitleVisible(boolean visible) {
        // INVISIBLE keeps the view's space, so the title and the counter share the frame without
        // changing its size.
        titleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCounterVisible(boolean visible) {
        counterLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void notifyDecrease() {
        if (changeListener != null) {
            changeListener.onCountDecreased(itemId, count, selected);
        }
    }

    private void notifyIncrease() {
        if (changeListener != null) {
            changeListener.onCountIncreased(itemId, count, selected);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Updates only the count and the colour; neither the count text nor the listeners are told.
     */
    public void setCount(int count) {
        this.count = count;
        if (count == 0) {
            setColor2(R.color.concession_counter_view_unselected_color);
        } else {
            setColor2(R.color.concession_counter_view_selected_color);
        }
    }

    /**
     * Lowers the count by one, for example from 2 to 1, refreshes the text and keeps the counter
     * open; no listener is notified.
     */
    public void decrement() {
        setCount(--count);
        countView.setText(String.valueOf(count));
        scheduleReset();
    }

    public void setOnConcessionCountChangeListener(CountChangeListener listener) {
        changeListener = listener;
    }

    public void setOnConcessionMaxCountExceedListener(MaxCountListener listener) {
        maxExceededListener = listener;
    }

    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private int itemId;
        private int count;
        private int maxCount;
        private boolean selected;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them; the flag travels as
         * one byte, 1 for true.
         */
        private SavedState(Parcel in) {
            super(in);
            this.itemId = in.readInt();
            this.count = in.readInt();
            this.maxCount = in.readInt();
            this.selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(itemId);
            out.writeInt(count);
            out.writeInt(maxCount);
            out.writeByte(selected ? (byte) 1 : 0);
        }
    }
}
