/*
 * Shows promo details in an alert dialog: newInstance packs the parcelable into the arguments, and
 * onCreateDialog reads it back, renders the subtitle as HTML with clickable links and the body as
 * plain text, and uses the footer as the label of its only button, which dismisses the dialog.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.PromoActionMoreDetails;

public class PromoActionMoreDetailsDialog extends DialogFragment {

	/**
	 * Use this factory; a dialog created directly has no arguments for onCreateDialog to read.
	 */
	public static DialogFragment newInstance(PromoActionMoreDetails promoActionMoreDetails) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_PROMO_ACTION_MORE_DETAILS, promoActionMoreDetails);
		DialogFragment dialogFragment = new PromoActionMoreDetailsDialog();
		dialogFragment.setArguments(bundle);
		return dialogFragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		PromoActionMoreDetails promoActionMoreDetails = getArguments().getParcelable(KEY_PROMO_ACTION_MORE_DETAILS);

		// Null root because the AlertDialog supplies the parent through setView.
		View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_promo_action, null);
		TextView subtitleTextView = (TextView) customView.findViewById(R.id.primary_description_text_view);
		subtitleTextView.setText(Html.fromHtml(promoActionMoreDetails.getSubtitle()));
		// Needed for links in the HTML subtitle to respond to taps.
		subtitleTextView.setMovementMethod(LinkMovementMethod.getInstance());

		TextView bodyTextView = (TextView) customView.findViewById(R.id.secondary_description_text_view);
		bodyTextView.setText(promoActionMoreDetails.getBody());

		return new androidx.appcompat.app.AlertDialog.Builder(getActivity())
				.setTitle(promoActionMoreDetails.getTitle())
				.setPositiveButton(promoActionMoreDetails.getFooter(), this::onCloseClicked)
				.setView(customView)
				.create();
	}

	private void onCloseClicked(DialogInterface dialog, int which) {
		dismiss();
	}

	private static final String KEY_PROMO_ACTION_MORE_DETAILS = "KEY_PROMO_ACTION_MORE_DETAILS";
}
