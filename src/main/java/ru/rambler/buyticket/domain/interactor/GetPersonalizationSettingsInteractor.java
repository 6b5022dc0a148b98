package ru.rambler.buyticket.domain.interactor;

import rx.Observable;

import ru.rambler.buyticket.data.vo.PersonalizationSettings;
import ru.rambler.buyticket.storage.SettingsSource;

/**
 * Which personal data an event asks of its buyers, and the agreement they accept.
 */
public class GetPersonalizationSettingsInteractor {

    private final SettingsSource source;

    public GetPersonalizationSettingsInteractor(SettingsSource source) {
        this.source = source;
    }

    public Observable<PersonalizationSettings> execute(long eventId) {
        return source.getSettings(eventId);
    }
}
