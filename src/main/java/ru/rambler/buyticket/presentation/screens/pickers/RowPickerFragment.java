/*
 * Lists the seat plan's rows and, on a tap, stores the chosen row in the router and moves to the
 * next screen. The presenter builds the row items and pushes them through showRows. The click
 * listener reads the tapped RowItem back from the adapter by position. RowItem carries the row
 * name and seat count as strings, which RowAdapter formats into Russian labels.
 */
package ru.rambler.buyticket.presentation.screens.pickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.navigation.ScreenView;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.kassa.ui.base.BasePresenter;

public class RowPickerFragment extends BaseScreenFragment implements RowPickerView
{
    @BindView(R.id.content)
    ListView listView;

    public RowPickerPresenter providePresenter()
    {
        return AppComponent.getInstance().rowPickerPresenter();
    }

    @Override
    public RowPickerPresenter createPresenter()
    {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.layout_list_rows, container, false);
    }

    @Override
    public String getSubtitle()
    {
        return getRouter().getSeatPlan().getTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        getHostActivity().onBackPressed2();

        listView.setOnItemClickListener((parent, view1, position, id) -> RowPickerFragment.this.onRowClicked(parent, view1, position, id));
    }

    /**
     * The row has to be in the router before navigateTo, since the place picker's presenter reads
     * getSelectedRow to choose its seats.
     */
    private void onRowClicked(AdapterView<?> parent, View view, int position, long id)
    {
        ScreenView navigator = getHostActivity();

        // The item is taken from the adapter by position, not from the clicked view.
        RowPickerFragment.RowItem row = (RowPickerFragment.RowItem) listView.getAdapter().getItem(position);
        getRouter().setSelectedRow(row.getRow());
        getHostActivity().showMessage((String) null);

        navigator.navigateTo(this);
    }

    @Override
    public void showRows(List<RowItem> rows)
    {
        listView.setAdapter(new RowAdapter(rows));
    }

    /**
     * The seat count is already text when it arrives here, for example "4", converted by the
     * presenter.
     */
    public static class RowItem
    {
        private String row;
        private String seatCount;

        public RowItem(String row, String seatCount)
        {
            this.row = row;
            this.seatCount = seatCount;
        }

        public String getRow()
        {
            return row;
        }

        public String getSeatCount()
        {
            return seatCount;
        }
    }

    /**
     * Renders each RowItem as a name line and a count line, reusing recycled views through their
     * tagged holder.
     */
    public class RowAdapter extends BaseAdapter
    {
        private List<RowPickerFragment.RowItem> rows;

        public RowAdapter(List<RowPickerFragment.RowItem> rows)
        {
            this.rows = rows;
        }

        @Override
        public int getCount()
        {
            return rows.size();
        }

        public RowPickerFragment.RowItem getRowItem(int position)
        {
            return rows.get(position);
        }

        @Override
        public Object getItem(int position)
        {
            return getRowItem(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            RowPickerFragment.RowViewHolder holder;

            if(view == null)
            {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.list_item_level, parent, false);
                holder = new RowPickerFragment.RowViewHolder();
                holder.placesText = (TextView) view.findViewById(R.id.text_places);
                holder.nameText = (TextView) view.findViewById(R.id.text_name);
                view.setTag(holder);
            }
            else
            {
                holder = (RowPickerFragment.RowViewHolder) view.getTag();
            }

            RowPickerFragment.RowItem item = getRowItem(position);
            holder.nameText.setText(formatRow(item.getRow()));
            holder.placesText.setText(formatPlaces(item.getSeatCount()));


            return view;
        }

        /**
         * "4" gives "мест: 4".
         */
        private String formatPlaces(String seatCount)
        {
            return "мест: " + seatCount;
        }

        /**
         * "5" gives "Ряд 5".
         */
        private String formatRow(String rowName)
        {
            return "Ряд " + rowName;
        }
    }

    private static class RowViewHolder
    {
        TextView placesText;
        TextView nameText;
    }

}
