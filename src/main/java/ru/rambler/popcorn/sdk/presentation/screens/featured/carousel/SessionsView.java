/*
 * Horizontal row of session-time buttons followed by a "more" button, showing only as many
 * sessions as fit the width. setSessions copies the list into the inner adapter and requests
 * layout. onMeasure measures the more button, then creates or reuses one child per session until
 * the next would overflow, binds the ones that fit and removes the rest. Tapping a session passes
 * its Session to the current OnSessionSelectListener. Each bound holder also registers with the
 * injected AppComponent for applyTheme callbacks that tint its button.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.support.ViewTinter;

public class SessionsView extends LinearLayout {
    public interface OnSessionSelectListener {
        void onSessionSelected(Session session);
    }

    private final SessionAdapter adapter = new SessionAdapter();
    /**
     * Starts as a method that does nothing, so taps before setOnSelectListener is called are
     * ignored.
     */
    private OnSessionSelectListener onSelectListener = SessionsView::selectSession;

    @BindView(R.id.button_more) ImageButton buttonMore;

    public SessionsView(Context context) {
        super(context);
        initViews();
    }

    public SessionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnSelectListener(OnSessionSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        inflateLayout();
        // INVISIBLE, unlike GONE, keeps the button's space, so layoutSessions still reserves its
        // width.
        buttonMore.setVisibility(INVISIBLE);
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.button_more_sessions, this);
        ButterKnife.bind(this);
    }

    public void setSessions(List<Session> sessions) {
        adapter.setSessions2(sessions);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The more button is measured first because layoutSessions subtracts its width to get the
        // space left for sessions.
        measureChildWithMargins(buttonMore, widthMeasureSpec, 0, heightMeasureSpec, 0);

        layoutSessions(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void layoutSessions(int widthMeasureSpec, int heightMeasureSpec) {
        final LayoutParams lp = (LayoutParams) buttonMore.getLayoutParams();
        // Example: a 360 px spec and a 48 px button with 8 px margins on each side leave 296 px
        // for sessions.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - buttonMore.getMeasuredWidth() - lp.leftMargin - lp.rightMargin;
        int usedWidth = 0;
        int displayedItems = -1;

        for (int i = 0; i < adapter.getItemCount(); i++) {
            final View view;
            final SessionHolder holder;

            // The children are the session views in order with the more button last, so index i is
            // the i-th session view until i reaches the button.
            View existing = getChildAt(i);
            if (existing == null || existing == buttonMore) {
                holder = adapter.createHolder(this, 0);
                view = holder.itemView;
                view.setTag(holder);

                // A new view is measured at once because its width is needed for the fit check;
                // reused views keep the width from an earlier pass.
                measureChildWithMargins(view, widthMeasureSpec, usedWidth, heightMeasureSpec, 0);

                // Inserting before the last child keeps the more button at the end.
                addView(view, getChildCount() - 1);
            } else {
                holder = (SessionHolder) existing.getTag();
                existing.setVisibility(VISIBLE);
                view = existing;
            }

            final LayoutParams childLp = (LayoutParams) view.getLayoutParams();
            usedWidth += view.getMeasuredWidth() + childLp.leftMargin + childLp.rightMargin;

            // Example: with 296 px available and 90 px views, three sessions use 270 px and fit. A
            // fourth makes 360 px, so the loop stops with displayedItems 2. A view just created
            // for that session is still removed below.
            if (usedWidth <= availableWidth) {
                adapter.bindHolder(holder, i);
            } else {
                break;
            }
            displayedItems = i;
        }

        // the last child is the "more" button, session views beyond the displayed ones are removed
        while (getChildCount() - 1 > displayedItems + 1) {
            removeViewAt(displayedItems + 1);
        }
    }

    private static void selectSession(Session session) {
    }

    private class SessionAdapter {
        private final List<Session> sessions = new ArrayList<>();

        public SessionHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_session, parent, false);
            return new SessionHolder(itemView);
        }

        public void bindHolder(SessionHolder holder, int position) {
            holder.bind(sessions.get(position));
        }

        public int getItemCount() {
            return sessions.size();
        }

        public void setSessions2(List<Session> sessions) {
            this.sessions.clear();
            this.sessions.addAll(sessions);
        }
    }

    public class SessionHolder extends RecyclerView.ViewHolder implements AppComponent.CardScheduleListener {

        AppComponent presenter;

        @BindView(R.id.button_time) Button buttonTime;

        private Session session;

        public SessionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Injection fills presenter, which bind relies on.
            SdkComponentHolder.getComponent().injectSessionHolder(this);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // session stays null until bind runs, so an unbound holder passes null to the
            // listener.
            onSelectListener.onSessionSelected(session);
        }

        public void bind(Session session) {
            this.session = session;
            buttonTime.setText(session.getTime());
            buttonTime.setEnabled(session.isAvailable());
            // bind runs on every measure pass for each displayed session, so addListener is called
            // again for the same holder each time.
            presenter.addListener(this);
        }

        @Override
        public void applyTheme(ThemeColors colorScheme, ColorSchemeExtra extra) {
            ViewTinter.tintButtonBackground(buttonTime, colorScheme.getAccentColor());
        }
    }
}
