/*
 * Holder for one session cell that shows the price, an optional hall name and a time button. The
 * constructor fills the AppComponent and CardEventRelay through the SDK component, binds the
 * views, and then registers with the component as a theme listener. On bind, a tap on an enabled
 * time button passes the session to CardEventRelay.notifyCardSelected.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.sessions;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;
import ru.rambler.popcorn.sdk.support.ViewTinter;

public class CardSessionsViewHolder extends RecyclerView.ViewHolder implements AppComponent.CardScheduleListener {
    @Inject
    AppComponent component;

    @Inject
    CardEventRelay clickListener;

    @BindView(R.id.text_price)
    TextView textPrice;

    @BindView(R.id.text_hall_name)
    TextView textHallName;

    @BindView(R.id.button_time)
    Button buttonTime;

    public CardSessionsViewHolder(@NonNull View view) {
        super(view);
        SdkComponentHolder.getComponent().injectCardSessionsViewHolder(this);

        ButterKnife.bind(this, view);
        // addListener needs component, so it must follow the injection call.
        component.addListener(this);
    }

    public void bind(Session session) {
        textPrice.setText(session.getPrice());

        // The hall name is hidden when the resource flag is off or the name is null or empty. Both
        // branches set visibility, because a recycled holder may still be hiding the name from its
        // previous session.
        if (!isHallNameEnabled() || TextUtils.isEmpty(session.getHallName())) {
            textHallName.setVisibility(View.GONE);
        } else {
            textHallName.setVisibility(View.VISIBLE);
            textHallName.setText(session.getHallName());
        }

        buttonTime.setText(session.getTime());
        // Each bind sets a new listener that replaces the old one, so a recycled button reports
        // its current session and not the one it showed before.
        buttonTime.setOnClickListener(view -> this.onSessionClicked(session, view));
        // A disabled button gets no clicks, so unavailable sessions never reach
        // notifyCardSelected.
        buttonTime.setEnabled(session.isAvailable());
    }

    private void onSessionClicked(Session session, View view) {
        clickListener.notifyCardSelected(session);
    }

    @Override
    public void applyTheme(@NonNull ThemeColors colors, @NonNull ColorSchemeExtra extra) {
        textPrice.setTextColor(colors.getPriceTextColor());
        ViewTinter.tintButtonBackground(buttonTime, colors.getButtonBackgroundColor());
    }

    private boolean isHallNameEnabled() {
        // The flag is read from resources on every bind, so its value can vary with resource
        // qualifiers.
        return itemView.getResources().getBoolean(R.bool.is_hall_name_enabled);
    }
}
