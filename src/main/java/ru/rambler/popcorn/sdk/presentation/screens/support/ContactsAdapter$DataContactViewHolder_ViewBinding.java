/*
 * Fills a DataContactViewHolder's label and icon fields with views found by id, and nulls them
 * again on unbind. The row's rootView and its click listener are not handled here; the holder's
 * constructor sets those.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.popcorn.sdk.R;

public class ContactsAdapter$DataContactViewHolder_ViewBinding implements Unbinder {

    private ContactsAdapter.DataContactViewHolder target;

    public ContactsAdapter$DataContactViewHolder_ViewBinding(ContactsAdapter.DataContactViewHolder target, View source) {
        this.target = target;
        // Fails with IllegalStateException when the layout has no KassaTextView under the title
        // id.
        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'labelTextView'", KassaTextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        final ContactsAdapter.DataContactViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind throws at the check above.
        this.target = null;
        target.labelTextView = null;
        target.imageView = null;
    }
}
