/*
 * Binds the views of EventCardSchedulesViewHolder by id, after the base class has bound its own.
 * It routes debounced taps on the title row to onInfoButtonClicked and undoes all of this in
 * unbind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base.BaseCardSchedulesViewHolder_ViewBinding;

public class EventCardSchedulesViewHolder_ViewBinding extends BaseCardSchedulesViewHolder_ViewBinding {
	private EventCardSchedulesViewHolder target;

	private View viewPlaceTitleLinearLayout;

	public EventCardSchedulesViewHolder_ViewBinding(final EventCardSchedulesViewHolder target, View source) {
		super(target, source);

		this.target = target;

		// The required lookups throw if the id is missing from the layout or has another view
		// type, so a layout change fails at bind time.
		target.textCinemaName = Utils.findRequiredViewAsType(source, R.id.text_cinema_name, "field 'textCinemaName'", TextView.class);
		target.textCinemaAddress = Utils.findRequiredViewAsType(source, R.id.text_cinema_address, "field 'textCinemaAddress'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.place_title_linear_layout, "field 'placeTitleLinearLayout' and method 'onInfoButtonClicked'");
		target.placeTitleLinearLayout = Utils.castView(view, R.id.place_title_linear_layout, "field 'placeTitleLinearLayout'", LinearLayout.class);
		// Keeps the row's view so that unbind can detach the click listener.
		viewPlaceTitleLinearLayout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onInfoButtonClicked();
			}
		});
	}

	@Override
	public void unbind() {
		EventCardSchedulesViewHolder target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textCinemaName = null;
		target.textCinemaAddress = null;
		target.placeTitleLinearLayout = null;

		viewPlaceTitleLinearLayout.setOnClickListener(null);
		viewPlaceTitleLinearLayout = null;

		// Runs after this class's own fields are cleared, so the base binding is released last.
		super.unbind();
	}
}
