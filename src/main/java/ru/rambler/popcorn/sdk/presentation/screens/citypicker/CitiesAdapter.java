/*
 * Shows a list of City2 entries in a RecyclerView, one row per city with its name and a checkmark
 * when the city is the current one. setCities replaces the whole list and redraws every row. A row
 * click is mapped back to its city through the holder's adapter position and handed to the
 * CityClickListener given at construction.
 */
package ru.rambler.popcorn.sdk.presentation.screens.citypicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.City2;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.ViewHolder> {

    private CityClickListener listener;

    /**
     * Starts empty, so getItemCount is 0 until setCities is called; setCities stores the caller's
     * list by reference.
     */
    private List<City2> cities = new ArrayList<>();

    public CitiesAdapter(CityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(cities.get(position));
    }

    public void setCities(List<City2> cities) {
        this.cities = cities;
        // Rebinds every row, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    /**
     * An inner (non-static) class, so the click handler can read the adapter's cities and
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.city_checkmark_image_view)
        ImageView cityCheckmarkImageView;

        @BindView(R.id.city_name_text_view)
        TextView cityNameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(City2 city) {
            cityNameTextView.setText(city.getName());
            // INVISIBLE rather than GONE keeps the checkmark's space in the row, so rows do not
            // reflow when the current city changes.
            cityCheckmarkImageView.setVisibility(city.isCurrent() ? View.VISIBLE : View.INVISIBLE);
        }

        @OnClick(R.id.city_layout)
        void onCityLayoutClicked() {
            int position = getAdapterPosition();
            // NO_POSITION (-1) comes back when the row is no longer backed by adapter data, for
            // example after a change not yet laid out; indexing cities with it would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onCityClicked(cities.get(position));
        }
    }

    public interface CityClickListener {

        void onCityClicked(City2 city);
    }
}
