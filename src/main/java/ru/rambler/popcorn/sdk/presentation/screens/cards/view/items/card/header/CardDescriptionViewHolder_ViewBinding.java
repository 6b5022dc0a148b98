/*
 * Looks up the recycler view in the item view, assigns it to the holder's field, and clears it
 * again on unbind. The lookup throws if the view is missing or has the wrong type.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CardDescriptionViewHolder_ViewBinding implements Unbinder {
    private CardDescriptionViewHolder target;

    public CardDescriptionViewHolder_ViewBinding(CardDescriptionViewHolder target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CardDescriptionViewHolder target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
