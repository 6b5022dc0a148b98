/*
 * Holds the four objects a ScheduleScreen needs, all given to the constructor and kept in final
 * fields; the class has no other members, so these can be set only once and never replaced.
 */
package ru.rambler.kassa.sdk.handler;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.ScheduleService;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;

/**
 * What ScheduleScreen works with: the session, the city, the network state and the schedules.
 */
public class ScheduleScreenHandler {

    private final SessionController sessionController;
    private final CityRepository cityRepository;
    private final NetworkState networkState;
    private final ScheduleService scheduleService;

    /**
     * None of the arguments is checked, so a null one is stored as null.
     */
    public ScheduleScreenHandler(SessionController sessionController, CityRepository cityRepository, NetworkState networkState,
            ScheduleService scheduleService) {
        this.sessionController = sessionController;
        this.cityRepository = cityRepository;
        this.networkState = networkState;
        this.scheduleService = scheduleService;
    }
}
