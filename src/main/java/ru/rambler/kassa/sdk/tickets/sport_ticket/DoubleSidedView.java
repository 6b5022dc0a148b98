/*
 * Deprecated FrameLayout that stacks two full-size child views and flips between them with
 * inflated flip_out and flip_in animators. Each constructor asks the subclass for its sides via
 * createSides and adds them with only index 0 visible; from then on currentIndex names the visible
 * side. flip and the animation listener share pendingAnimations to tell when both halves have
 * ended.
 */
package ru.rambler.kassa.sdk.tickets.sport_ticket;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ru.rambler.kassa.sdk.R;

@Deprecated
public abstract class DoubleSidedView extends FrameLayout {

    private int currentIndex;
    /**
     * Set to 2 when a flip starts and decremented by each animation end; isAnimating reads it.
     */
    private int pendingAnimations;
    private View[] sides;
    private final Context context;

    /**
     * Called from the base constructor, before any subclass field initializers or constructor body
     * have run.
     */
    protected abstract View[] createSides(Context ctx);

    public DoubleSidedView(Context context) {
        super(context);
        currentIndex = 0;
        this.context = context;
        sides = createSides(context);
        addSides(sides);
    }

    public DoubleSidedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentIndex = 0;
        this.context = context;
        sides = createSides(context);
        addSides(sides);
    }

    public DoubleSidedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentIndex = 0;
        this.context = context;
        sides = createSides(context);
        addSides(sides);
    }


    /**
     * Takes the visible side out and brings the other one in; currentIndex changes at once, before
     * the animations end.
     */
    public void flip() {
        View sideOut = sides[currentIndex];
        toggleIndex();
        View sideIn = sides[currentIndex];

        animateFlip(sideOut, sideIn);
    }

    /**
     * Index 1 becomes 0 and any other value becomes 1.
     */
    protected void toggleIndex() {
        if (currentIndex == 1) {
            currentIndex = 0;
        } else {
            currentIndex = 1;
        }
    }

    /**
     * Toggles away to hide the other side, then back to show the requested one without animation,
     * e.g. showSide(0) hides side 1 and shows side 0.
     */
    public void showSide(int index) {
        currentIndex = index;
        toggleIndex();
        sides[currentIndex].setVisibility(View.GONE);
        toggleIndex();
        sides[currentIndex].setVisibility(View.VISIBLE);
    }

    public boolean isAnimating() {
        return pendingAnimations > 0;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void addSides(View[] sides) {
        int i = 0;
        for (View side : sides) {
            if (i == currentIndex) {
                side.setVisibility(VISIBLE);
            } else {
                side.setVisibility(GONE);
            }
            // Each side fills the frame, so the one visible side covers the whole view.
            LayoutParams parms = generateDefaultLayoutParams();
            parms.width = LayoutParams.MATCH_PARENT;
            parms.height = LayoutParams.MATCH_PARENT;
            addView(side, parms);
            i++;
        }
    }


    private void animateFlip(View sideOut, View sideIn) {
        pendingAnimations = 2;

        Animator animOut = null;
        Animator animIn = null;

        if (sideOut != null) {
            animOut = AnimatorInflater.loadAnimator(context, R.anim.flip_out);
            animOut.addListener(new FlipAnimationListener(false, sideOut));
            animOut.setTarget(sideOut);
        }
        if (sideIn != null) {
            animIn = AnimatorInflater.loadAnimator(context, R.anim.flip_in);
            animIn.addListener(new FlipAnimationListener(true, sideIn));
            animIn.setTarget(sideIn);
        }

        if (animOut != null) {
            animOut.start();
        }

        if (animIn != null) {
            animIn.start();
        }
    }

    protected void onFlipFinished() {
        // override to perform any action after flipping is finished
    }


    public class FlipAnimationListener implements Animator.AnimatorListener {
        private final boolean showing;
        private final View target;

        FlipAnimationListener(boolean showing, View target) {
            this.showing = showing;
            this.target = target;
        }

        /**
         * The incoming side becomes visible when its animation starts and the outgoing side is
         * hidden only when its animation ends, so both are on screen during the flip.
         */
        @Override
        public void onAnimationStart(final Animator animation) {
            if (showing) {
                target.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
            if (!showing) {
                target.setVisibility(View.GONE);
            }

            // onFlipFinished runs once, after the second of the two animations ends.
            if (--pendingAnimations == 0) {
                onFlipFinished();
            }
        }

        @Override
        public void onAnimationCancel(final Animator animation) {
            // Ignore
        }

        @Override
        public void onAnimationRepeat(final Animator animation) {
            // Ignore
        }
    }

    /**
     * Only the first two layout ids are used, and passing fewer throws
     * ArrayIndexOutOfBoundsException. Inflating with a null parent drops the root layout params,
     * which addSides replaces with match parent.
     */
    public static View[] inflateSides(Context ctx, int ... layouts) {
        final LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View[] sides = new View[2];
        for (int i = 0; i < 2; i++) {
            sides[i] = inflater.inflate(layouts[i], null);
        }
        return sides;
    }

}
