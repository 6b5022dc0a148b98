/*
 * Builds the row list when the screen starts. Seats from the router's plan are grouped by row
 * name, each row's count is the number of its seats whose isReserved() is true, and rows whose
 * count is zero are dropped.
 */
package ru.rambler.buyticket.presentation.screens.pickers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.utils.MultiMap;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class RowPickerPresenter extends NetworkAwarePresenter<RowPickerView>
{
    public RowPickerPresenter(NetworkState networkState)
    {
        super(networkState);
    }

    @Override
    protected void loadData()
    {

    }

    @Override
    public void onStart2()
    {
        super.onStart2();
        getView2().showRows(buildRows());
    }

    private List<RowPickerFragment.RowItem> buildRows()
    {
        List<Seat2> seats = getView2().getRouter().getSeatPlan().getSeats();
        MultiMap<String, Seat2> levels = new MultiMap<>();
        for(Seat2 seat : seats)
        {
            levels.add(seat.getRowName(), seat);
        }

        // Row order follows MultiMap's key iteration.
        Set<String> names = levels.keySet();
        List<RowPickerFragment.RowItem> rowItems = new ArrayList<>(names.size());
        for(String name : names)
        {
            Collection<Seat2> rowSeats = levels.get(name);
            int placesCount = 0;
            for(Seat2 seat : rowSeats)
            {
                if(!seat.isReserved())
                    continue;
                placesCount++;
            }
            RowPickerFragment.RowItem item = new RowPickerFragment.RowItem(name, String.valueOf(placesCount));

            // A row of three seats where one passes isReserved() yields count "1"; a row where
            // none passes is left out.
            if(placesCount > 0)
            {
                rowItems.add(item);
            }
        }

        return rowItems;
    }
}
