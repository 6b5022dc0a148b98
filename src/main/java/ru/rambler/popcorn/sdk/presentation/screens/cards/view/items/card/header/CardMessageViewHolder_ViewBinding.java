/*
 * Assigns the message text view from the item view to the holder and clears it on unbind. The
 * lookup throws if the view is absent or is not a TextView, and a second unbind throws
 * IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CardMessageViewHolder_ViewBinding implements Unbinder {
    private CardMessageViewHolder target;

    public CardMessageViewHolder_ViewBinding(CardMessageViewHolder target, View source) {
        this.target = target;
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textViewMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        CardMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewMessage = null;
    }
}
