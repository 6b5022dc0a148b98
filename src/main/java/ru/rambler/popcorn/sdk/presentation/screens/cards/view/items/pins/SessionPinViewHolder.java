/*
 * Shows the session time for a SessionPinItem in one text view.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.items.SessionPinItem;

public class SessionPinViewHolder extends BaseViewHolder {
    @BindView(R.id.text_session_time) TextView textViewSessionTime;

    @Override
    public void bind(Object item) {
        // Casting fails with ClassCastException for any item that is not a SessionPinItem.
        SessionPinItem sessionPinItem = (SessionPinItem) item;
        bindSessionPin(sessionPinItem);
    }

    public SessionPinViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindSessionPin(SessionPinItem sessionPinItem) {
        // getSession() must return a session here; the text comes from its getTime().
        textViewSessionTime.setText(sessionPinItem.getSession().getTime());
    }
}
