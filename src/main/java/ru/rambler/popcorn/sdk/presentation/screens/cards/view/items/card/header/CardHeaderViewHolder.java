/*
 * Renders the card's date header: a schedule prefix followed by a relative or formatted day drawn
 * in the accent colour, plus an optional weekday-price banner. Its dependencies come from the SDK
 * component and its views from ButterKnife, in that order, inside the constructor. Taps on the
 * date text or on the calendar icon both ask the injected relay to refresh.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardDateItem;
import ru.rambler.popcorn.sdk.support.DateHelper;

public class CardHeaderViewHolder extends BaseViewHolder {

    /**
     * Formats a day number and full month name in Russian, and is shared by all holders.
     */
    private static final DateTimeFormatter dateFormatter =
            DateTimeFormat.forPattern("d MMMM").withLocale(new Locale("RU"));

    @Inject
    Context context;

    @Inject
    DateHelper timeUtils;

    @Inject
    CardEventRelay listener;

    @Inject
    SdkConfig scheduleInfo;

    @BindView(R.id.text_date)
    TextView textViewDate;

    @BindView(R.id.scheduleBanner)
    AppCompatImageView scheduleBanner;

    @BindView(R.id.scheduleBannerContainer)
    CardView scheduleBannerContainer;

    private final int accentColor;

    public CardHeaderViewHolder(View itemView) {
        super(itemView);
        // Injection must come before any bind, since bindHeader reads the injected context and
        // config.
        SdkComponentHolder.getComponent().injectCardHeaderViewHolder(this);
        ButterKnife.bind(this, itemView);
        accentColor = ContextCompat.getColor(itemView.getContext(), R.color.card_date_picker);
    }

    @Override
    public void bind(Object item) {
        bindHeader((CardDateItem) item);
    }

    @OnClick(R.id.text_date)
    void dateItemClicked() {
        listener.notifyRefresh();
    }

    @OnClick(R.id.calendar_image_view)
    void calendarItemClicked() {
        listener.notifyRefresh();
    }

    public void bindHeader(CardDateItem item) {
        String scheduleText = context.getString(R.string.schedule_text);
        String fullText = scheduleText.concat(formatScheduleDate(context, item));

        // A missing weekday price and a missing banner resource both hide the banner.
        Integer scheduleBannerRes = scheduleInfo.getWeekdayPrice() != null ? scheduleInfo.getWeekdayPrice().getBannerRes() : null;

        if (scheduleBannerRes == null) {
            scheduleBannerContainer.setVisibility(View.GONE);
            // Clearing the image stops a recycled holder from keeping a previous banner.
            scheduleBanner.setImageDrawable(null);
        } else {
            scheduleBannerContainer.setVisibility(View.VISIBLE);
            scheduleBanner.setImageResource(scheduleBannerRes);
        }

        // Highlights the date part that follows the schedule prefix.
        Spannable scheduleSpannable = new SpannableString(fullText);
        // Only the characters after the prefix are coloured, and the exclusive flags keep text
        // later inserted at either edge outside the span.
        scheduleSpannable.setSpan(new ForegroundColorSpan(accentColor),
                scheduleText.length(), fullText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewDate.setText(scheduleSpannable);
    }

    /**
     * All dates are floored to midnight before they are compared. The checks run in order: at
     * night, a day before today reads as tonight; otherwise any day before tomorrow, past days
     * included, reads as today; a day after today but before the day after tomorrow reads as
     * tomorrow; anything else is printed with the day-month pattern. For example, if today is the
     * 10th and the item is the 11th, the second check fails and the third picks tomorrow, while
     * the 12th falls through to the pattern.
     */
    private String formatScheduleDate(Context context, CardDateItem item) {
        DateTime startDay = item.getDate().dayOfMonth().roundFloorCopy();
        DateTime thisDay = new DateTime().dayOfMonth().roundFloorCopy();
        DateTime nextDay = (new DateTime()).plusDays(1).dayOfMonth().roundFloorCopy();
        DateTime dayAfterNext = (new DateTime()).plusDays(2).dayOfMonth().roundFloorCopy();
        String value;

        if (timeUtils.isNightTime() && startDay.isBefore(thisDay)) {
            value = context.getString(R.string.schedule_tonight);
        } else if (startDay.isBefore(nextDay)) {
            value = context.getString(R.string.schedule_today);
        } else if (startDay.isAfter(thisDay) && startDay.isBefore(dayAfterNext)) {
            value = context.getString(R.string.schedule_tomorrow);
        } else {
            String dateValue = dateFormatter.print(startDay);
            value = context.getString(R.string.schedule_date, dateValue);
        }
        return value;
    }
}
