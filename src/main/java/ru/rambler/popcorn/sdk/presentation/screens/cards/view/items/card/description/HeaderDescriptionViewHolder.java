/*
 * Shows an event's text description in one TextView and falls back to a fixed string when the text
 * is null or empty. On construction it binds views, gets its AppComponent injected, registers
 * itself on it as a CardScheduleListener and forwards any tap on the row to the collapse listener.
 * The theme sets only the text colour.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardDescriptionViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model.TextDescriptionItem;

public class HeaderDescriptionViewHolder extends BaseViewHolder implements AppComponent.CardScheduleListener {

    AppComponent eventBus;
    @BindView(R.id.text_description)
    TextView textDescription;
    private Context context;

    public HeaderDescriptionViewHolder(View itemView,
                                       final CardDescriptionViewHolder.CollapseDescriptionListener collapseListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Must run before addListener below, which would otherwise find eventBus still null.
        SdkComponentHolder.getComponent().injectHeaderDescriptionViewHolder(this);

        // Kept for reading the fallback string in bindDescription.
        context = itemView.getContext();
        // Registered once per holder at construction; the bus lets it go while the row is off the
        // window.
        eventBus.addListener(this, itemView);
        // A tap on any part of the row asks to collapse; with a null listener the tap does
        // nothing.
        itemView.setOnClickListener(v -> notifyCollapse(collapseListener, v));
    }

    @Override
    public void bind(Object model) {
        TextDescriptionItem value = (TextDescriptionItem) model;
        bindDescription(value);
    }

    public void bindDescription(TextDescriptionItem item) {
        String description = item.getText();

        boolean notEmpty = !TextUtils.isEmpty(description);
        // Example: null or "" shows the event_info_empty string, while " " is not empty to
        // TextUtils and is shown as is.
        String text = !notEmpty ? context.getString(R.string.event_info_empty) : description;

        textDescription.setText(text);
    }

    private static void notifyCollapse(CardDescriptionViewHolder.CollapseDescriptionListener listener,
                                       View v) {
        if (listener != null) {
            listener.onCollapseDescriptionClicked();
        }
    }

    @Override
    public void applyTheme(final ThemeColors themeColors, final ColorSchemeExtra colorSchemeExtra) {
        textDescription.setTextColor(themeColors.getPrimaryTextColor());
    }
}
