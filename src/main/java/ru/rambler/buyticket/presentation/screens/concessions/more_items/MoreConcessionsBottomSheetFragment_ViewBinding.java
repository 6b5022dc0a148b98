/*
 * Finds the flexbox layout by id in the source view and assigns it to the fragment's field;
 * findRequiredViewAsType fails if the view is missing or has the wrong type. unbind clears that
 * field and the binding's reference to the fragment.
 */
package ru.rambler.buyticket.presentation.screens.concessions.more_items;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import ru.rambler.buyticket.R;

public class MoreConcessionsBottomSheetFragment_ViewBinding implements Unbinder{
    private MoreConcessionsBottomSheetFragment target;

    public MoreConcessionsBottomSheetFragment_ViewBinding(MoreConcessionsBottomSheetFragment target, View source) {
        this.target = target;

        target.concessionsFlexboxLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.concessions_flexbox_layout,
                "field 'concessionsFlexboxLayout'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        MoreConcessionsBottomSheetFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.concessionsFlexboxLayout = null;
    }
}
