/*
 * Supplies the PersonalizationSettings for a person id as an RxJava 1 observable.
 */
package ru.rambler.buyticket.storage;

import ru.rambler.buyticket.data.vo.PersonalizationSettings;

public interface SettingsSource {

    rx.Observable<PersonalizationSettings> getSettings(long personId);
}
