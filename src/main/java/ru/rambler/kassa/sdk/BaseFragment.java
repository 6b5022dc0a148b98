package ru.rambler.kassa.sdk;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;

/**
 * A fragment that shows content for the chosen city and can start an order.
 */
public class BaseFragment extends Fragment {

    protected CityRepository cityRepository;
    protected TicketOrderCoordinator orderManager;
}
