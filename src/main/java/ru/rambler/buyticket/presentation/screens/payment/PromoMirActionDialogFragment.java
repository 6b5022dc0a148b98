/*
 * Shows a dialog built from a parcelled PromoActionMoreDetails: newInstance puts the details into
 * the arguments, onCreate reads them back, and onCreateDialog inflates the layout, fills title,
 * subtitle and body as HTML, and uses the footer as the positive button label. A pre-checked
 * checkbox reports each change to the listener set through setOnPromoMirActionClickListener. That
 * listener lives only in a field, so it is dropped on dismiss and is absent from a fragment the
 * FragmentManager recreates, and callers must set it again. Missing details or missing fields show
 * as empty text.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import ru.rambler.buyticket.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import ru.rambler.buyticket.data.vo.PromoActionMoreDetails;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.buyticket.utils.TicketUtils;

/**
 * Диалог с описанием акции Mir и флажком участия в ней.
 */
public final class PromoMirActionDialogFragment extends DialogFragment {
    private static final String TAG = PromoMirActionDialogFragment.class.getSimpleName();
    /**
     * Single holder of the static factory and tag accessor; its constructor is private, so this
     * field is the only instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Null means checkbox changes are ignored, since onCheckedChanged checks for it before
     * calling.
     */
    private CheckStateListener listener;

    /**
     * Read from the arguments in onCreate; stays null when there are no arguments, and
     * onCreateDialog then falls back to empty strings.
     */
    private PromoActionMoreDetails promoActionMoreDetails;

    private HashMap _$_findViewCache;

    /**
     * Factory for creating new instances of {@link PromoMirActionDialogFragment}.
     */
    public static final class Companion {
        private Companion() {}

        public final String getTag() {
            return PromoMirActionDialogFragment.TAG;
        }

        /**
         * The details travel in the arguments Bundle under the same key onCreate reads, so they
         * survive the fragment being recreated; a null argument is stored as-is and leads to empty
         * texts.
         */
        public final PromoMirActionDialogFragment newInstance(PromoActionMoreDetails promoActionMoreDetails) {
            PromoMirActionDialogFragment promoMirActionDialogFragment = new PromoMirActionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_PROMO_ACTION_MORE_DETAILS", promoActionMoreDetails);
            promoMirActionDialogFragment.setArguments(bundle);
            return promoMirActionDialogFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast assumes the key holds PromoActionMoreDetails; a missing key gives null.
            Parcelable tmpParcelable = bundle.getParcelable("KEY_PROMO_ACTION_MORE_DETAILS");
            promoActionMoreDetails = (PromoActionMoreDetails) tmpParcelable;
        }
    }

    /**
     * Sets a listener that receives check state changes.
     *
     * @param onPromoMirActionClickListener {@link CheckStateListener}
     */
    public final void setOnPromoMirActionClickListener(CheckStateListener onPromoMirActionClickListener) {
        listener = onPromoMirActionClickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Looks up TAG rather than the passed tag, so the dialog is added only when no fragment is
        // registered under TAG; callers that pass Companion.getTag() therefore cannot stack two
        // copies.
        if (manager.findFragmentByTag(TAG) == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View promoActionDialogView;

        promoActionDialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_promo_action, null);

        CheckBox cb_promo = (CheckBox) promoActionDialogView.findViewById(R.id.primary_description_cb);
        cb_promo.setVisibility(View.VISIBLE);
        ((CheckBox) promoActionDialogView.findViewById(R.id.primary_description_cb))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Reads the field at change time, so a listener set after the dialog is
                        // created, or cleared by onDismiss, is honoured.
                        CheckStateListener listener = PromoMirActionDialogFragment.this.listener;
                        if (listener != null) {
                            listener.onCheckStateChanged(isChecked);
                        }
                    }
                });

        CheckBox cb_promo_checked = (CheckBox) promoActionDialogView.findViewById(R.id.primary_description_cb);
        // Runs after the change listener is attached, so if the layout starts the box unchecked
        // this immediately reports true to a listener already set.
        cb_promo_checked.setChecked(true);

        KassaTextView title_promo = (KassaTextView) promoActionDialogView.findViewById(R.id.primary_description_title);
        title_promo.setVisibility(View.VISIBLE);

        KassaTextView title_promo_text = (KassaTextView) promoActionDialogView.findViewById(R.id.primary_description_title);
        PromoActionMoreDetails promoActionMoreDetails = this.promoActionMoreDetails;
        String title;
        // Null details or a null title both become an empty string before HTML conversion; the
        // same fallback is repeated for subtitle, body and footer.
        if (promoActionMoreDetails == null || (title = promoActionMoreDetails.getTitle()) == null) {
            title = "";
        }
        title_promo_text.setText(TicketUtils.htmlToSpanned(title));

        TextView promo_action_text_primary = (TextView) promoActionDialogView.findViewById(R.id.primary_description_text_view);
        PromoActionMoreDetails promoActionDetails = this.promoActionMoreDetails;
        String subtitle;
        if (promoActionDetails == null || (subtitle = promoActionDetails.getSubtitle()) == null) {
            subtitle = "";
        }
        promo_action_text_primary.setText(TicketUtils.htmlToSpanned(subtitle));

        TextView promo_action_text = (TextView) promoActionDialogView.findViewById(R.id.secondary_description_text_view);
        PromoActionMoreDetails promoActionDetail = this.promoActionMoreDetails;
        String body;
        if (promoActionDetail == null || (body = promoActionDetail.getBody()) == null) {
            body = "";
        }
        promo_action_text.setText(TicketUtils.htmlToSpanned(body));
        TextView secondaryDescription = (TextView) promoActionDialogView.findViewById(R.id.secondary_description_text_view);
        // Lets links in the body HTML respond to taps.
        secondaryDescription.setMovementMethod(LinkMovementMethod.getInstance());

        Context context = getContext();
        // The builder needs a context; without one, dialog creation fails with a
        // NullPointerException here.
        if (context == null) {
            throw new NullPointerException();
        }

        AlertDialog.Builder promoActionDialogBuilder = new AlertDialog.Builder(context);
        PromoActionMoreDetails promoActionMoreDetailedDialog = this.promoActionMoreDetails;
        String footer;
        if (promoActionMoreDetailedDialog == null || (footer = promoActionMoreDetailedDialog.getFooter()) == null) {
            footer = "";
        }
        // The footer text goes to the positive button together with a click handler that dismisses
        // the dialog. The inflated view goes to setView.
        AlertDialog dialog = promoActionDialogBuilder
                .setPositiveButton(footer,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                PromoMirActionDialogFragment.this.dismiss();
                            }
                        })
                .setView(promoActionDialogView)
                .create();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the caller's listener so a dismissed dialog keeps no reference to it; a new
        // instance needs setOnPromoMirActionClickListener before it is shown.
        listener = null;
        super.onDismiss(dialog);
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
