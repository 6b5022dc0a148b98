/*
 * Adapter for the session grid inside a schedule row, with one CardSessionsViewHolder per Session.
 * ScheduleSessionsViewHolder feeds it through setSessions. RecyclerView then creates cells from
 * one layout and binds each cell to the session at its position.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.sessions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.featured.Session;

public class SessionsCardAdapter extends RecyclerView.Adapter {
    /**
     * The list is final and only changes in setSessions, so the adapter always reads its own copy.
     */
    private final List<Session> sessions = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CardSessionsViewHolder) holder, position);
    }

    @NonNull
    public CardSessionsViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardSessionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session_new, parent, false));
    }

    public void bindViewHolder(@NonNull CardSessionsViewHolder holder, int position) {
        holder.bind(sessions.get(position));
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    /**
     * The list is cleared and refilled, then the whole grid is redrawn. A null list makes addAll
     * throw after the old sessions were already cleared.
     */
    public void setSessions(List<Session> sessions) {
        this.sessions.clear();
        this.sessions.addAll(sessions);
        notifyDataSetChanged();
    }
}
