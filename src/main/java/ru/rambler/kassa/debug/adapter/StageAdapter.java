/*
 * RecyclerView adapter listing stages. Each row is given view type 1 when it equals
 * DebugFlags.currentStage() and 0 otherwise, and the type chooses the highlighted or the plain row
 * layout. Every holder receives the same StageListener, so a click on any row reports that row's
 * stage. setStages replaces the whole list and redraws it.
 */
package ru.rambler.kassa.debug.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.debug.holder.StageViewHolder;

public class StageAdapter extends RecyclerView.Adapter<StageViewHolder> {

    /**
     * Owned by the adapter. setStages copies into it, so callers' lists are never changed.
     */
    private List<DebugFlags.Stage> stages = new ArrayList<>();
    private StageListener listener;


    public StageAdapter(StageListener listener) {
        this.listener = listener;
    }


    @Override public StageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override public void onBindViewHolder(StageViewHolder holder, int position) {
        bindHolder(holder, position);
    }


    // The currently active stage gets its own highlighted layout.
    @Override public int getItemViewType(int position) {
        DebugFlags.Stage stage = stages.get(position);
        // With current stage B and stages [A, B, C], the types are 0, 1, 0, and only B uses
        // item_stage_selected.
        return DebugFlags.currentStage().equals(stage) ? 1 : 0;
    }


    public StageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Type 1 is produced only for the current stage in getItemViewType.
        if (viewType == 1) {
            return new StageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_stage_selected, parent, false), listener);
        } else {
            return new StageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_stage, parent, false), listener);
        }
    }


    public void bindHolder(StageViewHolder holder, int position) {
        holder.bind(stages.get(position));
    }


    @Override public int getItemCount() {
        return stages.size();
    }


    public void setStages(List<DebugFlags.Stage> stages) {
        // Clearing and re-adding keeps this same list instance. Calling notifyDataSetChanged
        // rebinds every row and recomputes its view type.
        this.stages.clear();
        this.stages.addAll(stages);
        notifyDataSetChanged();
    }


    public interface StageListener {
        void onStageSelected(DebugFlags.Stage stage);
    }
}
