/*
 * Debug fragment showing every stage in a RecyclerView. The presenter pushes the stage list
 * through showStages, and a tapped row flows from StageViewHolder through the adapter's listener
 * to selectStage and on to DebugPresenter.selectStage. The presenter is obtained from AppComponent
 * instead of being constructed here.
 */
package ru.rambler.kassa.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.debug.adapter.StageAdapter;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.StateViewFragment;

public class DebugFragment extends StateViewFragment implements DebugView {

    @BindView(R.id.content) RecyclerView recyclerView;

    /**
     * The method reference wires every row click to selectStage, so the adapter and its holders
     * never hold the presenter directly.
     */
    private StageAdapter adapter = new StageAdapter(this::selectStage);


    /**
     * Delegates to getPresenter, so the presenter comes from AppComponent.getDebugPresenter().
     */
    @Override public DebugPresenter createPresenter() {
        return getPresenter();
    }


    private void selectStage(DebugFlags.Stage stage) {
        ((DebugPresenter) getPresenter()).selectStage(stage);
    }


    public DebugPresenter getPresenter() {
        return AppComponent.getInstance().getDebugPresenter();
    }


    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_debug, container, false);
    }


    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The returned Unbinder goes into the inherited unbinder field. recyclerView stays null
        // until this line runs, so the setup below must follow it.
        unbinder = ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created with the fragment, so stages delivered later update the same
        // instance.
        recyclerView.setAdapter(adapter);
    }


    /**
     * Called by DebugPresenter on start. The adapter copies the list and redraws every row.
     */
    @Override public void showStages(List<DebugFlags.Stage> stages) {
        adapter.setStages(stages);
    }
}
