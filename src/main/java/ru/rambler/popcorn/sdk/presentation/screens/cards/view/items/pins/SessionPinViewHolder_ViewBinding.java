/*
 * Finds the required session-time text view and sets it on SessionPinViewHolder. unbind clears it
 * and then refuses to run a second time.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class SessionPinViewHolder_ViewBinding implements Unbinder {
	private SessionPinViewHolder target;

	public SessionPinViewHolder_ViewBinding(SessionPinViewHolder target, View source) {
		this.target = target;

		// Throws at bind time if the layout has no text_session_time TextView.
		target.textViewSessionTime = Utils.findRequiredViewAsType(source,
				R.id.text_session_time, "field 'textViewSessionTime'", TextView.class);
	}

	@Override
	public void unbind() {
		SessionPinViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textViewSessionTime = null;
	}
}
