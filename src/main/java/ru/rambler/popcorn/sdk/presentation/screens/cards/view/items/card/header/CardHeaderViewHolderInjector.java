/*
 * Static setters that let code outside the holder fill its four injected fields, one setter per
 * field, each assigning the value directly. They do no checks, so a null passed in is stored as is
 * and surfaces only when bindHeader or a click handler uses that field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.content.Context;

import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;
import ru.rambler.popcorn.sdk.support.DateHelper;

// Field injection helpers for CardHeaderViewHolder.
public final class CardHeaderViewHolderInjector {

    public static void setContext(final CardHeaderViewHolder instance, final Context value) {
        instance.context = value;
    }

    public static void setTimeUtils(final CardHeaderViewHolder instance, final DateHelper value) {
        instance.timeUtils = value;
    }

    public static void setListener(final CardHeaderViewHolder instance, final CardEventRelay value) {
        instance.listener = value;
    }

    public static void setScheduleInfo(final CardHeaderViewHolder instance, final SdkConfig value) {
        instance.scheduleInfo = value;
    }
}
