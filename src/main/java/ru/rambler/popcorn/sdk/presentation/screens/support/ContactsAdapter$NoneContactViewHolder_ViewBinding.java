/*
 * Looks up the NoneContactViewHolder's label view by the title id when constructed and nulls it on
 * unbind. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.popcorn.sdk.R;

public class ContactsAdapter$NoneContactViewHolder_ViewBinding implements Unbinder {

    private ContactsAdapter.NoneContactViewHolder target;

    public ContactsAdapter$NoneContactViewHolder_ViewBinding(ContactsAdapter.NoneContactViewHolder target, View source) {
        this.target = target;
        // The layout inflated for this holder must hold a KassaTextView with this id, or
        // construction fails.
        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'labelTextView'", KassaTextView.class);
    }

    @Override
    public void unbind() {
        final ContactsAdapter.NoneContactViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.labelTextView = null;
    }
}
