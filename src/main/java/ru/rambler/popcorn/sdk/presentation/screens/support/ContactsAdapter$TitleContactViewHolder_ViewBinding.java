/*
 * Binds the single label view of a TitleContactViewHolder and clears it on unbind, which may run
 * only once.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.popcorn.sdk.R;

public class ContactsAdapter$TitleContactViewHolder_ViewBinding implements Unbinder {

    private ContactsAdapter.TitleContactViewHolder target;

    public ContactsAdapter$TitleContactViewHolder_ViewBinding(ContactsAdapter.TitleContactViewHolder target,
                                                              View source) {
        this.target = target;
        // Unlike the other contact rows, this text view is found under the label id, so the title
        // row layout must define it under that id.
        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelTextView'", KassaTextView.class);
    }

    @Override
    public void unbind() {
        final ContactsAdapter.TitleContactViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.labelTextView = null;
    }
}
