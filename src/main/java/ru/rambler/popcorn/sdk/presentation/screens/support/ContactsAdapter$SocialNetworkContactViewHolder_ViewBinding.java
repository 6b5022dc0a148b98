/*
 * Binds a SocialNetworkContactViewHolder's caption and icon views by id and releases them on
 * unbind. Only these two fields are handled; rootView and the click listener are set by the holder
 * itself. A second unbind throws because target was cleared by the first.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.popcorn.sdk.R;

public class ContactsAdapter$SocialNetworkContactViewHolder_ViewBinding implements Unbinder {

    private ContactsAdapter.SocialNetworkContactViewHolder target;

    public ContactsAdapter$SocialNetworkContactViewHolder_ViewBinding(ContactsAdapter.SocialNetworkContactViewHolder target,
                                                                      View source) {
        this.target = target;
        // Uses the same title and image ids as the data contact binding, so both row layouts must
        // provide those views.
        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'labelTextView'", KassaTextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        final ContactsAdapter.SocialNetworkContactViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any repeated unbind into an IllegalStateException.
        this.target = null;
        target.labelTextView = null;
        target.imageView = null;
    }
}
