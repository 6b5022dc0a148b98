/*
 * Moves all of its children sideways with a finger and reports a long enough drag. ACTION_DOWN
 * records downX, each move shifts the children by the distance from it, and ACTION_UP either calls
 * the listener or puts the children back.
 */
package ru.rambler.kassa.sdk.tickets.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The control a virtual ticket is activated with: its content is dragged to the side, and a drag
 * past half the width opens it. The state says what the ticket allows.
 */
public class VirtualTicketSwipeView extends FrameLayout {

    private SwipeState state = SwipeState.DEFAULT;
    private ActivationListener activationListener;
    private float downX;

    public VirtualTicketSwipeView(Context context) {
        super(context);
    }

    public VirtualTicketSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeState getState() {
        return state;
    }

    public void setState(SwipeState state) {
        this.state = state;
    }

    public void setActivationListener(ActivationListener activationListener) {
        this.activationListener = activationListener;
    }

    /**
     * Puts the dragged content back in place.
     */
    public void resetPager() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Returning true claims the gesture, so the move and up events that follow come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < getChildCount(); i++) {
                    // Clamped at 0, so content only moves right: with downX 100, a finger at 60
                    // leaves it in place and one at 250 shifts it by 150.
                    getChildAt(i).setTranslationX(Math.max(0, event.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The drag must exceed half the width: on a 600 pixel view, 301 opens and 300 does
                // not. After an open, the children stay shifted until resetPager is called; with
                // no listener, every release resets them.
                if (event.getX() - downX > getWidth() / 2f && activationListener != null) {
                    activationListener.onSwipeOpened();
                } else {
                    resetPager();
                }
                return true;
            // Cancel and every other action also put the content back before the frame's own
            // handling.
            default:
                resetPager();
                return super.onTouchEvent(event);
        }
    }

    public enum SwipeState {
        DEFAULT,
        PENDING,
        ACTIVATION_AVAILABLE,
        CONTROL_AVAILABLE,
        CONTROL_SHOWN,
        ACTIVATED,
        ENDED,
        ERROR_ACTIVATION,
        PAYMENT_DELAY,
        PAYMENT_ERROR,
        PDF_AVAILABLE,
        PRINT_TICKET_VALID
    }

    public interface ActivationListener {
        void onSwipeOpened();
    }
}
