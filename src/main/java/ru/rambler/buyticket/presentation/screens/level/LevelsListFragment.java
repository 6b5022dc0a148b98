/*
 * Shows the levels (seat plans) of an order as a list and passes the chosen one on to the next
 * screen. The presenter calls showHall with an Order2, and its tickets replace the contents of the
 * levels list that backs the adapter. A tap, or a presenter call to selectLevel, stores that
 * SeatPlan in the router and asks the host activity to navigate. It also shows one of two
 * notification dialogs, and declining either one triggers the activity's back handling.
 * updateLevels relies on the adapter that onViewCreated creates.
 */
package ru.rambler.buyticket.presentation.screens.level;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.screens.base.BaseScreenFragment;
import ru.rambler.buyticket.presentation.screens.covid.CovidConditionDialog;
import ru.rambler.buyticket.presentation.screens.covid.CovidDialog;
import ru.rambler.buyticket.utils.view.ViewUtils;

public class LevelsListFragment extends BaseScreenFragment<LevelsListPresenter> implements AdapterView.OnItemClickListener, LevelsListView {

    @BindView(R.id.content)
    ListView listView;

    /**
     * The adapter holds this same list instance, so the list is changed in place and never
     * replaced.
     */
    private final List<SeatPlan> levels = new ArrayList<>();

    private ArrayAdapter<SeatPlan> adapter;

    @Override
    public LevelsListPresenter createPresenter() {
        // The presenter is taken from the app-wide component instead of being built here.
        return AppComponent.getInstance().getLevelsListPresenter();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.sp_title_place_chooser);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leves_list, container, false);
    }

    @Override
    public void showHall(@NonNull Order2 order) {
        // Skips the update when the fragment is not attached to an activity, so a result that
        // arrives late does not touch a detached fragment.
        if (isAdded()) {
            updateLevels(order);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding stores the unbinder in the inherited field; listView stays null until this call
        // runs.
        unbinder = ButterKnife.bind(this, view);

        // The adapter wraps the levels list itself, so later changes made by updateLevels appear
        // once notifyDataSetChanged is called.
        adapter = new LevelsAdapter(getContext(), levels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        getHostActivity().onBackPressed2();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectLevel(position);
    }

    private void updateLevels(@NonNull Order2 order2) {
        // Clearing and then adding keeps the list instance the adapter reads from, so the rows
        // match the new order's tickets.
        levels.clear();
        levels.addAll(order2.getTickets());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectLevel(int position) {
        // position indexes levels, which matches the adapter rows one to one; the presenter passes
        // 0 when the loaded order has exactly one level.
        SeatPlan seatPlan = levels.get(position);
        getRouter().setSeatPlan(seatPlan);
        // The flag is true only when exactly one level exists: 1 level gives true, and 3 levels
        // give false.
        getHostActivity().navigateToWithFlag(this, levels.size() == 1);
    }

    @Override
    public void showCovidWarning(@Nullable CovidNotification notification) {
        CovidDialog dialog = CovidDialog.newInstance(notification);
        // Agreeing runs no extra action here; the listener only returns null as its Unit result.
        dialog.setAgreeListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

        // Declining leaves the screen through the activity's back handling; the null check covers
        // a fragment that is no longer attached.
        dialog.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                return null;
            }
        });

        // The child fragment manager ties the dialog to this fragment, and the TAG identifies the
        // dialog within it.
        dialog.show(getChildFragmentManager(), CovidDialog.TAG);
    }

    @Override
    public void showCovidInfo(@Nullable CovidNotification notification) {
        // Uses the same listener wiring as showCovidWarning; the presenter picks this dialog when
        // the notification has no agreements.
        CovidConditionDialog dialog = CovidConditionDialog.newInstance(notification);
        dialog.setAgreeListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

        dialog.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                return null;
            }
        });

        dialog.show(getChildFragmentManager(), CovidConditionDialog.TAG);
    }

    /**
     * The base ArrayAdapter inflates list_item_level and fills text_name from the item's toString;
     * getView then overwrites both texts from the SeatPlan.
     */
    private static class LevelsAdapter extends ArrayAdapter<SeatPlan> {

        public LevelsAdapter(@NonNull Context context, @NonNull List<SeatPlan> objects) {
            super(context, R.layout.list_item_level, R.id.text_name, objects);
        }

        @Nullable
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View layout = super.getView(position, convertView, parent);

            if (layout != null) {
                // Concatenating with "" turns the int count into text, so 42 becomes "42".
                ViewUtils.setText2(layout, R.id.text_places, getItem(position).getLevelCount() + "");
                ViewUtils.setText2(layout, R.id.text_name, getItem(position).getName());
            }

            return layout;
        }
    }
}
