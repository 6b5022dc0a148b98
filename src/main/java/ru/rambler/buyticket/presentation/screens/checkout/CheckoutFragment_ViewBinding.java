/*
 * Wires the views of a CheckoutFragment layout into the fragment's package-private view fields,
 * and clears them again on unbind. The constructor looks up each id in the given root view and
 * casts it to the field's type. unbind detaches the target first and then nulls each field it set,
 * so the fragment keeps no references to a destroyed view hierarchy.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;
import ru.rambler.buyticket.R;

public class CheckoutFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private CheckoutFragment target;

    /**
     * Runs from ButterKnife.bind in onViewCreated. Each lookup throws, with a message naming the
     * field, when its id is missing or has another view type, so a layout that drops or retypes
     * one of these views fails at binding.
     */
    public CheckoutFragment_ViewBinding(CheckoutFragment target, View source) {
        this.target = target;

        target.rootCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root_coordinator_layout, "field 'rootCoordinatorLayout'", CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.topPanelImageView = Utils.findRequiredViewAsType(source, R.id.top_panel_image_view, "field 'topPanelImageView'", ImageView.class);
        target.tagsFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.tags_flexbox_layout, "field 'tagsFlexboxLayout'", FlexboxLayout.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
        target.checkoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkout_recycler_view, "field 'checkoutRecyclerView'", RecyclerView.class);
        target.payFloatingTextButton = Utils.findRequiredViewAsType(source, R.id.pay_floating_text_button, "field 'payFloatingTextButton'", FloatingTextButton.class);
        target.errorConstraintLayout = Utils.findRequiredViewAsType(source, R.id.error_constraint_layout, "field 'errorConstraintLayout'", ConstraintLayout.class);
        target.errorDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.error_description_text_view, "field 'errorDescriptionTextView'", TextView.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
        target.loadingOnContentProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_on_content_progress_bar, "field 'loadingOnContentProgressBar'", ProgressBar.class);
        target.loadingOverContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_over_content_frame_layout, "field 'loadingOverContentFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CheckoutFragment target = this.target;
        // A second call throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list mirrors the constructor's assignments one to one, so a view added there must
        // also be nulled here.
        target.rootCoordinatorLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.topPanelImageView = null;
        target.tagsFlexboxLayout = null;
        target.addressTextView = null;
        target.checkoutRecyclerView = null;
        target.payFloatingTextButton = null;
        target.errorConstraintLayout = null;
        target.errorDescriptionTextView = null;
        target.retryButton = null;
        target.loadingOnContentProgressBar = null;
        target.loadingOverContentFrameLayout = null;
    }
}
