/*
 * View holder for one stage row. It binds the tvStageName text view, remembers the stage it last
 * showed, and reports that stage to the adapter's listener when the row container is tapped.
 * bind() must run before a click, or the listener gets null.
 */
package ru.rambler.kassa.debug.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.buyticket.R;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.debug.adapter.StageAdapter;
import ru.rambler.kassa.ui.base.BaseViewHolder;

public class StageViewHolder extends BaseViewHolder {

    @BindView(R.id.tvStageName) TextView stageName;
    private StageAdapter.StageListener listener;
    private DebugFlags.Stage stage;


    public StageViewHolder(View itemView, StageAdapter.StageListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }


    /**
     * The generic bind from BaseViewHolder casts to Stage, so passing any other type throws
     * ClassCastException.
     */
    @Override public void bind(Object item) {
        bind((DebugFlags.Stage) item);
    }


    @OnClick(R.id.stage_container) public void onItemClicked() {
        // Reports the stage from the most recent bind, so a recycled holder always reports the row
        // it currently shows.
        listener.onStageSelected(stage);
    }


    public void bind(DebugFlags.Stage stage) {
        this.stage = stage;
        stageName.setText(stage.name());
    }
}
