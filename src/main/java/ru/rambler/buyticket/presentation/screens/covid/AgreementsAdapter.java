/*
 * Shows a list of CovidAgreement items, each in a row inflated from item_switch_view with a
 * description and a switch. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand
 * off to createAgreementHolder and bindAgreement, and the holder's bind reads the agreement at
 * that position from the list also given to the base adapter. Toggling a switch only reports the
 * agreement and its new state to the AgreementCheckListener. The adapter never writes to the
 * agreements, so a rebind shows the new state only if the listener's side updates getAgreed.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.HashMap;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.CovidAgreement;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.BaseSummaryAdapter;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.buyticket.utils.TicketUtils;

public final class AgreementsAdapter extends BaseSummaryAdapter<CovidAgreement> {

    /**
     * The switch callback reads this list again when it fires, so it sees any change made to the
     * list after the row was bound.
     */
    private final List<CovidAgreement> agreements;
    private final AgreementCheckListener checkedListener;
    private final class AgreementViewHolder extends BaseSummaryAdapter<CovidAgreement>.SnackViewHolder {

        private HashMap viewCache;
        private final View itemView;

        public AgreementViewHolder(View view) {
            super(view);
            itemView = view;
        }

        @Override
        public void bind(final int position) {

            KassaTextView descriptionView = (KassaTextView)itemView.findViewById(R.id.tvPunkt);
            // The description goes through TicketUtils.htmlToSpanned before display rather than
            // being set as raw text.
            descriptionView.setText((CharSequence)TicketUtils.htmlToSpanned(agreements.get(position).getDescription()));
            descriptionView = (KassaTextView)itemView.findViewById(R.id.tvPunkt);
            // Without LinkMovementMethod, link spans in the text are drawn but do not respond to
            // taps.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            Switch agreementSwitch = (Switch)itemView.findViewById(R.id.switchAgreement);
            Boolean agreed = agreements.get(position).getAgreed();
            boolean checked = agreed.booleanValue();
            // Holders are recycled, so the old listener is removed before setChecked. Otherwise,
            // setting this row's state would fire the callback left from the previous row and
            // report a change the user never made.
            agreementSwitch.setOnCheckedChangeListener(null);
            agreementSwitch.setChecked(checked);
            ((Switch)itemView.findViewById(R.id.switchAgreement)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is fixed at bind time, so the callback reports the agreement that
                    // held this row when it was last bound.
                    checkedListener.onAgreementChecked(agreements.get(position), isChecked);
                }
            }));
            agreementSwitch = (Switch)itemView.findViewById(R.id.switchAgreement);
            Boolean required = agreements.get(position).getRequired();
            // A resource id of 0 clears the left drawable, so only required agreements show the
            // marker icon.
            int drawableRes = required ? R.drawable.ic_required_field : 0;
            agreementSwitch.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }

        @Override
        public View findCachedViewById(int key) {
            // The cache is created on the first lookup and is keyed by view id.
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View view = (View)viewCache.get(key);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(key);
                // A null result is stored too, but because of the null check above it is looked up
                // again on the next call.
                viewCache.put(key, view);
            }
            return view;
        }
    }

    public final BaseSummaryAdapter<CovidAgreement>.SnackViewHolder createAgreementHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_view, parent, false);
        return new AgreementViewHolder(view);

    }

    public void bindAgreement(BaseSummaryAdapter<CovidAgreement>.SnackViewHolder holder, int position) {
        holder.bind(position);
    }

        public AgreementsAdapter(List<CovidAgreement> agreements, AgreementCheckListener checkedListener) {
        super(agreements);
        this.agreements = agreements;
        this.checkedListener = checkedListener;
    }

    @Override
    public BaseSummaryAdapter<CovidAgreement>.SnackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAgreementHolder(parent, viewType); }

    @Override
    public void onBindViewHolder(BaseSummaryAdapter<CovidAgreement>.SnackViewHolder holder, int position) {
        bindAgreement(holder,position); }


}
