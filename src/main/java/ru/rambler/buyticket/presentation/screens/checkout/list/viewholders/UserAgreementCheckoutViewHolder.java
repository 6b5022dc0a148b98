/*
 * Shows the user agreement row: a label and a checkbox whose changes are reported to
 * UserAgreementListener together with the bound CounterItem's count. bind stores the item and then
 * updates the views.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.UserAgreementListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CounterItem;

public class UserAgreementCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.agreement_check_box)
    CheckBox checkBox;

    @BindView(R.id.agreement_title_text_view)
    TextView titleTextView;

    private CounterItem userAgreementItem;

    public UserAgreementCheckoutViewHolder(View itemView, UserAgreementListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // CompoundButton also fires this when setChecked in bind changes the state, so those
        // changes reach the listener too.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(listener, buttonView, isChecked));
    }

    private void onCheckChanged(UserAgreementListener listener, CompoundButton buttonView, boolean isChecked) {
        listener.onUserAgreementAccepted(userAgreementItem.getCount(), isChecked);
    }

    public void bind(CounterItem item) {
        // Stored before setChecked so that a change fired by that call reports the new item's
        // count, not the previous one.
        this.userAgreementItem = item;

        titleTextView.setText(item.getLabel());
        checkBox.setChecked(item.isEnabled());
    }
}
