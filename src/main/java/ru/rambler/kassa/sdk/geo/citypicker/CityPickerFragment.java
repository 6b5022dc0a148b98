/*
 * The fragment loads the city list from CityPickerPresenter on an IO thread and shows the names on
 * the main thread. On a tap it saves the chosen city and asks CityDetector for a location. The
 * presenter and location source must be in place before the view is created. onCreate's injection
 * call comes first for that reason. The load's subscription lives from onViewCreated to
 * onDestroyView.
 */
package ru.rambler.kassa.sdk.geo.citypicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

/**
 * The city picker: the server's cities in a list; the one tapped becomes the selected city and the
 * screen closes with RESULT_OK.
 */
public class CityPickerFragment extends Fragment {

    /**
     * Package-private so CityPickerFragmentInjector can assign it. It is used from onViewCreated
     * on, and from click handling.
     */
    CityPickerPresenter presenter;
    CityDetector locationSource;

    /**
     * Kept only so onDestroyView can cancel a load that is still running.
     */
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponents.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code rather than inflated, and given the standard list id.
        // onViewCreated casts the root view back to ListView.
        ListView list = new ListView(getContext());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ListView list = (ListView) view;
        // The fetch runs on an IO thread and its results arrive on the main thread, where the
        // adapter is set. A failure shows its message in a long toast and leaves the list empty.
        subscription = presenter.loadCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cities -> showCities(list, cities),
                        error -> Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show());
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late result from reaching a list whose view is already gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void showCities(ListView list, final List<City> cities) {
        // Names are added in the list's order, so a row's position is also the index of its City
        // in cities.
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the city before the location request and before finishing, so both happen
                // while the fragment is still attached.
                presenter.selectCity(cities.get(position));
                locationSource.requestLocation();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }
}
