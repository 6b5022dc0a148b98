/*
 * Shows one label and value pair from an InfoDescriptionItem in two TextViews, the label in the
 * secondary and the value in the primary theme text colour. On construction it binds views, gets
 * its AppComponent injected, registers on it as a CardScheduleListener and sends any tap on the
 * row to the collapse listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description;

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
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model.InfoDescriptionItem;

public class InfoDescriptionViewHolder extends BaseViewHolder implements AppComponent.CardScheduleListener {

    AppComponent eventBus;

    @BindView(R.id.text_info)
    TextView textViewInfo;
    @BindView(R.id.text_info_value)
    TextView textViewInfoValue;

    public InfoDescriptionViewHolder(View itemView,
                                     final CardDescriptionViewHolder.CollapseDescriptionListener collapseListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Injection has to come before addListener on the next line, which uses eventBus.
        SdkComponentHolder.getComponent().injectInfoDescriptionViewHolder(this);
        eventBus.addListener(this, itemView);

        // With a null listener the tap is ignored; otherwise any tap on the row requests collapse.
        itemView.setOnClickListener(v -> notifyCollapse(collapseListener, v));
    }

    @Override
    public void bind(Object model) {
        InfoDescriptionItem infoModel = (InfoDescriptionItem) model;
        bindInfo(infoModel);
    }

    public void bindInfo(InfoDescriptionItem item) {
        // Both texts are set from the item on every bind, so a reused holder shows no stale
        // values.
        textViewInfo.setText(item.getInfo());
        textViewInfoValue.setText(item.getInfoValue());
    }

    private static void notifyCollapse(CardDescriptionViewHolder.CollapseDescriptionListener listener,
                                       View v) {
        if (listener != null) {
            listener.onCollapseDescriptionClicked();
        }
    }

    @Override
    public void applyTheme(final ThemeColors themeColors, final ColorSchemeExtra colorSchemeExtra) {
        textViewInfoValue.setTextColor(themeColors.getPrimaryTextColor());
        textViewInfo.setTextColor(themeColors.getSecondaryTextColor());
    }
}
