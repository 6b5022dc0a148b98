/*
 * Front-side binder that shows first-run tutorials over the window root when the swipe state
 * becomes activation-available or control-available, each only if TicketTutorials says it should
 * be shown. Swiping open the activation tutorial resets the swipe pager and sets the state to
 * pending. Swiping open the control tutorial only resets the pager.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.TicketTutorials;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class FTEBinder implements TicketBinder {

    private FrameLayout rootLayout;

    @BindView(R.id.vvv_swipe_view) VirtualTicketSwipeView swipeView;

    public FTEBinder(View view) {
        ButterKnife.bind(this, view);
        // getRootView returns the top of the hierarchy; the cast requires it to be a FrameLayout,
        // or construction throws ClassCastException.
        rootLayout = (FrameLayout) view.getRootView();
    }

    /**
     * Nothing from the ticket is used; this binder reacts only to swipe states.
     */
    @Override public void bind(Ticket ticket) {
    }

    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        switch (state) {
            case ACTIVATION_AVAILABLE:
                showActivationHint(rootLayout);
                break;
            case CONTROL_AVAILABLE:
                showControlHint(rootLayout);
                break;
            // Every other state leaves the screen unchanged.
            default:
                break;
        }
    }


    private void showActivationHint(FrameLayout root) {
        if (TicketTutorials.shouldShowActivationTutorial(root)) {
            TicketTutorials.showActivationTutorial(root.getContext(), root, new VirtualTicketSwipeView.ActivationListener() {
                @Override
                public void onSwipeOpened() {
                    swipeView.resetPager();
                    swipeView.setState(VirtualTicketSwipeView.SwipeState.PENDING);
                }
            });
        }
    }

    private void showControlHint(FrameLayout root) {
        if (TicketTutorials.shouldShowControlTutorial(root)) {
            TicketTutorials.showControlTutorial(root.getContext(), root, new VirtualTicketSwipeView.ActivationListener() {
                @Override
                public void onSwipeOpened() {
                    swipeView.resetPager();
                }
            });
        }
    }
}
