/*
 * Frame layout holding a front and a back ticket side, both stacked at full size with one shown at
 * a time. Construction creates both sides through subclass factories, adds them hidden, shows the
 * front and calls the subclass bind on itself. Sides can be switched instantly by index or flipped
 * with paired out and in animators. Ticket binding and swipe-state changes are forwarded to both
 * sides.
 */
package ru.rambler.kassa.sdk.tickets.base;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public abstract class DoubleSideView extends FrameLayout {

    private BaseFrontView frontView;
    private TicketBackView backView;

    /**
     * At construction this is 0, so sides[0] holds the front view and sides[1] the back.
     */
    protected int currentSide = 0;// show first side at start
    // подготовленные стороны билета

    private View[] sides = new View[2];
    private Animator runningOut;
    private Animator runningIn;

    public DoubleSideView(Context context) {
        super(context);
        // The abstract factories and bind run from this super constructor, before a subclass's own
        // field initializers have run.
        setupSides();
    }

    public DoubleSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSides();
    }

    protected void bindTicket(Ticket ticket) {
        frontView.bindTicket(ticket);
        backView.bindTicket(ticket);
    }

    protected void setSwipeState(VirtualTicketSwipeView.SwipeState swipeState) {
        frontView.onSwipeStateChanged(swipeState);
        backView.onSwipeStateChanged(swipeState);
    }

    /**
     * Same side is a no-op; otherwise the old side becomes INVISIBLE at once, with no animation.
     */
    protected void setActiveTicketSide(int side) {
        if (currentSide != side) {
            sides[currentSide].setVisibility(View.INVISIBLE);
            sides[side].setVisibility(View.VISIBLE);
            currentSide = side;
        }
    }

    /**
     * currentSide is switched before the animation starts, so getCurrentShownSide already reports
     * the target side while the flip runs.
     */
    protected void flip() {
        if (currentSide == 1) {
            currentSide = 0;
            animateFlip(backView, frontView);
        } else {
            currentSide = 1;
            animateFlip(frontView, backView);
        }
    }

    private void setupSides() {

        // With currentSide 0, the front goes to index 0 and the back to index 1 - currentSide = 1.
        frontView = createFrontView();
        sides[currentSide] = frontView;
        addSide(frontView);

        backView = createBackView();
        sides[1 - currentSide] = backView;
        addSide(backView);

        // addSide hid the front, so it is shown again here; the back stays hidden.
        frontView.setVisibility(VISIBLE);
        bind(this);
    }

    /**
     * Later children draw on top in a FrameLayout, so the back view is stacked above the front.
     */
    private void addSide(View side) {
        FrameLayout.LayoutParams flp = generateDefaultLayoutParams();
        flp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        flp.height = FrameLayout.LayoutParams.MATCH_PARENT;

        side.setVisibility(INVISIBLE);
        addView(side, flp);
    }

    /**
     * Both animators start together. Either view may be null, and then that half is skipped. A
     * flip still running is cancelled first, so its end can't hide the side now shown.
     */
    private void animateFlip(View toHide, View toShow) {
        if (runningOut != null) {
            runningOut.cancel();
        }
        if (runningIn != null) {
            runningIn.cancel();
        }

        Animator outAnim = null;
        if (toHide != null) {
            outAnim = AnimatorInflater.loadAnimator(getContext(), R.anim.flip_out);
            outAnim.addListener(new FlipListener(false, toHide));
            outAnim.setTarget(toHide);
        }


        Animator inAnim = null;
        if (toShow != null) {
            inAnim = AnimatorInflater.loadAnimator(getContext(), R.anim.flip_in);
            inAnim.addListener(new FlipListener(true, toShow));
            inAnim.setTarget(toShow);
        }

        runningOut = outAnim;
        runningIn = inAnim;
        if (outAnim != null) {
            outAnim.start();
        }
        if (inAnim != null) {
            inAnim.start();
        }
    }

    public abstract void bind(View root);

    public abstract BaseFrontView createFrontView();

    public abstract TicketBackView createBackView();

    /**
     * visibleAtStart is true for the incoming side, which becomes VISIBLE when its animation
     * starts. It is false for the outgoing side, which becomes GONE when its animation ends.
     * Cancel and repeat add nothing.
     */
    public class FlipListener implements Animator.AnimatorListener {

        private final boolean visibleAtStart;
        private final View sideView;

        FlipListener(boolean visibleAtStart, View sideView) {
            this.visibleAtStart = visibleAtStart;
            this.sideView = sideView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (visibleAtStart) {
                sideView.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!visibleAtStart) {
                sideView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            //NOP
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            //NOP
        }
    }
}
