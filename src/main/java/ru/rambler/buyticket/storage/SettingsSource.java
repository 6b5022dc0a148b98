package ru.rambler.buyticket.storage;

import ru.rambler.buyticket.data.vo.PersonalizationSettings;

public interface SettingsSource {

    /**
     * Settings are looked up per person by numeric id.
     */
    f.d_2<PersonalizationSettings> getSettings(long personId);
}
