/*
 * Checkout row promoting Google Pay with an install button and a hide button. Both buttons report
 * to the same HideClickListener, install with true and hide with false. Nothing depends on an
 * item, so the row has no bind method.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.HideClickListener;

public class GooglePayAdvCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.install_button)
    Button installButton;

    @BindView(R.id.hide_button)
    Button hideButton;

    public GooglePayAdvCheckoutViewHolder(View itemView, final HideClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        installButton.setOnClickListener(v -> onInstallClicked(listener, v));
        hideButton.setOnClickListener(v -> onHideClicked(listener, v));
    }

    /**
     * Passes true, the flag that lets the listener tell an install tap from a hide tap.
     */
    private static void onInstallClicked(HideClickListener listener, View view) {
        listener.onHideClicked(true);
    }

    /**
     * Passes false, the flag value used for the hide button.
     */
    private static void onHideClicked(HideClickListener listener, View view) {
        listener.onHideClicked(false);
    }

}
