/*
 * Shows one place on a schedules card: its name, its address, and a tinted icon after the name
 * when the place is a favourite. The constructor fills the injected fields first, then binds
 * views, then registers with cardEventBus. Only after that does it choose a background for the
 * title row. Each bindSchedules call replaces the stored place. Clicks on the title row and
 * applyTheme both act on the views of the last bind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base.BaseCardSchedulesViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;

public class EventCardSchedulesViewHolder extends BaseCardSchedulesViewHolder
        implements AppComponent.CardScheduleListener {
    /**
     * Receives the current place in notifyError when the title row is clicked, but only while
     * selectableBackground is true.
     */
    CardEventRelay infoClickListener;

    /**
     * Registers this holder together with its itemView as a CardScheduleListener in the
     * constructor.
     */
    AppComponent cardEventBus;

    @BindView(R.id.text_cinema_name) TextView textCinemaName;
    @BindView(R.id.text_cinema_address) TextView textCinemaAddress;
    @BindView(R.id.place_title_linear_layout) LinearLayout placeTitleLinearLayout;

    /**
     * Clicks reach this method through the generated binding's debouncing listener. It does
     * nothing when the holder was built without a selectable background.
     */
    @OnClick(R.id.place_title_linear_layout)
    void onInfoButtonClicked() {
        if (selectableBackground) infoClickListener.notifyError(schedule);
    }

    /**
     * Holds the place from the last bindSchedules call. It stays null until the first bind.
     */
    private Place2 schedule;
    private boolean selectableBackground;

    /**
     * The order matters: injection must come before cardEventBus.addListener, and ButterKnife.bind
     * before placeTitleLinearLayout is used, or those fields are still null.
     */
    public EventCardSchedulesViewHolder(View view, boolean selectableBackground) {
        super(view);
        SdkComponentHolder.getComponent().injectEventCardSchedulesViewHolder(this);
        ButterKnife.bind(this, view);
        this.selectableBackground = selectableBackground;
        cardEventBus.addListener(this, itemView);
        if (selectableBackground) {
            placeTitleLinearLayout.setBackgroundResource(getSelectableBackgroundRes());
        } else {
            // Clearing the background makes the row look non-clickable, which matches the click
            // handler ignoring taps in this mode.
            placeTitleLinearLayout.setBackground(null);
        }
    }

    @Override
    public void bindSchedules(FeaturedItem schedule) {
        this.schedule = schedule.getPlace();
        String address = this.schedule.getAddress();
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to
        // getFallbackAddress.
        textCinemaAddress.setText(TextUtils.isEmpty(address) ? this.schedule.getFallbackAddress() : address);
        textCinemaName.setText(this.schedule.getName());
        if (this.schedule.isFavorite()) {
            Drawable drawable = ContextCompat.getDrawable(textCinemaName.getContext(),
                    R.drawable.ic_menu_favorites_active_black);
            // SRC_ATOP keeps the icon's alpha shape and paints it in the brand colour.
            drawable.setColorFilter(ContextCompat.getColor(textCinemaName.getContext(), R.color.kassa_brend_color),
                    PorterDuff.Mode.SRC_ATOP);
            int size = getPixelSize(R.dimen.favorite_place_icon_size);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set here. For
            // example, a 16px size gives a 16 by 16 icon.
            drawable.setBounds(0, 0, size, size);
            textCinemaName.setCompoundDrawablePadding(getPixelSize(R.dimen.favorite_place_icon_padding));
            textCinemaName.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Resource id 0 means no drawable, so this removes an icon left over from an earlier
            // favourite place when the holder is reused.
            textCinemaName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private int getPixelSize(int dimensionId) {
        return textCinemaName.getResources().getDimensionPixelSize(dimensionId);
    }

    /**
     * Resolves the theme's selectableItemBackground attribute with references followed, so
     * resourceId is a drawable id that setBackgroundResource accepts.
     */
    private int getSelectableBackgroundRes() {
        TypedValue typedValue = new TypedValue();
        itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public void applyTheme(ThemeColors colors, ColorSchemeExtra extra) {
        textCinemaName.setTextColor(colors.getPrimaryTextColor());
        textCinemaAddress.setTextColor(colors.getSecondaryTextColor());
    }
}
