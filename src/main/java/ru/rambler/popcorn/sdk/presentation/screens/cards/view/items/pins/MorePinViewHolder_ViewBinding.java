/*
 * Finds the required more-pin text view and sets it on the holder, then clears it again in unbind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class MorePinViewHolder_ViewBinding implements Unbinder {
	private MorePinViewHolder target;

	public MorePinViewHolder_ViewBinding(MorePinViewHolder target, View source) {
		this.target = target;

		target.textViewMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textViewMore'", TextView.class);
	}

	@Override
	public void unbind() {
		MorePinViewHolder target = this.target;
		// Unbinding twice throws, because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textViewMore = null;
	}
}
