/*
 * ButterKnife binding for StageViewHolder. It assigns the required tvStageName view to the holder,
 * finds the required stage_container view and routes its clicks to onItemClicked through a
 * debouncing listener. It keeps the container so unbind() can detach that listener along with
 * clearing the text field. unbind() may be called only once.
 */
package ru.rambler.kassa.debug.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class StageViewHolder_ViewBinding implements Unbinder {

    private StageViewHolder target;

    private View stageContainer;

    @UiThread
    public StageViewHolder_ViewBinding(final StageViewHolder target, View source) {
        this.target = target;

        target.stageName = Utils.findRequiredViewAsType(source, R.id.tvStageName, "field 'stageName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.stage_container, "method 'onItemClicked'");
        stageContainer = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, which
        // keeps a double tap from reporting the stage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stageName = null;

        // Removing the listener breaks the container's reference to the released holder.
        stageContainer.setOnClickListener(null);
        stageContainer = null;
    }
}
