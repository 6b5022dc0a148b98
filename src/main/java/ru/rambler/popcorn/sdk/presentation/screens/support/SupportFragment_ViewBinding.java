/*
 * Finds the fragment's logo image, contacts list and loading progress bar by id when constructed,
 * and nulls all three on unbind. fragment_support must contain each id with the matching view
 * type, or construction throws IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.widgets.KassaProgressBar;

public class SupportFragment_ViewBinding implements Unbinder {

    private SupportFragment target;

    public SupportFragment_ViewBinding(SupportFragment target, View source) {
        this.target = target;
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoImageView'", ImageView.class);
        target.contactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_recycler_view, "field 'contactsRecyclerView'", RecyclerView.class);
        // The progress bar must be a KassaProgressBar; a plain ProgressBar under this id fails the
        // type check.
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgressBar'", KassaProgressBar.class);
    }

    @Override
    public void unbind() {
        final SupportFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws instead of nulling already-cleared
        // fields.
        this.target = null;
        target.logoImageView = null;
        target.contactsRecyclerView = null;
        target.loadingProgressBar = null;
    }
}
