/*
 * Row holder that shows a day header's format label in upper case and recolors it when a theme is
 * applied. The constructor binds the view, asks the SDK component to inject the AppComponent, and
 * then registers the holder as a listener with that component. After that, bind receives the row
 * from ScheduleCardAdapter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model.DayHeaderRow;

public class ScheduleHeaderViewHolder extends BaseViewHolder implements AppComponent.CardScheduleListener {
    @BindView(R.id.session_format)
    TextView textViewFormat;

    @Inject
    AppComponent component;

    @Override
    public void bind(Object item) {
        // The cast requires the adapter to route only DayHeaderRow items to this holder.
        bindHeader((DayHeaderRow) item);
    }

    public ScheduleHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Injection must come before addListener, because component is null until this call fills
        // it.
        SdkComponentHolder.getComponent().injectScheduleHeaderViewHolder(this);
        component.addListener(this);
    }

    public void bindHeader(DayHeaderRow item) {
        // toUpperCase uses the default locale, and a null format throws NullPointerException.
        textViewFormat.setText(item.getFormat().toUpperCase());
    }

    @Override
    public void applyTheme(@NonNull ThemeColors colors, @NonNull ColorSchemeExtra extra) {
        textViewFormat.setTextColor(colors.getHeaderTextColor());
    }
}
